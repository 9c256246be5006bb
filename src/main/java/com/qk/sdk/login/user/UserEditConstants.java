/*
 * Holds the step keys passed to SdkStatsSender to mark the stages of avatar and nickname editing.
 */
package com.qk.sdk.login.user;

import com.qk.sdk.core.stats.StatsConstants;

public class UserEditConstants implements StatsConstants {
    public static final String EDIT_PHOTO = "edit_photo";
    public static final String PICK_PHOTO = "pick_photo";
    public static final String CROP_PHOTO = "crop_photo";
    public static final String UPLOAD_AVATAR = "upload_avatar";
    public static final String EDIT_NAME = "edit_name";
}
