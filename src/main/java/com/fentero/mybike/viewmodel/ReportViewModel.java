/*
 * Loads a vehicle's monthly report for a month that the caller steps through.
 * getCurrentMonthAdapter must run first: it stores the caller's Calendar as currentCalendar,
 * returns the labels for the previous, current and next month, and requests the report.
 * changeCalendar then moves that same Calendar object and requests again. Each request sends the
 * token, the vehicle id and a yyyy-MM month, encrypted, and the decrypted ReportResponse is posted
 * to report.
 */
package com.fentero.mybike.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fentero.mybike.core.NetworkError;
import com.fentero.mybike.core.base.BaseViewModel;
import com.fentero.mybike.models.api.request.ReportRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.models.api.response.ReportResponse;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.utils.CalendarUtil;
import com.fentero.mybike.utils.CryptoUtil;
import com.fentero.mybike.utils.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportViewModel extends BaseViewModel {

    private VehicleRepository repository;
    private Calendar currentCalendar;
    private CalendarUtil calendarUtil = CalendarUtil.getInstance();
    private MutableLiveData<ReportResponse> report = new MutableLiveData<>();

    ReportViewModel(VehicleRepository vehicleRepository) {
        this.repository = vehicleRepository;
    }

    public MutableLiveData<ReportResponse> getReport() {
        return report;
    }

    // 取得當前日期前後月的字串 + reload報告
    public List<String> getCurrentMonthAdapter(long vid, Context mContext, Calendar currentCalendar) {

        List<String> codes = new ArrayList<>();
        // The caller's Calendar object itself is kept, so the add in changeCalendar also moves the
        // caller's instance.
        this.currentCalendar = currentCalendar;
        Calendar previousCalendar = calendarUtil.addCalendarMonth(currentCalendar, -1);
        Calendar nextCalendar = calendarUtil.addCalendarMonth(currentCalendar, 1);

        codes.add(getCalendarString(previousCalendar));
        codes.add(getCalendarString(currentCalendar));
        codes.add(getCalendarString(nextCalendar));

        // 載入當月報告
        getCurrentReport(vid, mContext);

        return codes;
    }

    // 隨著按鈕更換 Calendar
    public String changeCalendar(int CalendarString, long vid, Context mContext) {

        currentCalendar.add(Calendar.MONTH, CalendarString);

        // 更換report資料
        getCurrentReport(vid, mContext);

        // Returns the label one further step away from the new month. For example, stepping +1
        // from March sets April and returns May's label, while stepping -1 returns the month
        // before the new one.
        return getCalendarString(calendarUtil.addCalendarMonth(currentCalendar, CalendarString));
    }

    private String getCalendarString(Calendar calendar) {

        return CalendarUtil.getInstance().getTabFormat(calendar.getTime());
    }

    private void getCurrentReport(long vid, Context mContext) {

        // Locale.US keeps the month digits ASCII whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.US);
        String date = format.format(currentCalendar.getTime());

        String data = CryptoUtil.encrypt(GsonUtil.toString(new ReportRequest(sp.getToken(), vid, date)));
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), data);

        disposable.add(repository.getReport(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                        setShowLoading(true, "Loading...");
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {

                        setShowLoading(false, "");
                    }
                })
                .subscribe(new Consumer<BaseResponse>() {
                               @Override
                               public void accept(BaseResponse response) throws Exception {

                                   // A rejected reply posts nothing, so report keeps its previous
                                   // value.
                                   if (response.isSuccess(mContext)) {
                                       Log.e("AAAAAAAA", CryptoUtil.decrypt(response.getData()) + " ");
                                       ReportResponse reportResponse =
                                               GsonUtil.toBean(CryptoUtil.decrypt(response.getData()), ReportResponse.class);
                                       report.postValue(reportResponse);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {

                                NetworkError.error(mContext, e);
                                // On error, an empty ReportResponse is posted so observers replace
                                // the previous month's data.
                                report.postValue(new ReportResponse());
                            }
                        }));
    }
}
