/*
 * Registered through HN669SDK.setExitListener, which only stores it for getExitListener.
 */
package com.hn669.sdk.platform;

/**
 * Asked to exit the game when the channel offers no exit dialog.
 */
public interface HN669ExitListener {

    void onGameExit();
}
