/*
 * Loads the upgrade records stored for one vehicle id off the main thread and posts the list to
 * records. Errors are only printed, so records keeps its previous value.
 */
package com.fentero.mybike.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.tables.UpgradeRecord;
import com.fentero.mybike.repo.UpgradeRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UpgradeRecordViewModel extends BaseViewModel {

    private UpgradeRepository repository;

    private MutableLiveData<List<UpgradeRecord>> records = new MutableLiveData<>();

    UpgradeRecordViewModel(UpgradeRepository repository) {
        this.repository = repository;
    }

    public MutableLiveData<List<UpgradeRecord>> getRecords() {
        return records;
    }

    public void getUpgradeRecord(long vid){

        disposable.add(Single.fromCallable(()->repository.getRecordByVid(vid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res->records.postValue(res), Throwable::printStackTrace)
        );
    }
}
