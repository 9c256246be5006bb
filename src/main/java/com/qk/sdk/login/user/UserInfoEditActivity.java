/*
 * Shows the profile edit screen with an avatar row and a nickname row, built from the user info in
 * the launching intent. Outcomes go back to the caller through an optional Messenger from the same
 * intent. The avatar flow picks an image from the gallery, crops it through the system crop intent
 * into a new file whose path is kept in toUploadHeadIconPath, and then calls
 * viewModel.uploadAvatar. The view model's user-info and error observers then report to the
 * caller. The nickname flow opens UserNameEditActivity, and on an OK result it updates the row and
 * userInfo and sends 9000. initData sets the adapter on the RecyclerView created in initView, so
 * initView must have run first.
 */
package com.qk.sdk.login.user;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alpha.core.base.BaseViewHolder;
import com.alpha.core.base.ItemTypeEntity;
import com.base.clog.Logger;
import com.base.common.tools.system.ToastManager;
import com.qk.sdk.core.SupportBackActivity;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.ExternalStorageUtils;
import com.qk.sdk.core.widget.setting.OnSettingItemClickListener;
import com.qk.sdk.core.widget.setting.SettingItemBean;
import com.qk.sdk.core.widget.setting.SettingListAdapter;
import com.qk.sdk.core.widget.setting.head.AvatarSettingItemBean;
import com.qk.sdk.core.widget.setting.head.NameSettingItemBean;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.LoginSdkCode;
import com.qk.sdk.login.R;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.event.EventSender;
import com.qk.sdk.login.viewmodel.UserInfoEditViewModel;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;

public class UserInfoEditActivity extends SupportBackActivity {

    public static final String EXTRAS_USER_INFO = "UserInfoEditActivity.EXTRAS_USER_INFO";
    /**
     * The three request codes tell onActivityResult which launched screen is returning: nickname
     * editor, gallery picker or cropper.
     */
    public static final int REQUEST_NICK_NAME = 400;
    public static final int REQUEST_PICK_PHOTO = 623;
    public static final int REQUEST_CROP_PHOTO = 855;
    /**
     * Stays null when the intent carries no Messenger; sendResult then drops every result.
     */
    public Messenger mMessenger;
    public RecyclerView mRecyclerView;
    public LoginSdkUserInfo userInfo;

    public UserInfoEditViewModel viewModel;

    /**
     * Set by startPhotoCrop just before the crop screen opens, and read back by
     * uploadCroppedAvatar. The crop writes its output to this path, so the result intent is not
     * used.
     */
    public String toUploadHeadIconPath;

    /**
     * Ignores the returned intent, because "return-data" is false and the image is only on disk at
     * toUploadHeadIconPath.
     */
    private void uploadCroppedAvatar(Intent data) {
        Logger.logDebug(LoginSdk.TAG, "local path is "+toUploadHeadIconPath);
        viewModel.uploadAvatar(toUploadHeadIconPath, userInfo);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        EventSender.sendUserEditEvent(1);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.lo_activity_user_info_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the picker or the cropper, are
        // ignored, and the caller gets no message for them.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_NICK_NAME) {
                //修改昵称成功
                handleNickNameResult(data);
            } else if (requestCode == REQUEST_PICK_PHOTO) {
                startPhotoCrop(data);
            } else if (requestCode == REQUEST_CROP_PHOTO) {
                uploadCroppedAvatar(data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventSender.sendUserEditEvent(2);
    }

    /**
     * Message.obtain takes a pooled message. A RemoteException, which is thrown when the receiving
     * side is gone, is ignored, so the caller just gets nothing.
     */
    public void sendResult(int what, Object obj) {
        if(mMessenger != null) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // This key string must match the one UserInfoImpl uses when it puts the Messenger into the
        // intent.
        Parcelable parcelable = intent.getParcelableExtra("LoginSdk.EXTRAS_MESSENGER");
        if(parcelable instanceof Messenger) {
            mMessenger = (Messenger) parcelable;
        }

        userInfo = (LoginSdkUserInfo) intent.getSerializableExtra(EXTRAS_USER_INFO);
        viewModel = ViewModelProviders.of(this).get(UserInfoEditViewModel.class);
        // Each new user info from the view model shows a toast and forwards the info with
        // EDIT_AVATAR_SUCCESS. Only uploadAvatar is called on this view model here.
        viewModel.observeUserInfo(this, new Observer<LoginSdkUserInfo>() {
            @Override
            public void onChanged(@Nullable LoginSdkUserInfo loginSdkUserInfo) {
                ToastManager.showToast(UserInfoEditActivity.this, "修改成功");
                sendResult(LoginSdkCode.EDIT_AVATAR_SUCCESS, loginSdkUserInfo);
            }
        });
        // The error code and message are forwarded unchanged. UserInfoImpl's handler acts only on
        // 9000, 9001, 9002 and 9003, so any other code reaches no callback there.
        viewModel.observeError(this, new Observer<ErrResult>() {
            @Override
            public void onChanged(@Nullable ErrResult errResult) {
                sendResult(errResult.code, errResult.message);
            }
        });
        // Rows are built only when the extra is a LoginSdkUserInfo; when it is missing, the list
        // gets no adapter.
        Serializable serializable = intent.getSerializableExtra(EXTRAS_USER_INFO);
        if (serializable instanceof LoginSdkUserInfo) {
            userInfo = (LoginSdkUserInfo) serializable;

            // The avatar row goes in at index 0 and the nickname row at index 1.
            // handleNickNameResult relies on index 1 for the name.
            AvatarSettingItemBean avatarSettingItemBean = new AvatarSettingItemBean.Builder()
                    .setTitle("头像")
                    .setAvatarUrl(userInfo.getAvatarUrl())
                    .setOnItemClickListener(new OnSettingItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition, BaseViewHolder holder, ItemTypeEntity bean) {

                            EventSender.sendUserEditEvent(20);
                            // Both the overall photo edit and the pick step are marked as started
                            // before the gallery opens.
                            SdkStatsSender.sendStart(UserEditConstants.EDIT_PHOTO);
                            SdkStatsSender.sendStart(UserEditConstants.PICK_PHOTO);
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, REQUEST_PICK_PHOTO);//从相册中选择头像
                        }
                    }).build();
            NameSettingItemBean itemBean = new NameSettingItemBean.Builder()
                    .setTitle("昵称")
                    .setName(userInfo.getNickName())
                    .setOnItemClickListener(new OnSettingItemClickListener() {
                        @Override
                        public void onItemClick(int itemPosition, BaseViewHolder holder, ItemTypeEntity bean) {

                            EventSender.sendUserEditEvent(21);
                            Intent intent = new Intent(UserInfoEditActivity.this, com.qk.sdk.login.user.UserNameEditActivity.class);
                            // Sends the current userInfo, which handleNickNameResult keeps
                            // updated, so a second edit starts from the latest nickname.
                            intent.putExtra(EXTRAS_USER_INFO, getUserInfo(UserInfoEditActivity.this));
                            startActivityForResult(intent, REQUEST_NICK_NAME);
                        }
                    }).build();

            ArrayList<SettingItemBean> data = new ArrayList<>();
            data.add(avatarSettingItemBean);
            data.add(itemBean);

            mRecyclerView.setAdapter(new SettingListAdapter(this, data));
        }
    }

    /**
     * If the data is null or lacks a LoginSdkUserInfo, nothing changes, yet 9000 is still sent
     * with the unchanged userInfo. Otherwise row 1 is redrawn only if it is a NameSettingItemBean,
     * and userInfo takes the new nickname either way.
     */
    private void handleNickNameResult(Intent data) {
        if (data != null) {
            Serializable serializable = data.getSerializableExtra(EXTRAS_USER_INFO);
            if (serializable instanceof LoginSdkUserInfo) {
                LoginSdkUserInfo sdkUserInfo = (LoginSdkUserInfo) serializable;
                ToastManager.showToast(this, "修改用户昵称成功");

                if (mRecyclerView.getAdapter() instanceof SettingListAdapter) {
                    SettingListAdapter adapter = (SettingListAdapter) mRecyclerView.getAdapter();

                    SettingItemBean itemBean = adapter.getData().get(1);
                    if (itemBean instanceof NameSettingItemBean) {
                        ((NameSettingItemBean) itemBean).setName(sdkUserInfo.getNickName());
                        adapter.notifyItemChanged(1);
                    }
                }
                userInfo.setNickName(sdkUserInfo.getNickName());
            }
        }

        sendResult(9000, userInfo);
    }

    /**
     * Any failure reaches the 9001 report and the toast below. This covers null data (its
     * NullPointerException is caught), a null URI, or no crop activity being available. Only a
     * successful launch returns early.
     */
    private void startPhotoCrop(Intent data) {
        try {
            SdkStatsSender.sendStart(UserEditConstants.CROP_PHOTO);
            Uri uri = data.getData();
            if (uri != null) {
                Intent intent = new Intent("com.android.camera.action.CROP");
                // From Android N onward, the crop app needs this grant to read the picked content
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //临时授权给intent读uri的权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("crop", "true");
                // A 1:1 crop frame with a 300 by 300 output picture.
                intent.putExtra("aspectX", 1);// 裁剪框比例
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 300);// 输出图片大小
                intent.putExtra("outputY", 300);
                intent.putExtra("scale", true);

                // A random UUID gives each attempt a new file, for example <storage
                // path>/tmp_touxiang<uuid>.jpg.
                toUploadHeadIconPath = ExternalStorageUtils.getStoragePath(getApplicationContext()) +
                        "/tmp_touxiang" +
                        UUID.randomUUID().toString() + ".jpg";
                File file = new File(toUploadHeadIconPath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                //若为false，则表示不返回数据,剪裁直接保存图片到EXTRA_OUTPUT指定的路径
                intent.putExtra("return-data", false);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                intent.putExtra("noFaceDetection", true); // no face detection
                startActivityForResult(intent, REQUEST_CROP_PHOTO);

                // Returning here skips the failure report below.
                return;
            }
        } catch (Exception e) {
            Logger.logError(LoginSdk.TAG, "pick up avatar failure", e);
        }

        sendResult(9001, "pick up avatar failure");
        ToastManager.makeSafeToast(UserInfoEditActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getTitleText() {
        return "编辑资料";
    }

    /**
     * A static accessor so the anonymous nickname listener can read the current userInfo.
     */
    public static LoginSdkUserInfo getUserInfo(UserInfoEditActivity activity) {
        return activity.userInfo;
    }
}
