package com.fentero.mybike.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;

import com.fentero.mybike.core.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

/**
 * The photo files of the user, the vehicles and the fix, upgrade and wash records, all in the
 * app's files folder "photo" (shared through the FileProvider by res/xml/file_paths.xml). Id 0 is
 * the staging slot of a vehicle or record not saved yet; FileUtils.renameFile moves it onto the
 * saved id. The create methods only name the file; they do not write it.
 */
public class PhotoUtil {
    private static final String PHOTO_DIR = "photo";
    /**
     * compressBySize scales a photo down until its longer side is at most this many pixels.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private static File photoFile(String name) {
        File dir = new File(BaseApplication.getInstance().getFilesDir(), PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    private static File recordFile(String kind, long id) {
        return photoFile(String.format(Locale.US, "%s_%d.png", kind, id));
    }

    /**
     * A file Uri of the photo, or null when the file does not exist.
     */
    private static Uri uriIfExist(File file) {
        return FileUtils.isExist(file) ? Uri.fromFile(file) : null;
    }

    public static File createUserImg() {
        return photoFile("user.png");
    }

    public static File createVehicleImg(long id) {
        return recordFile("vehicle", id);
    }

    public static File createFixRecordFile(long id) {
        return recordFile("fix", id);
    }

    public static File createUpgradeRecordFile(long id) {
        return recordFile("upgrade", id);
    }

    public static File createWashRecordFile(long id) {
        return recordFile("wash", id);
    }

    public static boolean isUserImgExist() {
        return FileUtils.isExist(createUserImg());
    }

    public static boolean isVehicleImgExist(long id) {
        return FileUtils.isExist(createVehicleImg(id));
    }

    public static boolean isFixRecordImgExist(long id) {
        return FileUtils.isExist(createFixRecordFile(id));
    }

    public static boolean isUpgradeRecordImgExist(long id) {
        return FileUtils.isExist(createUpgradeRecordFile(id));
    }

    public static boolean isWashRecordImgExist(long id) {
        return FileUtils.isExist(createWashRecordFile(id));
    }

    public static Uri getUserImgUri() {
        return uriIfExist(createUserImg());
    }

    public static Uri getVehicleImgUri(long id) {
        return uriIfExist(createVehicleImg(id));
    }

    public static Uri getFixRecordImgUrl(long id) {
        return uriIfExist(createFixRecordFile(id));
    }

    public static Uri getUpgradeRecordImgUrl(long id) {
        return uriIfExist(createUpgradeRecordFile(id));
    }

    public static Uri getWashRecordImgUrl(long id) {
        return uriIfExist(createWashRecordFile(id));
    }

    public static void deleteTempVehicleImg() {
        createVehicleImg(0).delete();
    }

    public static void deleteTempFixRecordImg() {
        createFixRecordFile(0).delete();
    }

    public static void deleteTempUpgradeRecordImg() {
        createUpgradeRecordFile(0).delete();
    }

    public static void deleteTempWashRecordImg() {
        createWashRecordFile(0).delete();
    }

    /**
     * Rewrites the photo at path as a JPEG whose longer side is at most MAX_SIDE, turned upright
     * by its EXIF orientation. A file that is not an image stays as it is.
     */
    public static void compressBySize(String path) throws IOException {
        Bitmap bitmap = getSmallBitmap(path, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return;
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        bitmap = getRotatedBitmap(bitmap, getExifDegrees(path));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        }
    }

    private static int getExifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Decodes the image at path, sampled down by a power of two while both sides stay at least
     * width and height. Returns null when the file is not an image.
     */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Keeps the bitmap's size and clears everything outside the circle inscribed in it.
     */
    public static Bitmap cropCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float diameter = Math.min(bitmap.getWidth(), bitmap.getHeight());
        float left = (bitmap.getWidth() - diameter) / 2;
        float top = (bitmap.getHeight() - diameter) / 2;
        canvas.drawOval(new RectF(left, top, left + diameter, top + diameter), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * Cuts the largest centred square out of the bitmap and clears everything outside its circle.
     */
    public static Bitmap createCircleBitmap(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                (bitmap.getHeight() - side) / 2, side, side);
        return cropCircleBitmap(square);
    }

    /**
     * The bitmap turned clockwise by degrees; the same bitmap for 0.
     */
    public static Bitmap getRotatedBitmap(Bitmap bitmap, int degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * PNG bytes of the bitmap, which keep the transparency of a circle photo.
     */
    public static byte[] bitmap2ByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
