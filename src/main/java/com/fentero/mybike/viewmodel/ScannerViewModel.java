/*
 * Turns a scanned barcode string into an e-invoice detail query. Fixed character ranges supply the
 * invoice number, term, date, random number and seller ID. These are sent as a parameter map to
 * the URL in config_einvoice_url through VoiceDetailService. A failed call is retried up to three
 * times. Only a reply with code "200" and status "已確認" is posted to redetailRsponse; every other
 * outcome goes to NetworkError.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.R;
import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.ServerException;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.response.VoiceDetailResponse;
import com.fentero.mybike.repo.remote.RetrofitClient;
import com.fentero.mybike.repo.remote.service.VoiceDetailService;
import com.fentero.mybike.utils.CalendarUtil;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class ScannerViewModel extends BaseViewModel {

    private final VoiceDetailService voiceService = RetrofitClient.getInstance().getVoiceDetailService();

    private MutableLiveData<Boolean> showLoading = new MutableLiveData<>();
    private MutableLiveData<VoiceDetailResponse> redetailRsponse = new MutableLiveData<>();

    public MutableLiveData<Boolean> isShowLoading() {
        return showLoading;
    }

    public MutableLiveData<VoiceDetailResponse> getRedetailRsponse() {
        return redetailRsponse;
    }

    public void callVoiceDetail(Context mContext, String barcode) {

        // Shorter barcodes are ignored without any feedback.
        if (barcode.length() < 52)
            return;

        StringBuffer buffer = new StringBuffer(barcode);
        Map<String, String> map = new HashMap();

        // substring(45, 53) needs 53 characters, so a 52-character barcode passes the check above
        // but throws here. That throw, or a non-numeric term, ends the call in the catch with no
        // request sent.
        try {

            map.put("version", "0.6");
            map.put("type", "Barcode");
            map.put("invNum", buffer.substring(0, 10)); //0~9
            map.put("action", "qryInvDetail");
            map.put("generation", "V2");
            // The term is the first five date characters; an odd value is raised to the next even
            // one. For example, 10905 becomes 10906, while 10904 stays.
            map.put("invTerm", Integer.parseInt(buffer.substring(10, 15)) % 2 == 0 ? buffer.substring(10, 15) : "" + (Integer.parseInt(buffer.substring(10, 15)) + 1));
            map.put("invDate", CalendarUtil.getInstance().voiceDateTransform(buffer.substring(10, 17))); //10~16
            map.put("UUID", ba.getUUID());
            map.put("randomNumber", buffer.substring(17, 21));
            map.put("appID", "YOUR_EINVOICE_APP_ID");
            map.put("encrypt", buffer.substring(17, 21));
            map.put("sellerID", buffer.substring(45, 53)); // 賣方統編
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Log.e("getDetail", "getDetail API" + map);
        disposable.add(voiceService.getDetail(res.getString(R.string.config_einvoice_url), map)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<VoiceDetailResponse>, SingleSource<VoiceDetailResponse>>() {
                    @Override
                    public SingleSource<VoiceDetailResponse> apply(Response<VoiceDetailResponse> response) throws Exception {

                        // RxJava 2 rejects null in Single.just. A reply without a body, such as a
                        // non-2xx one, therefore becomes an error and triggers a retry.
                        return Single.just(response.body());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .retry(3)
                .subscribe(new Consumer<VoiceDetailResponse>() {
                               @Override
                               public void accept(VoiceDetailResponse response) throws Exception {

                                   // Even with code "200", any invoice status other than "已確認" is
                                   // reported as an error instead of being posted.
                                   if (response.getCode().equals("200")) {

                                       if (response.getInvStatus().equals("已確認")) {

                                           redetailRsponse.postValue(response);
                                       } else {

                                           NetworkError.error(mContext, new ServerException("無法取得發票資料"));
                                       }
                                   } else {

                                       NetworkError.error(mContext, new ServerException(response.getMsg()));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                NetworkError.error(mContext, e);
                            }
                        }));
    }
}
