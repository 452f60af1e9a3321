/*
 * Read-only view over the meta-data Bundle from HN669SDK.init.
 */
package com.hn669.sdk;

import android.os.Bundle;

/**
 * The SDK settings, read from the game's meta-data.
 */
public class HN669SDKParams {

    private final Bundle bundle;

    public HN669SDKParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean getBoolean(String key) {
        // Returns false for an absent key or for a value that is not a boolean.
        return bundle.getBoolean(key);
    }
}
