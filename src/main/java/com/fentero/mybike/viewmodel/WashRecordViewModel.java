/*
 * Loads a vehicle's wash records from WashRepository on the io scheduler and posts them to the
 * records LiveData that getRecords exposes. A failed load only prints its stack trace, so the
 * LiveData keeps its previous list.
 */
package com.fentero.mybike.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.tables.WashRecord;
import com.fentero.mybike.repo.WashRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WashRecordViewModel extends BaseViewModel {
    private MutableLiveData<List<WashRecord>> records = new MutableLiveData<>();
    private WashRepository repository;

    WashRecordViewModel(WashRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<List<WashRecord>> getRecords() {
        return records;
    }

    /**
     * Each call adds a new subscription, and the list that arrives last is the one that stays
     * posted.
     */
    public void getWashRecord(long vid) {
        disposable.add(Single.fromCallable(() -> repository.getRecordByVid(vid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        next -> records.postValue(next),
                        Throwable::printStackTrace
                ));
    }
}
