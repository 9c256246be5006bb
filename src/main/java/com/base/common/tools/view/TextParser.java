/*
 * Predicts how text will wrap by inflating a layout offscreen, putting the text into one of its
 * TextViews and measuring the whole layout. The measure uses the width from
 * AndroidUtil.getResourceWidth and an unbounded height. measureLineCount returns the resulting
 * line count. ellipsizeText uses the measured Layout to cut the text after a given line and append
 * a cut marker and an expand label.
 */
package com.base.common.tools.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.common.tools.system.AndroidUtil;

public class TextParser {
    /**
     * @param content       字符串
     * @param layoutId      布局 id
     * @param tvResId       textview 的 id
     * @return 预估假想容器中text控件的行数
     */
    public static int measureLineCount(Context context, String content, int layoutId, int tvResId) {
        if (!TextUtils.isEmpty(content)) {
            // The layout is inflated without a parent, so it is never shown and the root's layout
            // attributes are not applied; it exists only to be measured.
            View layout = LayoutInflater.from(context).inflate(layoutId, null, false);

            TextView cutTv = layout.findViewById(tvResId);

            //计算textView宽高。
            int width = AndroidUtil.getResourceWidth(context);
            cutTv.setText(content);
            View container = layout;
            // An exact width with an unspecified height lets the text wrap to as many lines as it
            // needs, so getLineCount reflects the full content.
            container.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            int lineCount = cutTv.getLineCount();

            return lineCount;
        }
        return 0;
    }

    public static String ellipsizeText(Context context, String content, int layoutId, int tvResId, int line, String cutStr, String expandText) {
        if (!TextUtils.isEmpty(content)) {
            // The empty string is the result for every no-cut case: empty content, a non-positive
            // line limit, or text that already fits within line lines.
            if (line <= 0) {
                return "";
            }
            View layout = LayoutInflater.from(context).inflate(layoutId, null, false);

            TextView cutTv = layout.findViewById(tvResId);
            //计算textView宽高。
            int width = AndroidUtil.getResourceWidth(context);
            cutTv.setText(content);
            View container = layout;
            container.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            int lineCount = cutTv.getLineCount();
            if (lineCount <= line) {
                return "";
            }
            // The cut index is the end offset of the last allowed line minus room for the suffix.
            // That room is cutStr's length divided by the byte count of "全" in the default charset
            // (3 under UTF-8), plus expandText's length. For example, a line end of 40 with cutStr
            // of length 3 and expandText of length 4 gives 40 - (1 + 4) = 35. The index must stay
            // within 0 and content's length, or building the range throws.
            int showTextLength = cutTv.getLayout().getLineEnd(line - 1) - (cutStr.length() / "全".getBytes().length + expandText.length());
            SpannableStringBuilder ssb = new SpannableStringBuilder(new SpannableStringBuilder(content, 0, showTextLength));
            ssb.append(cutStr).append(expandText);
            return ssb.toString();
        }
        return "";
    }
}
