/*
 * Serves the inbox screen: it loads all stored messages into inboxs, marks messages read, and
 * deletes them, each as an Rx job on the io scheduler added to the shared disposable. readAll
 * reloads the list afterwards so observers see the new state, while uploadReadStatus and
 * deleteInbox do not reload.
 */
package com.fentero.mybike.viewmodel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.repo.VehicleRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotifyInboxViewModel extends BaseViewModel {
    private MutableLiveData<List<Inbox>> inboxs = new MutableLiveData<>();
    private VehicleRepository vehicleRepository;

    NotifyInboxViewModel(VehicleRepository vehicleRepository) {
        this.vehicleRepository = vehicleRepository;
    }

    public MutableLiveData<List<Inbox>> getInboxs() {
        return inboxs;
    }

    public void getInboxMsg(){
        disposable.add(Single.fromCallable(()-> vehicleRepository.getAllMessage())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(inbox-> inboxs.postValue(inbox)));
    }

    /**
     * Marks entries 0 through count (inclusive) as read in place, but only when the list is
     * non-empty and count is below its size. For example, count 2 marks the first three. The whole
     * list is then written through uploadMessage, even if nothing changed.
     */
    public void uploadReadStatus(int count, List<Inbox> inboxList){
        Log.e("uploadReadStatus ",count +" " +inboxList.size());
        if(inboxList.size() != 0&&count < inboxList.size()){
            for(int x = 0;x<=inboxList.size();x++){
                if(x <= count){
                    inboxList.get(x).setRead(true);
                }
            }
        }
        disposable.add(Completable.fromCallable(()->{
            Inbox[] messages = new Inbox[inboxList.size()];
            messages = inboxList.toArray(messages);
            vehicleRepository.uploadMessage(messages);
            return 0;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe());
    }

    /**
     * Marks every message read in storage, then calls getInboxMsg so inboxs is refreshed.
     */
    public void readAll(){
        disposable.add(Completable.fromCallable(()->{
            vehicleRepository.uploadAllRead();
            return 0;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->getInboxMsg()));
    }

    /**
     * Deletes the message with this id and leaves inboxs as it was until it is loaded again.
     */
    public void deleteInbox(Long id){
        disposable.add(Completable.fromCallable(()-> vehicleRepository.deleteMessage(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }
}
