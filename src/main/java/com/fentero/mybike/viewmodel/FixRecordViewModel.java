/*
 * Loads the repair records of one vehicle off the main thread and publishes them through the
 * records LiveData. The view reads the records through getRecords and triggers each load with
 * getFixRecord.
 */
package com.fentero.mybike.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.tables.FixRecord;
import com.fentero.mybike.repo.FixRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FixRecordViewModel extends BaseViewModel {

    private MutableLiveData<List<FixRecord>> records;
    private FixRepository repository;

    FixRecordViewModel(FixRepository repository) {
        records = new MutableLiveData<>();
        this.repository = repository;
    }

    public MutableLiveData<List<FixRecord>> getRecords() {
        return records;
    }

    /**
     * The repository query runs inside Single.fromCallable on the IO scheduler. The result is
     * posted on the main thread. An error is only printed, so records keeps its previous value.
     */
    public void getFixRecord(long vid) {

        disposable.add(
                Single.fromCallable(() -> {
                    List<FixRecord> recordsData = repository.getRecordByVid(vid);
                    return recordsData;

                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(recordsData -> {
                            records.postValue(recordsData);
                                }, Throwable::printStackTrace
                        )
        );
    }
}
