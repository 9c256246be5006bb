package com.qk.sdk.core.widget.listener;

/**
 * Formats a phone number as it is typed, "138 0000 1234": when the text differs from that form,
 * onPhoneFormatted gets the formatted text (the caller sets it; the change that follows is not
 * formatted again).
 */
public abstract class PhoneTextWatcher extends SimpleTextWatcher {

    private boolean formatting;

    public abstract void onPhoneFormatted(String phone);

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            try {
                onPhoneFormatted(formatted.toString());
            } finally {
                formatting = false;
            }
        }
    }
}
