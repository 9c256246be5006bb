/*
 * Checks user input: phone numbers use the shared StringUtil rule, and nicknames use its character
 * rule plus a 30-character cap.
 */
package com.qk.sdk.core.utils;

import com.base.common.tools.convert.StringUtil;

public class PatternUtils {

    public static final int NICK_NAME_MAX_LENGTH = 30;

    public static boolean isPhoneNumber(String phone) {
        return StringUtil.isPhoneNumber(phone);
    }

    /**
     * 1 to 30 letters, digits, underscores or Chinese characters.
     */
    public static boolean isValidNickName(String name) {
        // The cap counts Java chars, so each common Chinese character counts as one.
        return StringUtil.isAlnumUnderscoreChinese(name) && name.length() <= NICK_NAME_MAX_LENGTH;
    }
}
