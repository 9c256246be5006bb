/*
 * Colors every occurrence of a keyword inside a text. The keyword is turned into a literal regular
 * expression, and each match gets a foreground-color span. escapeRegex backslashes the regex
 * metacharacters so that highlightKeyword matches the keyword as plain text.
 */
package com.base.common.tools.convert;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordUtil {
    public static SpannableString highlightKeyword(int keywordColor, String originString, String keyword) {
        SpannableString ss = new SpannableString(originString);
        String reg = escapeRegex(keyword);
        String escapeOriginString = escapeRegex(originString);
        boolean isContains = escapeOriginString.contains(reg);
        // When there is no occurrence, or the keyword is empty, the text comes back unstyled.
        if (!isContains || TextUtils.isEmpty(reg)) {
            return ss;
        }
        try {
            Pattern pattern = Pattern.compile(reg);
            Matcher matcher = pattern.matcher(ss);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Each match gets its own span object; exclusive-exclusive bounds leave text
                // inserted at a match's edges uncolored.
                ss.setSpan(new ForegroundColorSpan(keywordColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Log.e("KeyWordUtil", e.toString());
        }
        return ss;
    }

    public static String escapeRegex(String reg) {
        if (!TextUtils.isEmpty(reg)) {
            String[] arr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            // The backslash is escaped first: a.b becomes a\.b, whereas escaping the backslash
            // afterwards would turn that into a\\.b, where the dot is a wildcard again.
            for (String s : arr) {
                if (reg.contains(s)) {
                    reg = reg.replace(s, "\\" + s);
                }
            }
        }

        return reg;
    }
}
