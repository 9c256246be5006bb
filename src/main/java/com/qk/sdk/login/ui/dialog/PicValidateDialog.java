/*
 * Shows a non-cancellable dialog for typing a picture verification code. The image is decoded from
 * bytes and the typed text is read back by the caller. Taps on the image, cancel and confirm all
 * go to one DialogInterface.OnClickListener as BUTTON_NEUTRAL, BUTTON_NEGATIVE and
 * BUTTON_POSITIVE, and each sends an event tagged with sourceId first. The caller sets the
 * listener with setClickListener, refreshes the picture with showCodeImage, reads getInputCode on
 * confirm and can reveal the failure hint. Attaching and detaching the window send a matching pair
 * of events.
 */
package com.qk.sdk.login.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qk.sdk.login.R;
import com.qk.sdk.login.event.EventSender;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PicValidateDialog extends Dialog {
    /**
     * Null until setClickListener is called; while it is null, taps on the image, cancel and
     * confirm do nothing and send no event.
     */
    public DialogInterface.OnClickListener clickListener;
    /**
     * Passed as the first argument of the event sent for every image, cancel or confirm tap.
     */
    public int sourceId;
    public TextView failHintView;

    public PicValidateDialog(@NonNull Context context, int sourceId) {
        super(context, R.style.lo_pic_dialog);
        setContentView(R.layout.lo_dialog_pic_validate_code);

        this.sourceId = sourceId;

        TextView confirm = (TextView) findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) findViewById(R.id.tv_cancel);
        EditText editText = (EditText) findViewById(R.id.edit_pic_validate_code);
        editText.requestFocus();

        failHintView = (TextView) findViewById(R.id.text_pic_code_fail);

        ImageView validKeyImage = (ImageView) findViewById(R.id.image_validate_code);
        // A tap on the image is reported as BUTTON_NEUTRAL, so the listener can tell it apart from
        // cancel (negative) and confirm (positive).
        validKeyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    EventSender.sendEvent(getSourceId(PicValidateDialog.this), 12);
                    clickListener.onClick(PicValidateDialog.this, DialogInterface.BUTTON_NEUTRAL);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    EventSender.sendEvent(getSourceId(PicValidateDialog.this), 13);
                    clickListener.onClick(PicValidateDialog.this, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    EventSender.sendEvent(getSourceId(PicValidateDialog.this), 14);
                    clickListener.onClick(PicValidateDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // The back key and touches outside are both ignored, so the dialog closes only when code
        // calls dismiss, for example from the listener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Static accessors let the anonymous click listeners read the fields through the outer
     * instance.
     */
    public static DialogInterface.OnClickListener getClickListener(PicValidateDialog dialog) {
        return dialog.clickListener;
    }

    public static int getSourceId(PicValidateDialog dialog) {
        return dialog.sourceId;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventSender.sendEvent(9, 1);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sent on every detach, so it pairs with the enter event of every attach: the dialog is
        // shown again when reused.
        EventSender.sendEvent(9, 2);
    }

    /**
     * Null or empty data keeps the current picture. Undecodable bytes make decodeByteArray return
     * null, which clears the image. The typed code is emptied in every case, so a stale entry is
     * never sent with a new picture.
     */
    public void showCodeImage(byte[] imageData) {
        if (imageData != null && imageData.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);

            ImageView validKeyImage = (ImageView) findViewById(R.id.image_validate_code);
            if (validKeyImage != null) {
                validKeyImage.setImageBitmap(bitmap);
            }
        }

        EditText editText = (EditText) findViewById(R.id.edit_pic_validate_code);
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * Nothing in this class hides the hint again once it is shown.
     */
    public void showFailHint() {
        failHintView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the raw text, untrimmed; it is an empty string when nothing was typed.
     */
    public String getInputCode() {
        EditText editText = (EditText) findViewById(R.id.edit_pic_validate_code);
        return editText.getText().toString();
    }

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
