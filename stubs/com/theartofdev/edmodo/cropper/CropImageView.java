// Stand-in for Android-Image-Cropper's CropImageView (not on Maven Central): loads, rotates, flips and crops the image; the crop window is dragged by hand.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shows an image loaded on one worker thread, sampled down by powers of two until its longer side
 * is at most 2048 and turned by its EXIF orientation, and lets the user turn, flip and drag a
 * rectangular crop window kept in whole-image coordinates. Saving cuts that window from the loaded
 * bitmap, applies the shown turn and flip, then samples or resizes it and compresses it to the
 * target. Listeners hear back on the main thread. Unlike the library's view, this stub has no
 * separate overlay, oval shape, fixed aspect ratio or guidelines.
 */
public class CropImageView extends FrameLayout {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum RequestSizeOptions { NONE, SAMPLING, RESIZE_INSIDE, RESIZE_FIT, RESIZE_EXACT }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;
        private final int sampleSize;

        CropResult(Uri uri, Exception error, int sampleSize) {
            this.uri = uri;
            this.error = error;
            this.sampleSize = sampleSize;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public int getSampleSize() {
            return sampleSize;
        }
    }

    /** Largest side of the bitmap kept in memory; bigger images are loaded sampled down. */
    private static final int MAX_LOADED_SIZE = 2048;
    private static final Executor WORKER = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private OnSetImageUriCompleteListener setImageUriCompleteListener;
    private OnCropImageCompleteListener cropImageCompleteListener;
    private Uri imageUri;
    private Bitmap bitmap;
    private int loadedSampleSize = 1;
    private int degreesRotated;
    private boolean flipHorizontally;
    private boolean flipVertically;
    /** Crop window in the coordinates of the whole image; null means the whole image. */
    private Rect cropRect;
    private final Paint borderPaint = new Paint();
    private final Paint dimPaint = new Paint();
    /** What a drag changes: corner 0-3 (left-top, right-top, right-bottom, left-bottom), 4 moves the window, -1 nothing. */
    private int dragMode = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dimPaint.setColor(0x99000000);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageUriCompleteListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropImageCompleteListener = listener;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public Rect getWholeImageRect() {
        if (bitmap == null) return null;
        return new Rect(0, 0, bitmap.getWidth() * loadedSampleSize, bitmap.getHeight() * loadedSampleSize);
    }

    public Rect getCropRect() {
        if (bitmap == null) return null;
        return cropRect != null ? new Rect(cropRect) : getWholeImageRect();
    }

    public void setCropRect(Rect rect) {
        Rect whole = getWholeImageRect();
        cropRect = rect == null || whole == null ? null : new Rect(rect);
        if (cropRect != null && !cropRect.intersect(whole)) cropRect = null;
        invalidate();
    }

    /** The four corners of the crop window (left-top, right-top, right-bottom, left-bottom) in image coordinates. */
    public float[] getCropPoints() {
        Rect r = getCropRect();
        if (r == null) return null;
        return new float[]{r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
    }

    public int getRotatedDegrees() {
        return degreesRotated;
    }

    public void setRotatedDegrees(int degrees) {
        degreesRotated = ((degrees % 360) + 360) % 360;
        showImage();
    }

    /** Turns the shown image clockwise by the given degrees. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        // The flip is applied after the rotation, so under a single flip the turn must go the other way.
        if (flipHorizontally != flipVertically) degrees = -degrees;
        setRotatedDegrees(degreesRotated + degrees);
    }

    public void flipImageHorizontally() {
        flipHorizontally = !flipHorizontally;
        showImage();
    }

    public void flipImageVertically() {
        flipVertically = !flipVertically;
        showImage();
    }

    /** Loads the image off the main thread; the listener hears of the outcome on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        final Context context = getContext();
        WORKER.execute(() -> {
            Bitmap loaded = null;
            Exception error = null;
            int sampleSize = 1;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_LOADED_SIZE) sampleSize *= 2;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                if (loaded == null) throw new IllegalStateException("Failed to decode image: " + uri);
                loaded = rotateByExif(context, uri, loaded);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = loaded;
            final Exception failure = error;
            final int loadedSample = sampleSize;
            mainHandler.post(() -> {
                if (result != null) {
                    bitmap = result;
                    loadedSampleSize = loadedSample;
                    degreesRotated = 0;
                    flipHorizontally = false;
                    flipVertically = false;
                    cropRect = null;
                    showImage();
                }
                if (setImageUriCompleteListener != null) {
                    setImageUriCompleteListener.onSetImageUriComplete(this, uri, failure);
                }
            });
        });
    }

    /**
     * Crops the image to the crop window, turned and flipped as shown, sizes it as requested and writes it
     * to saveUri off the main thread; the listener gets the result on the main thread.
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat format, final int quality,
                                      final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        if (bitmap == null) return;
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        final Matrix matrix = displayMatrix();
        final int sample = loadedSampleSize;
        final Context context = getContext();
        WORKER.execute(() -> {
            Exception error = null;
            int sampleSize = sample;
            try {
                Bitmap cropped = Bitmap.createBitmap(source, rect.left / sample, rect.top / sample,
                        Math.max(1, rect.width() / sample), Math.max(1, rect.height() / sample), matrix, true);
                int extra = 1;
                if (options == RequestSizeOptions.SAMPLING && reqWidth > 0 && reqHeight > 0) {
                    while (cropped.getWidth() / 2 / extra > reqWidth && cropped.getHeight() / 2 / extra > reqHeight) extra *= 2;
                }
                sampleSize = sample * extra;
                Bitmap output = resize(cropped, cropped.getWidth() / extra, cropped.getHeight() / extra, reqWidth, reqHeight, options);
                if (saveUri != null) {
                    try (OutputStream out = context.getContentResolver().openOutputStream(saveUri)) {
                        output.compress(format, quality, out);
                    }
                }
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(saveUri, error, sampleSize);
            mainHandler.post(() -> {
                if (cropImageCompleteListener != null) cropImageCompleteListener.onCropImageComplete(this, result);
            });
        });
    }

    private static Bitmap resize(Bitmap bitmap, int width, int height, int reqWidth, int reqHeight, RequestSizeOptions options) {
        if (reqWidth > 0 && reqHeight > 0) {
            if (options == RequestSizeOptions.RESIZE_EXACT) {
                return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
            }
            if (options == RequestSizeOptions.RESIZE_FIT || options == RequestSizeOptions.RESIZE_INSIDE) {
                float scale = Math.max(width / (float) reqWidth, height / (float) reqHeight);
                if (scale > 1 || options == RequestSizeOptions.RESIZE_FIT) {
                    width = (int) (width / scale);
                    height = (int) (height / scale);
                }
            }
        }
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    private static Bitmap rotateByExif(Context context, Uri uri, Bitmap bitmap) {
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (Exception ignored) {
            // No readable EXIF: the image is taken as it is stored.
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private Matrix displayMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(degreesRotated);
        matrix.postScale(flipHorizontally ? -1 : 1, flipVertically ? -1 : 1);
        return matrix;
    }

    private void showImage() {
        if (bitmap == null) return;
        imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), displayMatrix(), true));
        invalidate();
    }

    /** Maps whole-image coordinates to this view: the turn and flip shown, then the image view's fit. */
    private Matrix imageToView() {
        Matrix matrix = displayMatrix();
        matrix.preScale(1f / loadedSampleSize, 1f / loadedSampleSize);
        RectF shown = new RectF(getWholeImageRect());
        matrix.mapRect(shown);
        matrix.postTranslate(-shown.left, -shown.top);
        matrix.postConcat(imageView.getImageMatrix());
        matrix.postTranslate(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        return matrix;
    }

    private RectF viewWindow() {
        RectF window = new RectF(getCropRect());
        imageToView().mapRect(window);
        return window;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap == null) return;
        RectF w = viewWindow();
        canvas.drawRect(0, 0, getWidth(), w.top, dimPaint);
        canvas.drawRect(0, w.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, w.top, w.left, w.bottom, dimPaint);
        canvas.drawRect(w.right, w.top, getWidth(), w.bottom, dimPaint);
        // Only a dim surround and a plain border are drawn; the library also draws guidelines and
        // corner marks according to its Guidelines setting, which this stub never reads.
        canvas.drawRect(w, borderPaint);
    }

    /** A drag near a corner resizes the crop window, a drag inside it moves it; it stays within the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        RectF window = viewWindow();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the four corners and the inside can be grabbed here; the library can also
                // drag each edge on its own and keeps a fixed aspect ratio when one is set.
                float reach = 24 * getResources().getDisplayMetrics().density;
                float[] corners = {window.left, window.top, window.right, window.top, window.right, window.bottom, window.left, window.bottom};
                dragMode = window.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) < reach) dragMode = i;
                }
                lastX = x;
                lastY = y;
                return dragMode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragMode < 0) return false;
                if (dragMode == 4) {
                    window.offset(x - lastX, y - lastY);
                } else {
                    if (dragMode == 0 || dragMode == 3) window.left += x - lastX; else window.right += x - lastX;
                    if (dragMode < 2) window.top += y - lastY; else window.bottom += y - lastY;
                }
                lastX = x;
                lastY = y;
                Matrix toImage = new Matrix();
                imageToView().invert(toImage);
                toImage.mapRect(window);
                Rect moved = new Rect();
                window.round(moved);
                Rect whole = getWholeImageRect();
                if (dragMode == 4) {
                    moved.offset(Math.max(0, whole.left - moved.left) - Math.max(0, moved.right - whole.right),
                            Math.max(0, whole.top - moved.top) - Math.max(0, moved.bottom - whole.bottom));
                } else if (!moved.intersect(whole)) {
                    return true;
                }
                // The smallest window here is a tenth of the shorter image side, for example 300
                // for a 3000x4000 image; the library takes its minimum crop sizes from its options
                // instead.
                int least = Math.max(1, Math.min(whole.width(), whole.height()) / 10);
                if (moved.width() >= least && moved.height() >= least) setCropRect(moved);
                return true;
            default:
                dragMode = -1;
                return true;
        }
    }
}
