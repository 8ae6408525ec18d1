// Stand-in for SimpleCropView's CropImageView, which no registry here serves.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows an image fitted in the view under a square frame with its inscribed circle, which the user
 * drags to move or drags by a corner to resize. It rotates the image, crops the source image to the
 * frame and saves a bitmap to a Uri. Loading, cropping and saving run on a background thread; the
 * callbacks run on the main thread.
 */
public class CropImageView extends View {
    private static final int MAX_LOAD_SIDE = 2048;
    private static final int MAX_CROP_SIDE = 4096;

    /** The frame's shape. */
    public enum CropMode { CIRCLE_SQUARE }

    /** A clockwise rotation step. */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final float density;
    private CropMode cropMode = CropMode.CIRCLE_SQUARE;
    private Bitmap bitmap;
    private int degrees;
    private RectF pendingFrame;
    private float lastX, lastY, anchorX, anchorY;
    private int touchMode;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /** Starts loading the image at the Uri. */
    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    /** Turns the shown image and resets the frame; later crops apply the same turn. */
    public void rotateImage(RotateDegrees rotateDegrees) {
        if (bitmap == null) return;
        degrees = (degrees + rotateDegrees.value) % 360;
        bitmap = rotate(bitmap, rotateDegrees.value);
        layoutImage(null);
    }

    /** Starts cropping the full image at the source Uri (the shown image when null) to the frame. */
    public CropRequest crop(Uri source) {
        return new CropRequest(source);
    }

    /** Starts saving the bitmap. */
    public SaveRequest save(Bitmap bitmap) {
        return new SaveRequest(bitmap);
    }

    /** Builder of a load. */
    public class LoadRequest {
        private final Uri uri;
        private RectF initialFrame;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        /** The frame to start with, in the image's pixels; null gives the default frame. */
        public LoadRequest initialFrameRect(RectF rect) {
            initialFrame = rect;
            return this;
        }

        /** The image is always decoded at a size fit to show, so this changes nothing. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            return this;
        }

        public void execute(LoadCallback callback) {
            background(() -> {
                float[] sample = new float[1];
                Bitmap loaded = decode(uri, MAX_LOAD_SIDE, sample);
                main.post(() -> {
                    bitmap = loaded;
                    degrees = 0;
                    RectF rect = null;
                    if (initialFrame != null) {
                        rect = new RectF(initialFrame.left / sample[0], initialFrame.top / sample[0],
                                initialFrame.right / sample[0], initialFrame.bottom / sample[0]);
                    }
                    layoutImage(rect);
                    callback.onSuccess();
                });
            }, callback::onError);
        }
    }

    /** Builder of a crop. */
    public class CropRequest {
        private final Uri source;

        CropRequest(Uri source) {
            this.source = source;
        }

        public void execute(CropCallback callback) {
            if (bitmap == null || imageRect.isEmpty()) {
                callback.onError(new IllegalStateException("No image loaded"));
                return;
            }
            // The frame as fractions of the shown image, taken on the main thread.
            float l = (frame.left - imageRect.left) / imageRect.width();
            float t = (frame.top - imageRect.top) / imageRect.height();
            float r = (frame.right - imageRect.left) / imageRect.width();
            float b = (frame.bottom - imageRect.top) / imageRect.height();
            Bitmap shown = bitmap;
            int turn = degrees;
            background(() -> {
                Bitmap full = source == null ? shown : rotate(decode(source, MAX_CROP_SIDE, new float[1]), turn);
                int w = full.getWidth(), h = full.getHeight();
                int x = Math.max(0, Math.round(l * w)), y = Math.max(0, Math.round(t * h));
                int cw = Math.max(1, Math.min(w - x, Math.round((r - l) * w)));
                int ch = Math.max(1, Math.min(h - y, Math.round((b - t) * h)));
                Bitmap cropped = Bitmap.createBitmap(full, x, y, cw, ch);
                main.post(() -> callback.onSuccess(cropped));
            }, callback::onError);
        }
    }

    /** Builder of a save. */
    public class SaveRequest {
        private final Bitmap image;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        private int quality = 100;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public SaveRequest compressQuality(int quality) {
            this.quality = quality;
            return this;
        }

        /** Writes the bitmap to the Uri and hands that Uri to the callback. */
        public void execute(Uri saveUri, SaveCallback callback) {
            background(() -> {
                try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                    if (out == null || !image.compress(format, quality, out)) {
                        throw new java.io.IOException("Cannot write " + saveUri);
                    }
                }
                main.post(() -> callback.onSuccess(saveUri));
            }, callback::onError);
        }
    }

    private interface Job {
        void run() throws Exception;
    }

    private interface ErrorHandler {
        void onError(Throwable e);
    }

    /** Runs the job on a new thread; a failure goes to the handler on the main thread. */
    private void background(Job job, ErrorHandler onError) {
        new Thread(() -> {
            try {
                job.run();
            } catch (Throwable e) {
                main.post(() -> onError.onError(e));
            }
        }).start();
    }

    /** Decodes the image at the Uri, halved until its longer side fits maxSide; sample[0] gets the factor. */
    private Bitmap decode(Uri uri, int maxSide, float[] sample) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int size = 1;
        while (Math.max(options.outWidth, options.outHeight) / size > maxSide) size *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = size;
        sample[0] = size;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new java.io.IOException("Cannot decode " + uri);
            return decoded;
        }
    }

    private static Bitmap rotate(Bitmap source, int angle) {
        if (angle == 0) return source;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Fits the image in the view with a margin and sets the frame: the given rectangle in image
     * pixels, or a centred square of four fifths of the image's shorter side.
     */
    private void layoutImage(RectF initial) {
        pendingFrame = initial;
        if (bitmap == null || getWidth() == 0) return;
        float margin = 16 * density;
        float scale = Math.min((getWidth() - 2 * margin) / bitmap.getWidth(), (getHeight() - 2 * margin) / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (initial != null) {
            frame.set(imageRect.left + initial.left * scale, imageRect.top + initial.top * scale,
                    imageRect.left + initial.right * scale, imageRect.top + initial.bottom * scale);
            frame.intersect(imageRect);
        } else {
            float side = Math.min(w, h) * 0.8f;
            frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2,
                    imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        }
        pendingFrame = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(pendingFrame);
    }

    /** The image, dimmed outside the frame's circle, with the frame and circle outlined. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawBitmap(bitmap, null, imageRect, paint);
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            dim.addOval(frame, Path.Direction.CW);
        }
        paint.setColor(0xaa000000);
        canvas.drawPath(dim, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        canvas.drawOval(frame, paint);
    }

    /**
     * A drag that starts near a corner resizes the square about the opposite corner; one that starts
     * inside moves it. The frame stays on the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float grip = 24 * density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 0;
                float cornerX = Math.abs(x - frame.left) < Math.abs(x - frame.right) ? frame.left : frame.right;
                float cornerY = Math.abs(y - frame.top) < Math.abs(y - frame.bottom) ? frame.top : frame.bottom;
                if (Math.abs(x - cornerX) < grip && Math.abs(y - cornerY) < grip) {
                    touchMode = 2;
                    anchorX = cornerX == frame.left ? frame.right : frame.left;
                    anchorY = cornerY == frame.top ? frame.bottom : frame.top;
                } else if (frame.contains(x, y)) {
                    touchMode = 1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (touchMode == 2) {
                    float room = Math.min(x > anchorX ? imageRect.right - anchorX : anchorX - imageRect.left,
                            y > anchorY ? imageRect.bottom - anchorY : anchorY - imageRect.top);
                    float side = Math.min(room, Math.max(2 * grip, Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY))));
                    float sx = x > anchorX ? 1 : -1, sy = y > anchorY ? 1 : -1;
                    frame.set(Math.min(anchorX, anchorX + sx * side), Math.min(anchorY, anchorY + sy * side),
                            Math.max(anchorX, anchorX + sx * side), Math.max(anchorY, anchorY + sy * side));
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return bitmap != null;
    }
}
