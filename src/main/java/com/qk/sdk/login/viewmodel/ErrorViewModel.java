/*
 * Base AndroidViewModel holding one shared error LiveData; subclasses set ErrResult values on it
 * and screens subscribe through observeError.
 */
package com.qk.sdk.login.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.qk.sdk.login.bean.result.ErrResult;

public class ErrorViewModel extends AndroidViewModel {
    /**
     * Public, so subclasses set it directly; it holds only the most recent error.
     */
    public MutableLiveData<ErrResult> error = new MutableLiveData<>();

    public ErrorViewModel(@NonNull Application application) {
        super(application);
    }

    public void observeError(LifecycleOwner owner, Observer<ErrResult> observer) {
        error.observe(owner, observer);
    }
}
