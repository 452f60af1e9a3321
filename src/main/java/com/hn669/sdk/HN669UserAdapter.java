/*
 * HN669SDK.getUser returns one of these; the tests expect isSupportMethod to be true for login and
 * false for pay.
 */
package com.hn669.sdk;

/**
 * The user functions a channel adapter offers the game.
 */
public abstract class HN669UserAdapter {

    public abstract void exit();

    public abstract boolean isSupportMethod(String name);

    public abstract void login();

    public abstract void logout();

    public abstract void submitExtraData(HN669UserExtraData extraData);
}
