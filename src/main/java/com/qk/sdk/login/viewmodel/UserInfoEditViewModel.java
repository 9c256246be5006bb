/*
 * Edits the user's profile in two ways. One is a nickname change. The other decodes an avatar,
 * shrinks it, writes it to one fixed PNG file, uploads it, then saves the returned URL into the
 * profile. Both paths mutate the LoginSdkUserInfo passed in and republish that same object through
 * userInfo. Every failure becomes an ErrResult with code 9003 whose message names the failing
 * step.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.base.clog.Logger;
import com.qk.sdk.core.stats.SdkStatsSender;
import com.qk.sdk.core.utils.ExternalStorageUtils;
import com.qk.sdk.login.LoginSdk;
import com.qk.sdk.login.bean.LoginSdkUserInfo;
import com.qk.sdk.login.bean.request.UserInfoUpdateRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.network.UserInfoService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class UserInfoEditViewModel extends ErrorViewModel {

    public MutableLiveData<LoginSdkUserInfo> userInfo = new MutableLiveData<>();
    /**
     * Subscription of the most recent uploadAvatar call; a second call replaces the reference, so
     * only the latest one is disposed in onCleared.
     */
    public Disposable uploadDisposable;

    public UserInfoEditViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeUserInfo(LifecycleOwner owner, Observer<LoginSdkUserInfo> observer) {
        userInfo.observe(owner, observer);
    }

    public void updateNickName(final String nickName, final LoginSdkUserInfo loginSdkUserInfo){
        // The request carries the stored avatar URL, guid and token, so only the nickname differs
        // from the current info.
        UserInfoUpdateRequest request = new UserInfoUpdateRequest.Builder()
                .avatarUrl(loginSdkUserInfo.getAvatarUrl())
                .guid(loginSdkUserInfo.getGuid())
                .token(loginSdkUserInfo.getToken())
                .nickName(nickName)
                .build();
        UserInfoService.updateUserInfo(request, new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                loginSdkUserInfo.setNickName(nickName);
                userInfo.setValue(loginSdkUserInfo);
            }

            @Override
            public void onFail(int code, String s) {
                // The service code and message are dropped; callers only see code 9003.
                error.setValue(new ErrResult(9003, "upload user info failure"));
            }
        });
    }

    public void uploadAvatar(String path, final LoginSdkUserInfo info){
        // Observable.just emits the path once subscribed, and observeOn(io) runs the map step on
        // an IO thread.
        uploadDisposable = Observable.just(path).observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    // scales the image down to at most 300x300 and saves it as a PNG
                    @Override
                    public File apply(String s) throws Exception {
                        // decodeFile returns null for a missing or undecodable file; getWidth then
                        // throws, and the error consumer reports a compress failure.
                        Bitmap bitmap = BitmapFactory.decodeFile(s);
                        if (bitmap.getWidth() > 300 || bitmap.getHeight() > 300) {
                            // extractThumbnail center-crops to exactly 300x300, so a 600x400 photo
                            // or a 1000x200 strip both come out 300x300, while a 300x200 image
                            // skips this step.
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 300, 300);
                        }
                        String dir = ExternalStorageUtils.getStorageDir(getApplication());
                        // Fixed name: each upload overwrites the previous headicon.png, since
                        // FileOutputStream truncates it.
                        File file = new File(dir, "headicon.png");
                        try {
                            file.createNewFile();
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            // Write errors are only logged and the file is still returned, so the
                            // upload goes ahead with whatever the file holds.
                            Logger.logError(LoginSdk.TAG, "compress error ", e);
                        }
                        return file;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File file) throws Exception {
                        UserInfoService.uploadAvatar(file, new GeneralCallback<String>() {
                            @Override
                            public void onSuccess(final String s) {
                                // s is the URL returned by the upload; the update sends it with
                                // the info's current guid, token and nickname.
                                UserInfoUpdateRequest request = new UserInfoUpdateRequest.Builder()
                                        .avatarUrl(s)
                                        .guid(info.getGuid())
                                        .token(info.getToken())
                                        .nickName(info.getNickName())
                                        .build();
                                UserInfoService.updateUserInfo(request, new GeneralCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        // Fires only when both upload and update succeed; the
                                        // failure branch sends the same event name with the
                                        // message.
                                        SdkStatsSender.sendEvent("upload_avatar");
                                        info.setAvatarUrl(s);
                                        userInfo.setValue(info);
                                    }

                                    @Override
                                    public void onFail(int code, String s) {
                                        SdkStatsSender.sendEvent("upload_avatar",s);
                                        error.setValue(new ErrResult(9003,"upload user info failure"));
                                    }
                                });
                            }

                            @Override
                            public void onFail(int code, String s) {
                                error.setValue(new ErrResult(9003,"upload avatar failure"));
                            }
                        });

                    }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for exceptions thrown in the map step, such as a null bitmap;
                        // upload and update failures never come here.
                        error.setValue(new ErrResult(9003,"compress avatar failure"));
                    }
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops delivery to the Rx consumers once the ViewModel is cleared; callbacks
        // already handed to UserInfoService are not part of the subscription.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()){
            uploadDisposable.dispose();
        }
    }
}
