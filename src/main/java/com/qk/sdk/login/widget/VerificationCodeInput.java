/*
 * Shows a row of one-character boxes for entering a verification code. Focus moves forward as
 * characters are typed, and moves back when delete is pressed on an empty box. Once every box is
 * filled and a listener is set, the joined code is reported. The constructor builds the boxes with
 * spacer views between them, and getEditText finds a box by counting only EditText children. The
 * class itself listens to every box for text changes and key presses, and currentIndex tracks
 * which box has the focus background.
 */
package com.qk.sdk.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qk.sdk.login.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入控件。<br>
 * 1、通过 {@link VerificationCodeInput#setOnCompleteListener(Listener)} 监听验证码输入完成事件。<br>
 * 2、通过 {@link VerificationCodeInput#setEnabled(boolean)} 禁用/启用控件<br>
 * 3、通过{@link VerificationCodeInput#reset()} 重置控件<br>
 */
public class VerificationCodeInput extends LinearLayout implements TextWatcher, View.OnKeyListener {
    /**
     * Values compared against inputType in initViews to choose each box's keyboard.
     */
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_PASSWORD = "password";
    public static final String TYPE_TEXT = "text";
    public static final String inputTypeNumber = "number";
    public static final String TAG = VerificationCodeInput.class.getSimpleName();

    /**
     * 验证码长度。
     */
    public int codeLength = 4;

    /**
     * 输入框宽度。
     */
    public int itemWidth = 80;

    /**
     * 输入框高度。
     */
    public int itemHeight = 80;

    /**
     * input type: text、password、number、phone
     */
    public String inputType = inputTypeNumber;

    /**
     * input背景。
     */
    public int focusBackgroundRes = 0;
    public int normalBackgroundRes = 0;
    public boolean isComplete = false;
    public Listener listener;

    /**
     * Boxes in left-to-right order, filled by initViews; onKey and onTextChanged index into it
     * with currentIndex.
     */
    public List<EditText> editTexts = new ArrayList<EditText>();
    /**
     * Index of the box drawn with the focus background. onTextChanged raises it and onKey lowers
     * it, and their bounds checks keep it within 0 to editTexts.size() - 1; reset sets it back to
     * 0.
     */
    public int currentIndex = 0;

    /**
     * 验证码输入完成监听器。
     */
    public interface Listener {
        void onComplete(String code);
    }

    /**
     * Builds the boxes at once, so the codeLength and inputType values at construction decide how
     * many boxes there are and which keyboard they use; changing those fields later does not
     * rebuild the boxes.
     */
    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Static entry used by each box's focus listener to send focus to the first empty box.
     */
    public static void focusEmptyInput(VerificationCodeInput vci) {
        vci.focusFirstEmpty();
    }

    /**
     * Joins the box texts in order and stops at the first empty box, so a partial code is never
     * reported. Example: boxes "1","2","","4" break at index 2. With all four filled the listener
     * gets "1234" and then every box is disabled; with no listener nothing happens and the boxes
     * stay enabled.
     */
    private void notifyCompleteIfFilled() {
        boolean complete = true;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            TextView et = getEditText(i);
            if (et == null) {
                continue;
            }
            String s = et.getText().toString();
            if (s.length() == 0) {
                complete = false;
                break;
            } else {
                sb.append(s);
            }
        }

        if (complete && listener != null) {
            listener.onComplete(sb.toString());
            this.setEnabled(false);
        }

    }

    /**
     * Gives focus to the lowest-index empty box; when all boxes hold a character, focus is left
     * where it is.
     */
    private void focusFirstEmpty() {
        for (int i = 0; i < codeLength; i++) {
            EditText et = getEditText(i);
            if (et == null) {
                continue;
            }
            if (et.getText().length() < 1) {
                et.requestFocus();
                break;
            }
        }
    }

    private void initViews() {
        focusBackgroundRes = R.drawable.lo_sms_code_verify_bg_focus;
        normalBackgroundRes = R.drawable.lo_sms_code_verify_bg_normal;
        // Item sizes come from dimension resources and replace the field defaults.
        itemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.lo_sms_code_verify_height);
        itemWidth = getContext().getResources().getDimensionPixelSize(R.dimen.lo_sms_code_verify_width);
        for (int i = 0; i < codeLength; i++) {
            EditText et = new EditText(getContext());

            // 修改光标颜色
            setCursorDrawable(et, R.drawable.lo_sms_code_verify_cursor);

            LayoutParams llp = new LayoutParams(itemWidth,
                    LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.CENTER;
            et.setOnKeyListener(this);
            et.setBackgroundDrawable(null);
            et.setTextColor(getResources().getColor(R.color.lo_c_5f74ff));
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
            et.setLayoutParams(llp);
            et.setGravity(Gravity.CENTER);
            // The phone class is set first as the default. The checks below replace it for number,
            // text and phone, while password keeps the phone class and only masks the characters.
            et.setInputType(InputType.TYPE_CLASS_PHONE);
            // Limits each box to a single character.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (inputTypeNumber.equals(inputType)) {
                et.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TYPE_PASSWORD.equals(inputType)) {
                et.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            } else if (TYPE_TEXT.equals(inputType)) {
                et.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TYPE_PHONE.equals(inputType)) {
                et.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            // Boxes get ids 0 to codeLength - 1 in order.
            et.setId(i);
            et.setEms(1);
            // Whenever any box gains focus, focus moves on to the first empty box, so tapping a
            // later box while an earlier one is empty jumps back.
            et.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        VerificationCodeInput.focusEmptyInput(VerificationCodeInput.this);
                    }
                }
            });
            // 设置TextChange监听器。
            et.addTextChangedListener(this);

            this.addView(et);
            editTexts.add(et);

            // A weighted zero-width spacer goes only between neighbouring boxes, so four boxes
            // give seven children, with the boxes at child indices 0, 2, 4 and 6.
            if (i < codeLength - 1) {
                View space = new View(getContext());
                LayoutParams slp = new LayoutParams(0, 1);
                slp.weight = 1;
                space.setLayoutParams(slp);
                this.addView(space);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing a box, as reset and onKey do, leaves focus and completion alone; only added
        // text moves focus and checks for completion.
        if (s.length() == 0) {
        } else {
            focusFirstEmpty();
            notifyCompleteIfFilled();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Backspace on an empty box, on key down only, steps currentIndex back, clears the previous
     * box and focuses it, so one press both moves back and deletes the previous character.
     * Returning false lets the box also handle the key normally.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        EditText editText = (EditText) v;
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (editText.getText().length() == 0) {
                int action = event.getAction();
                // 说明是EditText中没有内容而且按了删除键 这个时候焦点需要去上一个EditText
                if (currentIndex != 0 && action == KeyEvent.ACTION_DOWN) {
                    currentIndex--;
                    editTexts.get(currentIndex).setText("");
                    editTexts.get(currentIndex).requestFocus();
                    setItemBackground(editTexts.get(currentIndex), true);
                    setItemBackground(editTexts.get(currentIndex + 1), false);
                }
            }
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires for an insertion at the start of a box, which for one-character boxes is any typed
        // character, except when currentIndex is already on the last box. Example: typing into box
        // 0 with currentIndex 0 moves the focus background to box 1, and afterTextChanged then
        // runs focusFirstEmpty.
        if (start == 0 && count >= 1
                && currentIndex != editTexts.size() - 1) {
            // 拿出当前显示的EditText,并且把焦点移交给下一个
            currentIndex++;
            editTexts.get(currentIndex).requestFocus();
            setItemBackground(editTexts.get(currentIndex), true);
            setItemBackground(editTexts.get(currentIndex - 1), false);
        }
    }

    /**
     * Enables or disables only the boxes; the layout's own enabled state is unchanged because
     * super is not called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for (int i = 0; i < codeLength; i++) {
            TextView et = getEditText(i);
            if (et != null) {
                et.setEnabled(enabled);
            }
        }
    }

    /**
     * 设置验证码输入完成监听器。
     *
     * @param listener
     */
    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Sets the cursor drawable by writing TextView's private mCursorDrawableRes field through
     * reflection. If the field is missing or inaccessible, the exception is swallowed and the
     * default cursor stays.
     */
    public void setCursorDrawable(TextView et, int resid) {
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(et, resid);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives children declared in XML LinearLayout params read from their attributes.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    private void setItemBackground(EditText et, boolean hasFocus) {
        if (hasFocus) {
            et.setBackgroundResource(focusBackgroundRes);
        } else {
            et.setBackgroundResource(normalBackgroundRes);
        }
    }

    /**
     * Returns the i-th EditText child, skipping spacers by counting only EditTexts, or null when
     * there are fewer than i + 1 boxes. Example: with four boxes, i = 2 matches when count2
     * reaches 2 at child index 4.
     */
    private EditText getEditText(int i) {
        int count = this.getChildCount();
        int count2 = -1;
        for (int i1 = 0; i1 < count; i1++) {
            View view = this.getChildAt(i1);
            if (view instanceof EditText && ++count2 == i) {
                return (EditText) view;
            }
        }
        return null;
    }

    /**
     * 重置控件。
     */
    public void reset() {
        // Clearing text does not move focus forward, because onTextChanged sees count 0 and
        // afterTextChanged sees an empty box. Afterwards box 0 has both the focus background and
        // the focus.
        currentIndex = 0;
        this.setEnabled(true);
        for (int i = 0; i < codeLength; i++) {
            EditText et = getEditText(i);
            if (et != null) {
                et.setText("");
            }
            if (i == 0) {
                setItemBackground(et, true);
            } else {
                setItemBackground(et, false);
            }
        }

        focusFirstEmpty();
    }

}
