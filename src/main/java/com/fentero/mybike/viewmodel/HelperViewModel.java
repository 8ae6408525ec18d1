/*
 * Loads help topics from a repository off the main thread and exposes them as LiveData.
 * getHelperData rebuilds the stored help data and posts the top-level groups to helpers, and
 * getSubHelperData posts the entries of one group to subHelpers. Both run their repository calls
 * on the io scheduler, deliver on the main thread and register each subscription in the inherited
 * disposable container.
 */
package com.fentero.mybike.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.HelperGroup;
import com.fentero.mybike.models.tables.Helper;
import com.fentero.mybike.repo.HelperRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class HelperViewModel extends BaseViewModel {
    private MutableLiveData<List<HelperGroup>> helpers = new MutableLiveData<>();
    private MutableLiveData<List<Helper>> subHelpers = new MutableLiveData<>();
    private HelperRepository repository;

    public HelperViewModel(HelperRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<List<HelperGroup>> getHelpers() {
        return helpers;
    }

    public MutableLiveData<List<Helper>> getSubHelpers() {
        return subHelpers;
    }

    /**
     * The three repository calls run in order inside one callable, so the query sees the freshly
     * inserted rows; every call to this method clears and refills the data again.
     */
    public void getHelperData() {
        // 重建資料後查表
        disposable.add(Single.fromCallable(new Callable<List<HelperGroup>>() {
            @Override
            public List<HelperGroup> call() throws Exception {
                repository.delateAll();
                repository.insertAll();
                return repository.getAllHelperData();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HelperGroup>>() {
                    @Override
                    public void accept(List<HelperGroup> list) throws Exception {
                        helpers.postValue(list);
                    }
                }));
    }

    /**
     * group is captured by the callable and passed unchanged to getSubGroup, and the resulting
     * list is posted as it is, even when empty.
     */
    public void getSubHelperData(final String group) {
        // 查子項目
        disposable.add(Single.fromCallable(new Callable<List<Helper>>() {
            @Override
            public List<Helper> call() throws Exception {
                return repository.getSubGroup(group);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Helper>>() {
                    @Override
                    public void accept(List<Helper> list) throws Exception {
                        subHelpers.postValue(list);
                    }
                }));
    }
}
