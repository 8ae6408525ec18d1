/*
 * Uploads locally changed profile and vehicle photos as multipart forms, sending one blocking
 * request per image. image() is the entry point, and its two flags choose which kinds to send. The
 * user part runs only while the auth repository reports its image as updated, and the vehicle part
 * loops over the IDs the vehicle repository lists for upload. Each form pairs a "data" field with
 * an "image" file from PhotoUtil's paths. The data field is account and token from
 * SharedPreferencesUtil, serialized by GsonUtil and passed through CryptoUtil.encrypt. After a
 * call completes without an IOException, the matching pending flag is cleared, so a failed network
 * call leaves the image queued for a later run.
 */
package com.fentero.mybike.utils;

import android.content.Context;
import android.util.Log;

import com.fentero.mybike.core.base.BaseApplication;
import com.fentero.mybike.models.api.request.UserImageRequest;
import com.fentero.mybike.models.api.request.VehicleImageRequest;
import com.fentero.mybike.models.api.response.BaseResponse;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.local.AppDatabase;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UploadUtil {
    /**
     * Resolved when UploadUtil is first loaded, so the preferences singleton exists from then on.
     * Account and token are still read fresh on each call.
     */
    private static SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

    /**
     * call.execute() blocks the calling thread until the server answers, so this must run off the
     * main thread. The two parts are independent, and with both flags false nothing is sent.
     */
    public static void image(boolean isUploadUserImage, boolean isUploadVehicleImage) {
        Context context = BaseApplication.getInstance();
        AppDatabase db = AppDatabase.getInstance(context);

        if (isUploadUserImage) {
            AuthRepository userRepository = AuthRepository.getInstance(db);
            boolean imgUpdated = userRepository.getImgUpdated();
            // Nothing is sent unless the repository marks the user image as changed.
            if (imgUpdated) {
                RequestBody userFileBody = getUserRequestFile();
                // A missing image file is only logged, and the updated flag stays set, so the
                // image is tried again on the next call.
                if (userFileBody == null) {
                    Log.d("test", "doInBackground: user file body is null");
                } else {
                    // The name comes from the stored account, so account "abc" gives "abc.png".
                    String fileName = sp.getAccount() + ".png";
                    RequestBody body = new MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("data", getUserRequestDate())
                            .addFormDataPart("image", fileName, userFileBody)
                            .build();
                    Call<BaseResponse> call = userRepository.uploadUserImg(body);
                    BaseResponse baseResponse = null;
                    try {
                        // Retrofit's body() is null for an unsuccessful HTTP response, which is
                        // why the log guards against null.
                        baseResponse = call.execute().body();
                        Log.d("test", "doInBackground: user image upload status is " + (baseResponse == null ? null : baseResponse.getStatus()));
                        // Reached whenever the call returns, whatever the status or body. Only an
                        // IOException keeps the image pending.
                        userRepository.setImgUpdated(false);
                    } catch (IOException e) {
                        Log.e("test", "doInBackground: user image upload fail");
                        e.printStackTrace();
                    }
                }
            }
        }

        if (isUploadVehicleImage) {
            VehicleRepository vehicleRepository = VehicleRepository.getInstance(db);
            List<Long> vehicleIds = vehicleRepository.getUploadVehicleId();
            // An empty list skips the loop entirely.
            if (vehicleIds.size() > 0) {
                for (Long Id : vehicleIds) {
                    // The try/catch is inside the loop, so one vehicle failing does not stop the
                    // rest from being sent.
                    RequestBody vehicleFileBody = getVehicleRequestFile(Id);
                    if (vehicleFileBody == null) {
                        Log.d("test", "doInBackground: vehicle file body is null");
                    } else {
                        // Locale.US keeps the digits ASCII, so vehicle 42 gives "vehicle_42.png".
                        String fileName =  String.format(Locale.US, "vehicle_%d.png", Id);
                        RequestBody body = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM)
                                .addFormDataPart("data", getVehicleRequestData(Id))
                                .addFormDataPart("image", fileName,getVehicleRequestFile(Id))
                                .build();
                        Call<BaseResponse> call = vehicleRepository.uploadVehicleImg(body);
                        BaseResponse baseResponse = null;
                        try {
                            baseResponse = call.execute().body();
                            Log.d("test", "doInBackground: vehicle image upload status is " + (baseResponse == null ? null : baseResponse.getStatus()));
                            // Clears only this vehicle's pending flag, after its call returns
                            // without an IOException.
                            vehicleRepository.setImgUploadById(Id, false);
                        } catch (IOException e) {
                            Log.e("test", "doInBackground: vehicle image upload fail");
                            e.printStackTrace();
                        }
                    }
                }
            }
        }


    }

    /**
     * Builds the encrypted "data" form field from the current account and token.
     */
    private static String getUserRequestDate() {
        String account = sp.getAccount();
        String token = sp.getToken();
        UserImageRequest request = new UserImageRequest(account, token);
        String data = GsonUtil.toString(request);
        return CryptoUtil.encrypt(data);
    }

    /**
     * Returns null when PhotoUtil's user image path has no file. image() treats that as nothing to
     * upload.
     */
    private static RequestBody getUserRequestFile() {
        File file = PhotoUtil.createUserImg();
        if (FileUtils.isExist(file)) {
            return RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } else {
            return null;
        }
    }

    /**
     * Same as the user case, but for the file PhotoUtil derives from the given vehicle ID.
     */
    private static RequestBody getVehicleRequestFile(long vehicleId) {
        File file = PhotoUtil.createVehicleImg(vehicleId);
        if (FileUtils.isExist(file)) {
            return RequestBody.create(MediaType.parse("multipart/form-data"), file);
        } else {
            return null;
        }
    }

    /**
     * Adds the vehicle ID to account and token before serializing and encrypting, so the server
     * knows which vehicle the image belongs to.
     */
    private static String getVehicleRequestData(long vehicleId) {
        String account = sp.getAccount();
        String token = sp.getToken();
        VehicleImageRequest request = new VehicleImageRequest(account, token, vehicleId);
        String data = GsonUtil.toString(request);
        return CryptoUtil.encrypt(data);
    }

}
