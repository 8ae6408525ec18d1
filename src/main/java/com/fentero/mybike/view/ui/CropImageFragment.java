/*
 * Lets the user crop an image from a Uri into a circle and save it as the account picture or a
 * vehicle photo, then marks it for upload. onCreate reads the Uri, tag and vehicle id arguments,
 * and onCreateView loads the image into the CropImageView. The check button starts a chain: crop,
 * then cropCallback, then a save to the file picked by getSaveUri, then saveCallback. saveCallback
 * shrinks the saved file, flags the record in a repository, and starts an upload or schedules a
 * job. The finished flag lets the screen close at once if resumed, or later in onResume.
 */
package com.fentero.mybike.view.ui;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fentero.mybike.R;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.repo.AuthRepository;
import com.fentero.mybike.repo.VehicleRepository;
import com.fentero.mybike.repo.local.AppDatabase;
import com.fentero.mybike.service.UploadImageJobService;
import com.fentero.mybike.utils.FileUtils;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.utils.UploadUtil;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public class CropImageFragment extends BaseFragment {

    //Key
    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_VID = "KEY_VID";
    public static final String TAG_ACCOUNT = "TAG_ACCOUNT";
    public static final String TAG_VEHICLE = "TAG_VEHICLE";

    @BindView(R.id.crop_img)
    CropImageView cropImg;

    private Unbinder unbinder;
    private FragmentManager fm;
    private AuthRepository authRepository;
    private VehicleRepository vehicleRepository;

    private Uri uri;
    private File file;
    private String tag;
    private long vid;
    /**
     * Passed as the initial frame rectangle when loading; nothing in this class assigns it.
     */
    private RectF rectF = null;
    /**
     * Set by saveCallback once the image is saved; onResume pops the screen when it is true.
     */
    private boolean finished;

    public static CropImageFragment newInstance(Uri uri, String tag, long vid) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_URI, uri);
        args.putString(KEY_TAG, tag);
        args.putLong(KEY_VID, vid);
        CropImageFragment fragment = new CropImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //生命週期-fragment建立
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            uri = bundle.getParcelable(KEY_URI);
            tag = bundle.getString(KEY_TAG);
            // Defaults to 0 when absent, and saveCallback treats 0 as no vehicle to flag.
            vid = bundle.getLong(KEY_VID, 0);

            // The repositories exist only when arguments were given, which newInstance always
            // does.
            AppDatabase db = AppDatabase.getInstance(ba);
            authRepository = AuthRepository.getInstance(db);
            vehicleRepository = VehicleRepository.getInstance(db);
        }
    }

    //生命週期-fragment建立檢視
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crop_image, container, false);
        unbinder = ButterKnife.bind(this, view);

        fm = ((MainActivity) mActivity).getSupportFragmentManager();

        initView();

        return view;
    }

    private void initView() {
        // Leaves the screen when no image Uri was passed.
        if (uri == null) fm.popBackStack();

        //圓形態
        cropImg.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);

        // Loading runs asynchronously, and both callbacks are empty, so a failed load shows
        // nothing to the user.
        cropImg
                .load(uri)
                .initialFrameRect(rectF)
                .useThumbnail(false)
                .execute(new LoadCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    //元件點擊監聽
    @OnClick({R.id.toolbar_back_btn,
            R.id.toolbar_rotate_btn,
            R.id.toolbar_check_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn://返回
                fm.popBackStack();
                break;
            case R.id.toolbar_rotate_btn://旋轉圖片
                cropImg.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.toolbar_check_btn://確認裁剪圖片
                showLoadingDialog("相片處理中，請等待...");
                // Cropping runs asynchronously. The loading dialog is closed in saveCallback, or
                // in the onError of cropCallback or saveCallback on failure.
                cropImg.crop(uri).execute(cropCallback);
                break;
        }
    }

    /**
     * Turns the cropped bitmap into a circular one and saves it as a PNG at quality 100 to the Uri
     * from getSaveUri.
     */
    private CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
            Bitmap outputBitmap = PhotoUtil.cropCircleBitmap(cropped);
            // getSaveUri() is evaluated before the save starts, so the file field that
            // saveCallback reads is already set.
            cropImg.save(outputBitmap).compressFormat(Bitmap.CompressFormat.PNG).compressQuality(100)
                    .execute(getSaveUri(), saveCallback);
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(mActivity, "相片處理錯誤", Toast.LENGTH_LONG).show();
            dismissLoadingDialog();
        }
    };

    private SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            Bitmap outputBitmap;
            try{
                // Reads the saved file back through getSmallBitmap with 300 by 300 and writes
                // bitmap2ByteArray's bytes over the same file. An IOException is only printed, and
                // the upload flags below are still set.
                outputBitmap = PhotoUtil.getSmallBitmap(file.getAbsolutePath(), 300, 300);
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                try {
                    sink.write(PhotoUtil.bitmap2ByteArray(outputBitmap));
                } finally {
                    // The finally block closes the sink even when the write throws.
                    sink.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // When online, the flag is set and the upload is started on a background thread. When
            // offline, the flag is set and the upload job waits for the network.
            if (ba.checkNetworkStatus()) {
                // tag must be non-null here; any tag other than TAG_ACCOUNT is handled as a
                // vehicle photo.
                if (tag.equals(TAG_ACCOUNT)) {//更新使用者大頭貼
                    new Thread(() -> {
                        authRepository.setImgUpdated(true);
                        UploadUtil.image(true, false);
                    }).start();
                } else {
                    if (vid != 0) {//更新車輛照片
                        new Thread(() -> {
                            vehicleRepository.setImgUploadById(vid, true);
                            UploadUtil.image(false, true);
                        }).start();
                    }
                }
            } else {
                new Thread(() -> {
                    if (tag.equals(TAG_ACCOUNT)) {//更新使用者大頭貼
                        authRepository.setImgUpdated(true);
                    } else {
                        if (vid != 0) {//更新車輛照片
                            vehicleRepository.setImgUploadById(vid, true);
                        }
                    }
                    UploadImageJobService.schedule(ba);
                }).start();
            }

            // Leaves the screen at once, without waiting for the background threads; while the
            // app is in the background the pop waits for onResume.
            dismissLoadingDialog();
            finished = true;
            if (isResumed()) fm.popBackStack();
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(mActivity, "相片處理錯誤", Toast.LENGTH_LONG).show();
            dismissLoadingDialog();
        }
    };

    /**
     * Chooses the target file and Uri by tag and, as a side effect, stores the file in the field.
     * For example, TAG_VEHICLE with vid 5 uses PhotoUtil.createVehicleImg(5) and
     * PhotoUtil.getVehicleImgUri(5).
     */
    private Uri getSaveUri() {
        Uri saveUri = null;
        file = null;

        if (tag.equals(TAG_ACCOUNT)) {
            file = PhotoUtil.createUserImg();
            createFile(file);
            saveUri = PhotoUtil.getUserImgUri();
        } else {
            file = PhotoUtil.createVehicleImg(vid);
            createFile(file);
            saveUri = PhotoUtil.getVehicleImgUri(vid);
        }

        return saveUri;
    }

    private void createFile(File outputFile) {
        // Creates the file only when it is missing; a creation failure is printed and the save
        // still goes ahead.
        if (!FileUtils.isExist(outputFile)) {
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a pop that saveCallback deferred because the fragment was not resumed.
        if (finished) fm.popBackStack();
    }

    //生命週期-fragment銷毀檢視
    @Override
    public void onDestroyView() {
        // Closes any open loading dialog before the views are unbound, and unbind then nulls
        // cropImg.
        dismissLoadingDialog();
        unbinder.unbind();
        super.onDestroyView();
    }
}
