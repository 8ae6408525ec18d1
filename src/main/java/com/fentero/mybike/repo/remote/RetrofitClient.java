/*
 * Creates one Retrofit proxy for each service interface in this package, all from a Retrofit
 * instance that RetrofitBuilder produces. The constructor stores that instance in a static field
 * and then builds every proxy through create. Callers call getInstance and read proxies through
 * the getters.
 */
package com.fentero.mybike.repo.remote;

import com.fentero.mybike.repo.remote.service.CertificateService;
import com.fentero.mybike.repo.remote.service.CommonStoreService;
import com.fentero.mybike.repo.remote.service.InsuranceService;
import com.fentero.mybike.repo.remote.service.OilPriceService;
import com.fentero.mybike.repo.remote.service.VehicleRecordService;
import com.fentero.mybike.repo.remote.service.VehicleService;
import com.fentero.mybike.repo.remote.service.VoiceDetailService;

import retrofit2.Retrofit;

public class RetrofitClient {
    private static Retrofit retrofit;
    private static RetrofitClient retrofitClient;
    private OilPriceService oilPriceService;
    private CertificateService certificateService;
    private VehicleService vehicleService;
    private VoiceDetailService voiceDetailService;
    private VehicleRecordService recordService;
    private InsuranceService insuranceService;
    private CommonStoreService commonStoreService;

    private RetrofitClient() {
        // This must come before the create calls, because create reads the static field, which is
        // null on the first construction.
        retrofit = RetrofitBuilder.buildRetrofit();
        oilPriceService = create(OilPriceService.class);
        certificateService = create(CertificateService.class);
        vehicleService = create(VehicleService.class);
        voiceDetailService = create(VoiceDetailService.class);
        recordService = create(VehicleRecordService.class);
        insuranceService = create(InsuranceService.class);
        commonStoreService = create(CommonStoreService.class);
    }

    /**
     * Each call builds a new client and a new Retrofit, and replaces the static references. The
     * stored instance is never reused, so proxies from an earlier call stay bound to their old
     * Retrofit.
     */
    public static synchronized RetrofitClient getInstance() {
        retrofitClient = new RetrofitClient();
        return retrofitClient;
    }

    /**
     * The new client swaps in a fresh static Retrofit, but only commonStoreService on this object
     * is rebuilt from it. The other six proxies here keep the Retrofit they were created with.
     */
    public void updateBaseUrl() {
        retrofitClient = new RetrofitClient();
        commonStoreService = create(CommonStoreService.class);
    }

    private <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public OilPriceService getOilPriceService() {
        return oilPriceService;
    }

    public CertificateService getCertificateService() {
        return certificateService;
    }

    public VehicleService getVehicleService() {
        return vehicleService;
    }

    public VoiceDetailService getVoiceDetailService() {
        return voiceDetailService;
    }

    public VehicleRecordService getRecordService() {
        return recordService;
    }

    public InsuranceService getInsuranceService() {
        return insuranceService;
    }

    public CommonStoreService getCommonStoreService() {
        return commonStoreService;
    }
}
