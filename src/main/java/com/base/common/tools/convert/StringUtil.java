/*
 * Gathers Android string helpers: format checks (phone, email, character classes, code prefixes),
 * number-to-text formatting in 万 and 亿 units or in cents, radix conversion, joining, width-based
 * truncation and span styling. Most methods are independent static functions. isInterceptedWord
 * reads its word list through readAssetText on every call, and splitPhoneFormats validates with
 * isPhoneNumber. joinBase36 converts each element with toRadixString, truncateToWidth measures
 * with isChineseChar, and formatLargeNumber rounds with roundDecimal before padding with
 * formatTwoDecimals. The only shared state is the constants.
 */
package com.base.common.tools.convert;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    // 手机号分割线符号
    public static final String DASH_SEPARATOR = "- ";
    // 10进制组成Base36的条件
    public static final String BASE36_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    // 手机号码正则
    public static final String PHONE_PATTERN = "^((13[0-9])|(15[0-35-9])|(18[0-9])|(17[0-8])|(147|145))\\d{8}$";
    // 邮箱地址正则
    public static final String EMAIL_PATTERN = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w+)+)$";

    /**
     * 是否是屏蔽的词
     *
     * @param context
     * @param dirtyWord
     * @return true: 是屏蔽词；false: 不是屏蔽词
     */
    public static boolean isInterceptedWord(Context context, String dirtyWord) {
        // 读取本地需要屏蔽的词的集合字符串
        String interceptedWordStrings =
                StringUtil.readAssetText(context, "intercepted_word");
        if (TextUtils.isEmpty(interceptedWordStrings)) {
            return false;
        }

        // 使用管道符分割开来的[或]
        String[] interceptedWordArray = interceptedWordStrings.split("\\|");
        for (String interceptedWord : interceptedWordArray) {
            // Comparison is exact and case-sensitive, and any whitespace around an entry in the
            // asset counts as part of that entry.
            if (TextUtils.equals(interceptedWord, dirtyWord)) {
                // 如果是屏蔽词，直接返回
                return true;
            }
        }
        return false;
    }

    /**
     * 手机号码为11位数字组成，表示成xxx- xxxx- xxxx
     *
     * @param phone
     */
    public static String[] splitPhoneFormats(String phone) {
        String[] phoneFormats = null;
        // Invalid or empty input yields null rather than an array.
        if (!StringUtil.isPhoneNumber(phone)) {
            return phoneFormats;
        }
        phoneFormats = new String[3];
        // The loop fills only the first two slots, taking the separator by index from
        // DASH_SEPARATOR: for 13812345678, slot 0 is 138-1234-5678, slot 1 is 138 1234 5678, and
        // slot 2 keeps the raw number.
        for (int length = 0; length < phoneFormats.length - 1; length++) {
            phoneFormats[length] =
                    new StringBuilder(phone.subSequence(0, 3)).append(DASH_SEPARATOR.charAt(length)).append(phone.substring(3, 7)).append(DASH_SEPARATOR.charAt(length)).append(phone.substring(7, 11)).toString();
        }
        phoneFormats[phoneFormats.length - 1] = phone;
        return phoneFormats;
    }

    public static String urlEncode(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        try {
            // URLEncoder writes a space as '+' and a literal '+' as %2B, so replacing '+'
            // afterwards turns only spaces into %20; "a b+c" becomes a%20b%2Bc.
            return URLEncoder.encode(url, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws.
        return "";
    }

    /**
     * 将字符串中非数字字符删去(用于切割电话等)
     */
    public static String digitsOnly(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        return str.replaceAll("[^0-9]", "");
    }

    /**
     * 将数字字符串格式化为带“万”、“亿”单位的简短形式，保留一位小数
     *
     * @return 字符串
     */
    public static String formatNumberShort(String numString) {
        if (TextUtils.isEmpty(numString)) {
            return "";
        }
        try {
            StringBuilder builder = new StringBuilder();
            // Non-numeric or out-of-range input throws here, and the catch below returns the empty
            // string.
            long num = Long.parseLong(numString);
            if (num <= 0) {  // 是0或者负数
                builder.append(0);
            } else if (num >= 0 && num < 10000) {      // [0, 10 000)
                builder.append(num);
            } else if (num >= 10000 && num < 100000000) {   // [10 000, 100 000 000)
                // Below 亿 the value is shown in 万 with one truncated digit: 123456 gives 12 and
                // 3456 / 1000 = 3, so "12.3万"; 10000 gives "1.0万".
                long wholeNum = num / 10000;
                long decimalsNum = num % 10000 / 1000;   // 小数部分 -> 精确到千位
                builder.append(wholeNum);
                builder.append(".").append(decimalsNum).append(WAN_SUFFIX);
            } else if (num >= 100000000) {   // [100 000 000, +∞)
                long wholeNum = num / 100000000;
                // For 1234567890 the whole part is 12 and 34567890 / 1000000 = 34, giving
                // "12.34亿".
                long decimalsNum = num % 100000000 / 1000000;   // 小数部分 -> 精确到百万位
                builder.append(wholeNum);
                builder.append(".").append(decimalsNum).append(YI_SUFFIX);
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAlnumChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Accepts ASCII letters, digits and the CJK range U+4E00 to U+9FA5, a lower upper bound
        // than isChineseChar uses.
        return str.matches("^[a-z0-9A-Z\u4e00-\u9fa5]+$");
    }


    public static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }


    public static boolean isDigit(char c) {
        // ASCII digits only, so isAllDigits rejects full-width or other Unicode digits.
        return c >= '0' && c <= '9';
    }

    public static boolean isAllDigits(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }

        final int len = code.length();

        for (int i = 0; i < len; i++) {
            if (!isDigit(code.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static boolean isAlnumUnderscoreChinese(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        return str.matches("^[a-z0-9A-Z_\u4e00-\u9fa5]+$");
    }

    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // The pattern requires exactly 11 digits: a 3-digit prefix from the listed 13x, 145/147,
        // 15x, 17x and 18x ranges, followed by 8 digits. It is compiled on each call.
        Pattern pattern = Pattern.compile(PHONE_PATTERN);
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isKttCode(String code) {
        return !TextUtils.isEmpty(code) && code.trim().startsWith("KTT");
    }

    public static boolean isAaCode(String code) {
        // Length and affixes are checked on the trimmed text; requiring more than four characters
        // rejects AAAA, where prefix and suffix meet, and accepts AA1AA.
        return !TextUtils.isEmpty(code)
                && code.trim().length() > 4
                && code.trim().startsWith("AA")
                && code.trim().endsWith("AA");
    }

    /**
     * 检查文本非空且长度小于256
     */
    public static boolean isShortText(String text) {
        return !TextUtils.isEmpty(text) && text.length() < 256;
    }

    /**
     * Remove the zero at the end of the digit
     * <pre>
     * 12.00 => 12
     * 12.20 => 12.2
     * 12.35 => 12.35
     * 如 12.00是人民币，去掉末尾的0，结果为：12
     * 如 12.20是人民币，去掉末尾的0，结果为：12.2
     * 如 12.35是人民币，去掉末尾的0，结果为：12.35
     * </pre>
     * @param number number string
     * @return number string
     */
    public static String trimTrailingZeros(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        // Trimming runs only when a dot appears after the first character, so "100" keeps its
        // zeros and ".50" is returned as is.
        if (number.indexOf(".") <= 0) {
            return number;
        }

        // The lazy 0+? is anchored at the end, so it still removes every trailing zero; the second
        // pass drops a dot left bare, e.g. "100.0" -> "100." -> "100".
        return number.replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    public static String removeWhitespace(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        return text.replaceAll("\\s*", "");
    }

    /**
     * 获取本地asset中的文件
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String readAssetText(Context context, String fileName) {
        try {
            // The name gets a .txt extension. The buffer is sized by available() and filled by a
            // single read call. Any IOException, such as a missing asset, yields the empty string.
            InputStream inputStream = context.getAssets().open(fileName + ".txt");
            int fileSize = inputStream.available();
            byte[] buffer = new byte[fileSize];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 转化成为radix进制的字符串
     *
     * @param numString 10进制的字符串
     * @param radix     进制
     * @return
     */
    public static String toRadixString(String numString, int radix) {
        // Radices above 36 have no digit characters in BASE36_CHARS, so the input is returned
        // unchanged.
        if (TextUtils.isEmpty(numString) || radix > BASE36_CHARS.length()) {
            return numString;
        }
        // A non-numeric string throws NumberFormatException here without a catch; joinBase36
        // catches it.
        long numLen = Long.valueOf(numString);
        StringBuilder result = new StringBuilder();
        Stack<Character> mStack = new Stack<>();
        // Remainders give digits least significant first, and the stack reverses them: 255 in
        // radix 16 pushes 'f' twice to give "ff". Zero skips the loop and yields the empty string.
        while (numLen != 0) {
            mStack.push(BASE36_CHARS.charAt((int) (numLen % radix)));
            numLen /= radix;
        }
        while (!mStack.isEmpty()) {
            result.append(mStack.pop());
        }
        return result.toString();
    }

    /**
     * 截取字符串，截取宽度为len个英文字符，一个中文字符计为半个英文字符
     *
     * @param origin 原字符串
     * @param maxLen 要截取的符长
     * @return
     */
    public static String truncateToWidth(String origin, int maxLen) {
        origin = TextUtils.isEmpty(origin) ? "" : origin;
        int textLen = origin.length();
        // A string with fewer characters than maxLen is returned whole, without measuring width.
        if (textLen < maxLen) {
            return origin;
        }

        float curLen = 0;
        int pos = 0;
        // Each CJK character adds 0.5 and any other character adds 1, stopping once the width
        // reaches maxLen. With maxLen 2, seven CJK characters stop after four; "abcd" with maxLen
        // 3 gives "abc".
        while (pos < textLen && curLen < maxLen) {
            if (isChineseChar(origin.charAt(pos))) {
                //计算宽度时，中文字符计为0.5个字符
                curLen += 0.5;
            } else {
                curLen++;
            }
            pos++;
        }
        return origin.substring(0, pos);
    }

    /**
     * 用separator连接iterator中的元素，iterator为null或separator为空时返回空字符串
     *
     * @param iterator  要连接的元素
     * @param separator 分隔符
     * @return 连接后的字符串
     */
    public static String join(Iterator<String> iterator, String separator) {
        // An empty separator returns "" even when elements exist.
        if (iterator == null || TextUtils.isEmpty(separator)) {
            return "";
        }

        try {
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                // Separators go only between elements, so a, b, c with "," gives "a,b,c". A null
                // element is appended as the text null, and any exception from the iterator turns
                // the whole result into "".
                if (iterator.hasNext()) {
                    builder.append(separator);
                }
            }

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将每个元素转换成36进制后用separator连接
     */
    public static String joinBase36(Iterator<String> iterator, String separator) {
        if (iterator == null || TextUtils.isEmpty(separator)) {
            return "";
        }

        try {
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                // Each element is read as a decimal long and rewritten in base 36: "36" and "100"
                // give "10" and "2s", so with "," the result is "10,2s". A single non-numeric
                // element makes the whole result "" through the catch.
                builder.append(toRadixString(iterator.next(), 36));
                if (iterator.hasNext()) {
                    builder.append(separator);
                }
            }

            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将字符串连接用<>包围
     *
     * @param content
     * @return
     */
    public static String joinInAngleBrackets(String... content) {
        if (content == null || content.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder("<");
        for (int i = 0; i < content.length; i++) {
            // Null or empty entries still keep their slot and comma, so ("a", null, "b") gives
            // "<a,,b>".
            if (TextUtils.isEmpty(content[i])) {
                builder.append("");
            } else {
                builder.append(content[i]);
            }
            if (i < content.length - 1) {
                builder.append(",");
            }
        }
        builder.append(">");
        return builder.toString();
    }

    /**
     * 将以分为单位的整数转换成元的字符串，如23转化成0.23，230转化成2.30
     *
     * @param num
     * @return
     */
    public static String formatCents(int num) {
        // Splitting into whole yuan plus the tens and units digits of the remainder always prints
        // two decimals: 1234 gives "12.34" and 5 gives "0.05".
        int yuan = num / 100;
        int jiao = (num % 100) / 10;
        int fen = (num % 100) % 10;
        StringBuilder mStringBuffer = new StringBuilder();
        mStringBuffer.append(String.valueOf(yuan)).append(".").append(String.valueOf(jiao)).append(String.valueOf(fen));
        return mStringBuffer.toString();
    }

    /**
     * 保留两位小数点，如果小数点不足2位，补齐为2位，如果大于2位是可以的
     *
     * @param num
     * @return
     */
    public static String formatTwoDecimals(double num) {
        int wanDecimalIdx;
        // String.valueOf(double) writes forms like "12.0" or "1.5", which get one zero appended to
        // become "12.00" and "1.50"; two or more fraction digits, as in "1.234", are left as is.
        String wan = String.valueOf(num);
        if ((wanDecimalIdx = wan.indexOf(".")) < 0) {  // 没有小数点，补齐两位小数
            wan += ".00";
        } else {  // 小数位只有1位时补0
            int wanLen = wan.substring(wanDecimalIdx + 1).length();
            if (wanLen < 2) {
                wan += "0";
            }
        }
        return wan;
    }

    /**
     * 将数字转换成字符串，大于等于一百万时以“万”为单位
     *
     * @param num
     * @return
     */
    public static String formatWan(double num) {
        StringBuilder builder = new StringBuilder();
        long wholeNum = (long) num;
        // The fraction is cut to two places, not rounded, by multiplying by 100 and casting: 7.25
        // gives 25, and 3.0625 gives 6, which the zero padding prints as "3.06".
        long decimalsNum = (long) ((num - wholeNum) * 100);
        if (wholeNum < MILLION) {   // [0, 1000 000)
            builder.append(wholeNum);
            if (decimalsNum > 0) {
                builder.append(".").append(decimalsNum < 10 ? "0" : "").append(decimalsNum);
            }
        } else {
            // From one million on, the value is shown in 万 with one truncated digit, and the
            // fraction of num is ignored: 1234567 gives "123.4万", and 1200000 gives "120万" because
            // a zero digit is omitted.
            long wanNum = wholeNum / 10000;
            long wanDecimalsNum = wholeNum % 10000 / 1000;   // 小数部分 -> 精确到千位
            builder.append(wanNum);
            if (wanDecimalsNum > 0) {
                builder.append(".").append(wanDecimalsNum);
            }
            builder.append(WAN_SUFFIX);
        }
        return builder.toString();
    }

    /**
     * 高亮文字
     *
     * @param text
     * @param colorBig
     * @param numEndIdx
     * @param colorMinor
     * @return
     */
    public static SpannableString highlightTwoColors(String text, int colorBig, int numEndIdx, int colorMinor) {
        SpannableString spStr = new SpannableString(text);
        try {
            // The first numEndIdx characters get colorBig at 1.34 times size and the rest get
            // colorMinor. An index outside the text throws, and the catch returns whatever spans
            // were already set.
            spStr.setSpan(new ForegroundColorSpan(colorBig), 0, numEndIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new RelativeSizeSpan(1.34f), 0, numEndIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spStr.setSpan(new ForegroundColorSpan(colorMinor), numEndIdx, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return spStr;
    }

    /**
     * formatLargeNumber uses these boxed Double thresholds and unboxes them when comparing with
     * primitive doubles; MILLION bounds formatWan.
     */
    public static final Double TEN_THOUSAND_DOUBLE = 10000.00;     // 万
    public static final Double MILLION_DOUBLE = 1000 * 1000.00;    // 百万
    public static final Double HUNDRED_MILLION_DOUBLE = 100 * 1000 * 1000.00;  // 亿
    public static final int THOUSAND = 1000;     // 千
    public static final int TEN_THOUSAND = 10000;
    public static final int MILLION = 1000 * 1000;
    public static final int HUNDRED_MILLION = 100 * 1000 * 1000;
    public static final String WAN_SUFFIX = "万";      // 万
    public static final String YI_SUFFIX = "亿";       // 亿


    /**
     * 判断是否是中文汉字
     *
     * @param c
     * @return
     */
    public static final boolean isChineseChar(Character c) {
        // Accepts U+4E00 through U+9FBB; truncateToWidth counts these characters as half width.
        return c >= 0x4E00 && c <= 0x9fbb;
    }

    /**
     * 格式化大的数字，1234->1234       12345->1.23万    1000045->100.00万  10000000->1000.00万
     *
     * @param num
     * @return
     */
    public static String formatLargeNumber(long num) {
        String rst;
        double numDouble = num;
        String numString = String.valueOf(numDouble);
        // Both bounds are strict, so exactly 10000 and exactly 100000000 fall through to the
        // raw-value branch.
        if (numDouble > TEN_THOUSAND_DOUBLE && numDouble < HUNDRED_MILLION_DOUBLE) {    // (10 000, 100 000 000)
            double wan = numDouble / TEN_THOUSAND_DOUBLE;
            double wanTempVal;
            // The rounding mode depends on the part below a whole 万: under 5000 it truncates to
            // two decimals, otherwise it rounds half up. 12345 has remainder 2345, so 1.2345
            // becomes 1.23 and the result is "1.23万".
            if (numDouble % TEN_THOUSAND_DOUBLE /* 余数 */ < TEN_THOUSAND_DOUBLE / 2) {
                wanTempVal = roundDecimal(wan, 2, false);
            } else {
                wanTempVal = roundDecimal(wan, 2, true);
            }
            // 四舍五入后达到一万万时改用亿来表示
            if (wanTempVal == TEN_THOUSAND_DOUBLE) {
                double yiVal = wanTempVal / TEN_THOUSAND_DOUBLE;
                rst = formatTwoDecimals(yiVal) + YI_SUFFIX;
            } else {
                rst = formatTwoDecimals(wanTempVal) + WAN_SUFFIX;
            }
        } else if (numDouble > HUNDRED_MILLION_DOUBLE) {    // (100 000 000, UP)
            double yi = numDouble / HUNDRED_MILLION_DOUBLE;
            double yiTempVal;
            // The same rule applies in 亿: 150000000 has remainder 50000000, which is not under
            // half, so 1.5 rounds half up and formats as "1.50亿".
            if (numDouble % HUNDRED_MILLION_DOUBLE /* 余数 */ < HUNDRED_MILLION_DOUBLE / 2) {
                yiTempVal = roundDecimal(yi, 2, false);
            } else {
                yiTempVal = roundDecimal(yi, 2, true);
            }
            rst = formatTwoDecimals(yiTempVal) + YI_SUFFIX;
        } else {
            // 其余情况显示原始值即可
            rst = num + "";
        }
        return rst;
    }

    /**
     * 四舍五入
     *
     * @param val
     * @param scale        小数点后几位
     * @param isScaleRound 是否四舍五入
     * @return
     */
    public static Double roundDecimal(double val, int scale, boolean isScaleRound) {
        // new BigDecimal(double) keeps the exact binary value, so 1.005, which is stored slightly
        // below that, rounds half up to 1.00 at two places.
        BigDecimal b = new BigDecimal(val);
        if (isScaleRound) {
            return b.setScale(scale, RoundingMode.HALF_UP).doubleValue();
        } else {
            return b.setScale(scale, RoundingMode.DOWN).doubleValue();
        }
    }

    /**
     * 分单位转元
     *
     * @param mCent
     * @return
     */
    public static String centsToYuan(int mCent) {
        // The division by 100 is exact and keeps only the scale it needs: 1234 gives "12.34", 1230
        // gives "12.3", 1200 gives "12" and 5 gives "0.05", unlike the fixed two decimals of
        // formatCents.
        return BigDecimal.valueOf(Long.valueOf(mCent)).divide(new BigDecimal(100)).toString();
    }
}
