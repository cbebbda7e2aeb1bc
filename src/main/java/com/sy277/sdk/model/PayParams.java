/*
 * Plain holder with public fields and no checks; the caller fills each field, and amount is a
 * float, so "6.5" becomes 6.5f.
 */
package com.sy277.sdk.model;

/**
 * One order that the game hands to the platform's payment.
 */
public class PayParams {
    public String extendsinfo;
    public String username;
    public String token;
    public String serverid;
    public float amount;
    public String role_id;
    public String role_name;
    public String product_name;
    public String servername;
    public String out_trade_no;
}
