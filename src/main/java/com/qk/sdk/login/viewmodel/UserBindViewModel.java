/*
 * Extends the captcha ViewModel with a call that binds a tourist account through BindService and
 * publishes that account on success.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.alpha.core.base.GeneralCallback;
import com.qk.sdk.login.bean.request.TouristBindRequest;
import com.qk.sdk.login.bean.result.ErrResult;
import com.qk.sdk.login.network.BindService;

public class UserBindViewModel extends CaptchaViewModel {
    public MutableLiveData<String> bindResult = new MutableLiveData<>();

    public UserBindViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeBindResult(LifecycleOwner lifecycleOwner, Observer<String> observer) {
        bindResult.observe(lifecycleOwner, observer);
    }

    public void bindTourist(final TouristBindRequest request) {
        BindService.bindTourist(request, new GeneralCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Publishes the account taken from the request, not from the response, which is
                // ignored; request is final so the callback can read it.
                bindResult.setValue(request.getAccount());
            }

            @Override
            public void onFail(int code, String msg) {
                // Builds the ErrResult directly with 6 beside the service code and message,
                // instead of calling postError; this call never changes loading.
                error.setValue(new ErrResult(6, code, msg));
            }
        });
    }
}
