/*
 * Callbacks that the game implements; each result except the log-out carries a success flag and a
 * message, and login also passes an ID and a token.
 */
package com.sy277.sdk.callback;

/**
 * What the platform library answers to the game: the results of init, login, pay and exit, and a
 * log-out made in the account centre.
 */
public interface SY277Callback {
    void onInit(boolean result, String msg);

    void onLogin(boolean result, String ID, String token, String msg);

    void onPay(boolean result, String msg);

    void onExit(boolean result, String msg);

    void onUserLogout();
}
