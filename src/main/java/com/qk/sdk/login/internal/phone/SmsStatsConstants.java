/*
 * Event type names for SMS and captcha statistics; the captcha fragments here send
 * CAPTCHA_IMG_DIALOG, CAPTCHA_IMG_INPUT and CAPTCHA_RETRY.
 */
package com.qk.sdk.login.internal.phone;

import com.qk.sdk.core.stats.StatsConstants;

public class SmsStatsConstants implements StatsConstants
{
    public static final String CAPTCHA_REQUEST = "captcha_request";
    public static final String CAPTCHA_IMG_DIALOG = "captcha_img_dialog";
    public static final String CAPTCHA_INPUT = "captcha_input";
    public static final String CAPTCHA_IMG_INPUT = "captcha_img_input";
    public static final String CAPTCHA_RETRY = "captcha_retry";
    public static final String SMS_REQUEST = "sms_request";
}
