/*
 * Base class for the app's ViewModels. It exposes a LiveData for the loading indicator's state and
 * a CompositeDisposable for subclasses' Rx subscriptions, which is cleared when the ViewModel is
 * cleared.
 */
package com.fentero.mybike.core.base;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fentero.mybike.models.ShowLoadingBean;
import com.fentero.mybike.utils.SharedPreferencesUtil;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {
    protected BaseApplication ba = BaseApplication.getInstance();
    protected Resources res = ba.getResources();
    protected SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
    protected CompositeDisposable disposable = new CompositeDisposable();
    protected MutableLiveData<ShowLoadingBean> showLoading;
    /**
     * A single bean instance is changed and posted again on every update.
     */
    protected ShowLoadingBean showLoadingBean;

    public BaseViewModel() {
        showLoading = new MutableLiveData<>();
        showLoadingBean = new ShowLoadingBean(true);
    }

    public MutableLiveData<ShowLoadingBean> getShowLoading() {
        return showLoading;
    }

    @Override
    protected void onCleared() {
        disposable.clear();
        super.onCleared();
    }

    protected void setShowLoading(boolean isShow, String content) {
        showLoadingBean.setShow(isShow);
        showLoadingBean.setContent(content);

        // postValue can be called from any thread but delivers later on the main thread. If
        // several posts happen before delivery, only the last value is delivered.
        showLoading.postValue(showLoadingBean);
    }
}
