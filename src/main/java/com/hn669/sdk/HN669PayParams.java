/*
 * Plain holder of one payment request: the setters store values unchecked, and any field left
 * unset stays null or 0.
 */
package com.hn669.sdk;

/**
 * A payment the game asks for.
 */
public class HN669PayParams {

    private String productName;
    private String productDesc;
    /**
     * Stored as given, with no unit conversion; in the tests a price that was never set reaches
     * the channel as a unit price of 0.
     */
    private int price;
    private int buyNum;
    /**
     * The game's own order id, which HN669GUtils.generatePaymentExtension copies into the
     * pass-through JSON.
     */
    private String orderID;
    /**
     * The tests expect this as the channel's callback URL unless the YiJiePayNotifyUrl meta-data
     * is set.
     */
    private String payNotifyUrl;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }
}
