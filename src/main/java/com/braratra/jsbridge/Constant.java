/*
 * URLs of the two legal pages that the login screen links to as protocols, after parameters are
 * appended.
 */
package com.braratra.jsbridge;

public class Constant {
    public static final String PRIVACY_URL = "http://appcommon.example/hybird/privacy";
    public static final String STATEMENT_URL = "http://appcommon.example/hybird/statement";

}
