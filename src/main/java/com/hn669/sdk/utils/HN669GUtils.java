/*
 * Builds the JSON pass-through string for a payment from HN669SDK's channel sdk id and the pay
 * params.
 */
package com.hn669.sdk.utils;

import com.hn669.sdk.HN669PayParams;
import com.hn669.sdk.HN669SDK;
import com.hn669.sdk.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HN669GUtils {

    private static final String TAG = HN669GUtils.class.getSimpleName();

    /**
     * The pass-through string for a payment whose order the server did not place: the channel sdk
     * id and the order, so the game server can match the channel's payment notice to it.
     */
    public static String generatePaymentExtension(HN669PayParams payParams) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so before any channel sdk id is set the
            // string has no channelSdkId key.
            jsonObject.put("channelSdkId", HN669SDK.getInstance().getChannelSdkId());
            jsonObject.put("orderID", payParams.getOrderID());
            jsonObject.put("productName", payParams.getProductName());
            // Numbers are written as JSON numbers; for example, an unset price appears as
            // "price":0.
            jsonObject.put("price", payParams.getPrice());
            jsonObject.put("buyNum", payParams.getBuyNum());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG, "generatePaymentExtension ------->" + e.getLocalizedMessage());
        }
        return jsonObject.toString();
    }
}
