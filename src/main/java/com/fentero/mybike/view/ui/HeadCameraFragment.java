/*
 * Photographs a round image for either the user account or a single vehicle. newInstance stores
 * which one (TAG_ACCOUNT or TAG_VEHICLE) and the vehicle id, the shutter button calls
 * CameraUtil.takePicture, and the returned bytes go to ProcessPhotoTask. Off the main thread, the
 * task builds a circular bitmap, saves it to a file, flags it for upload, and either uploads it at
 * once or schedules a job. On success the screen pops itself, deferred to onResume if it is
 * paused. The preview runs only between onResume and onPause.
 */
package com.fentero.mybike.view.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.fentero.mybike.utils.CameraUtil;
import com.fentero.mybike.utils.PhotoUtil;
import com.fentero.mybike.utils.UploadUtil;
import com.fentero.mybike.view.CameraSurfaceView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okio.BufferedSink;
import okio.Okio;

public class HeadCameraFragment extends BaseFragment {
    private static final String KEY_TAG = "KEY_TAG";
    private static final String KEY_ID = "KEY_ID";

    /**
     * The task checks only for TAG_ACCOUNT, so any other tag takes the vehicle path.
     */
    static final String TAG_ACCOUNT = "TAG_ACCOUNT";
    static final String TAG_VEHICLE = "TAG_VEHICLE";
    private String tag;
    /**
     * Defaults to 0 when absent. With id 0 the task saves the file but flags no vehicle for
     * upload.
     */
    private long id;

    @BindView(R.id.camera_surface_view)
    CameraSurfaceView cameraSurfaceView;
    @BindView(R.id.camera_group)
    FrameLayout cameraGroup;
    @BindView(R.id.camera_top_group)
    View cameraTopGroup;
    @BindView(R.id.toolbar_back_btn)
    ImageView toolbarBackBtn;
    @BindView(R.id.camera_control_group)
    ConstraintLayout cameraControlGroup;
    @BindView(R.id.camera_overlay)
    CircleOnCamera cameraOverlay;
    private Unbinder unbinder;

    private FragmentManager fm;
    /**
     * Set by taskFinish and read in onResume, so a photo that finished while the screen was paused
     * still pops it.
     */
    private boolean finished;

    public static HeadCameraFragment newInstance(String tag, long id) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        args.putLong(KEY_ID, id);
        HeadCameraFragment fragment = new HeadCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HeadCameraFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString(KEY_TAG);
            id = bundle.getLong(KEY_ID, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_head_camera, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Assumes mActivity is a MainActivity; the cast throws otherwise.
        fm = ((MainActivity) mActivity).getSupportFragmentManager();
        return view;
    }

    @OnClick({R.id.toolbar_back_btn, R.id.camera_take_pic_btn})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back_btn:
                ((MainActivity) mActivity).getSupportFragmentManager().popBackStack();
                break;
            case R.id.camera_take_pic_btn:
                // Only the processed picture reaches pictureCallback, because the raw-data
                // callback is null.
                CameraUtil.takePicture(shutterCallback, null, pictureCallback);
                break;
        }
    }


    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
        }
    };

    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Null data produces no task, so the screen stays open and nothing is saved.
            if (data != null) {
                // tag and id are passed by value so the background work does not read fragment
                // fields later.
                new ProcessPhotoTask(data, HeadCameraFragment.this, tag, id).execute();
            }
        }
    };

    /**
     * Pops this screen once the photo is saved: at once while it is shown, else when it resumes.
     * A screen the user has already left is not popped again.
     */
    private void taskFinish() {
        finished = true;
        if (isResumed()) fm.popBackStack();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pairs with stopPreview in onPause, so the preview restarts each time the screen returns.
        CameraUtil.startPreview();
        if (finished) fm.popBackStack();
    }

    @Override
    public void onPause() {
        super.onPause();
        CameraUtil.stopPreview();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Dismisses the loading dialog in case the view goes away while the task is still running.
        dismissLoadingDialog();
    }


    /**
     * Being static, the class holds no hidden reference to the fragment. It reaches the fragment
     * through the weak reference, read once in onPreExecute and kept in fragment for
     * doInBackground and onPostExecute.
     */
    private static class ProcessPhotoTask extends AsyncTask<Object, Integer, Boolean> {
        private final byte[] data;
        private final WeakReference<HeadCameraFragment> reference;
        private final String tag;
        private final long id;
        private final AuthRepository authRepository;
        private final VehicleRepository vehicleRepository;
        private HeadCameraFragment fragment;

        ProcessPhotoTask(byte[] data, HeadCameraFragment fragment, String tag, long id) {
            this.data = data;
            reference = new WeakReference<>(fragment);
            this.tag = tag;
            this.id = id;

            // The repositories are built from the fragment's ba at construction, before any
            // background work starts.
            AppDatabase database = AppDatabase.getInstance(reference.get().ba);
            authRepository = AuthRepository.getInstance(database);
            vehicleRepository = VehicleRepository.getInstance(database);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Captured on the main thread before doInBackground, then reused by the later steps.
            fragment = reference.get();
            // The fixed message stays until onPostExecute or onDestroyView dismisses the dialog.
            fragment.showLoadingDialog("\u76f8\u7247\u8655\u7406\u4e2d\uff0c\u8acb\u7b49\u5f85...");
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            //取得相片
            File imageFile;
            if (TAG_ACCOUNT.equals(tag)) {
                imageFile = PhotoUtil.createUserImg();
            } else {
                imageFile = PhotoUtil.createVehicleImg(id);
            }
            // Decode, stretch to the preview size, rotate by the preview orientation, then crop to
            // a circle. For example, a 4000×3000 capture with a 1920×1080 preview is scaled to
            // 1920×1080 before rotation, regardless of aspect ratio.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = Bitmap.createScaledBitmap(bitmap, CameraUtil.getCameraPreviewWidth(), CameraUtil.getCameraPreviewHeight(), true);
            bitmap = PhotoUtil.getRotatedBitmap(bitmap, CameraUtil.getPreviewOrientation());
            bitmap = PhotoUtil.createCircleBitmap(bitmap);


            BufferedSink sink;
            try {
                // The full circle is written first so that getSmallBitmap can read it back from
                // the path. The second write then overwrites the same file with the reduced
                // bitmap. Each sink closes in finally, even when a write throws.
                sink = Okio.buffer(Okio.sink(imageFile));
                try {
                    sink.write(PhotoUtil.bitmap2ByteArray(bitmap));
                } finally {
                    sink.close();
                }

                bitmap = PhotoUtil.getSmallBitmap(imageFile.getAbsolutePath(), 300, 300);
                sink = Okio.buffer(Okio.sink(imageFile));
                try {
                    sink.write(PhotoUtil.bitmap2ByteArray(bitmap));
                } finally {
                    sink.close();
                }
            } catch (IOException e) {
                // Any I/O failure returns false. onPostExecute then only dismisses the dialog, the
                // screen stays open and no upload flag is set.
                return false;
            }

            // The upload flag is set whether or not the device is online. Online, the upload
            // starts now; offline, a job is scheduled instead. A vehicle with id 0 gets no flag,
            // and no upload call when online, but the offline branch still schedules the job.
            if (fragment.ba.checkNetworkStatus()) {
                if (tag.equals(TAG_ACCOUNT)) {
                    authRepository.setImgUpdated(true);
                    UploadUtil.image(true, false);
                } else {
                    if (id != 0) {
                        vehicleRepository.setImgUploadById(id, true);
                        UploadUtil.image(false, true);
                    }
                }
            } else {
                if (tag.equals(TAG_ACCOUNT)) {
                    authRepository.setImgUpdated(true);
                } else {
                    if (id != 0) {
                        vehicleRepository.setImgUploadById(id, true);
                    }
                }
                UploadImageJobService.schedule(fragment.ba);
            }

            // The result is true once the file is written, whether or not the network was
            // available.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean consequence) {
            super.onPostExecute(consequence);

            if (fragment != null) {
                fragment.dismissLoadingDialog();
                // Only a true result pops the screen, through taskFinish.
                if (consequence) {
                    fragment.taskFinish();
                }
            }
        }
    }
}
