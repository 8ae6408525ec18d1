package com.fentero.mybike.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Drives one android.hardware.Camera for the head photo screen: open, preview on a surface,
 * take a picture, release. Every call is ignored while no camera is open.
 */
@SuppressWarnings("deprecation")
public class CameraUtil {
    private static Camera camera;
    private static int cameraId = 0;
    private static int previewWidth;
    private static int previewHeight;
    private static int previewOrientation;

    /**
     * Opens the camera cameraId with the preview size closest to the expected screen size and the
     * frame rate range that holds expectFps frames per second. The camera stays closed when it is
     * missing or in use.
     */
    public static void openCamera(int cameraId, int expectFps, int expectWidth, int expectHeight) {
        releaseCamera();
        CameraUtil.cameraId = cameraId;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            e.printStackTrace();
            camera = null;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Camera sizes are landscape, so a portrait screen is compared with its sides swapped.
        int longSide = Math.max(expectWidth, expectHeight);
        int shortSide = Math.min(expectWidth, expectHeight);
        Camera.Size preview = closestSize(parameters.getSupportedPreviewSizes(), longSide, shortSide);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
            previewWidth = preview.width;
            previewHeight = preview.height;
        }
        Camera.Size picture = closestSize(parameters.getSupportedPictureSizes(), longSide, shortSide);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        int[] fps = fpsRange(parameters.getSupportedPreviewFpsRange(), expectFps * 1000);
        if (fps != null) {
            parameters.setPreviewFpsRange(fps[0], fps[1]);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(previewOrientation);
    }

    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                long diff = Math.abs(size.width - width) + Math.abs(size.height - height);
                if (diff < bestDiff) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /**
     * The narrowest supported range that holds fps (in thousandths), else the first one.
     */
    private static int[] fpsRange(List<int[]> ranges, int fps) {
        int[] best = null;
        if (ranges != null) {
            for (int[] range : ranges) {
                boolean holds = range[0] <= fps && fps <= range[1];
                if (holds && (best == null || range[1] - range[0] < best[1] - best[0])) {
                    best = range;
                }
            }
            if (best == null && !ranges.isEmpty()) {
                best = ranges.get(0);
            }
        }
        return best;
    }

    /**
     * Shows the preview on holder's surface and starts it.
     */
    public static void startPreviewDisplay(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands every preview frame of the open camera to callback (null: none).
     */
    public static void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public static void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public static void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public static void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Works out how many degrees clockwise the camera image must turn to stand upright on the
     * activity's screen, keeps it for the preview and the pictures, and returns it.
     */
    public static int calculateCameraPreviewOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            previewOrientation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            previewOrientation = (info.orientation - degrees + 360) % 360;
        }
        if (camera != null) {
            camera.setDisplayOrientation(previewOrientation);
        }
        return previewOrientation;
    }

    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                                   Camera.PictureCallback jpeg) {
        if (camera != null) {
            camera.takePicture(shutter, raw, jpeg);
        }
    }

    public static int getCameraPreviewWidth() {
        return previewWidth;
    }

    public static int getCameraPreviewHeight() {
        return previewHeight;
    }

    public static int getPreviewOrientation() {
        return previewOrientation;
    }
}
