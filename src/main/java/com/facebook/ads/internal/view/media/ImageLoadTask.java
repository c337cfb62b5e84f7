/*
 * Downloads one image off the main thread through ImageLoader and delivers it to a target view
 * chosen by the constructor: a plain ImageView, an AdImageLayout, or a ViewGroup whose background
 * is set. For the last two it also builds a rounded-corner background bitmap. Results pass from
 * doInBackground to onPostExecute as a two-element array, with the image at index 0 and the
 * background at index 1. onPostExecute updates whichever target is still reachable and reports
 * success to the optional listener. setSize and setCallback must be called before load starts the
 * task.
 */
package com.facebook.ads.internal.view.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.internal.cache.ImageLoader;
import com.facebook.ads.internal.errors.ErrorReportFactory;
import com.facebook.ads.internal.errors.ErrorReporter;
import com.facebook.ads.internal.loading.image.ImageLoadListener;
import com.facebook.ads.internal.util.common.ViewUtils;
import com.facebook.ads.internal.icons.RoundedCornerBitmap;

import java.lang.ref.WeakReference;

public class ImageLoadTask extends AsyncTask<String, Void, Bitmap[]> {

    private static final String TAG;
    /**
     * When true, no rounded background is built, so containers get only the image.
     */
    public boolean skipTransform;
    private final WeakReference<Context> contextRef;
    private final WeakReference<AdImageLayout> imageContainerRef;
    private final WeakReference<ImageView> imageViewRef;
    private final WeakReference<ViewGroup> viewGroupRef;
    /**
     * Radius given to RoundedCornerBitmap; zero means a radius is derived from the image width.
     */
    private final int cornerRadius;
    /**
     * Passed to ImageLoader as given; it is -1 until setSize, and resetSize puts it back to -1.
     */
    private int requestWidth;
    private int requestHeight;
    private ImageLoadListener callback;

    static {
        TAG = "d";
    }

    /**
     * Each constructor fills exactly one of the three target references and leaves the others
     * null; only the ViewGroup form takes a radius.
     */
    public ImageLoadTask(ImageView imageView) {
        this.skipTransform = false;
        this.requestWidth = -1;
        this.requestHeight = -1;
        this.contextRef = new WeakReference(imageView.getContext());
        this.imageContainerRef = null;
        this.imageViewRef = new WeakReference(imageView);
        this.viewGroupRef = null;
        this.cornerRadius = 0;
    }

    public ImageLoadTask(AdImageLayout imageContainer) {
        this.skipTransform = false;
        this.requestWidth = -1;
        this.requestHeight = -1;
        this.contextRef = new WeakReference(imageContainer.getContext());
        this.imageContainerRef = new WeakReference(imageContainer);
        this.imageViewRef = null;
        this.viewGroupRef = null;
        this.cornerRadius = 0;
    }

    public ImageLoadTask(ViewGroup viewGroup, int cornerRadiusDp) {
        this.skipTransform = false;
        this.requestWidth = -1;
        this.requestHeight = -1;
        this.contextRef = new WeakReference(viewGroup.getContext());
        this.imageContainerRef = null;
        this.imageViewRef = null;
        this.viewGroupRef = new WeakReference(viewGroup);
        this.cornerRadius = cornerRadiusDp;
    }

    private Bitmap[] loadBitmaps(String... imageUrl) {
        String url = imageUrl[0];
        Context context = this.contextRef.get();
        // With the context gone nothing is loaded, and onPostExecute receives two nulls.
        if (context == null) {
            return new Bitmap[]{null, null};
        }
        Bitmap bitmap = null;
        Bitmap background = null;
        try {
            bitmap = ImageLoader.getInstance(context).load(url, this.requestWidth, this.requestHeight);
            boolean hasImageContainer = this.imageContainerRef != null && this.imageContainerRef.get() != null;
            boolean hasViewGroup = this.viewGroupRef != null && this.viewGroupRef.get() != null;
            // The background is only needed for containers that show it
            if ((hasImageContainer || hasViewGroup) && bitmap != null && !this.skipTransform) {
                RoundedCornerBitmap roundedCornerBitmap = new RoundedCornerBitmap(bitmap);
                // The default radius is the width divided by 40 and rounded: an 800-pixel-wide
                // image gets 20.
                roundedCornerBitmap.setRadius(this.cornerRadius != 0 ? this.cornerRadius : Math.round(((float) bitmap.getWidth()) / 40.0f));
                background = roundedCornerBitmap.create();
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "Error downloading image: " + url, throwable);
            ErrorReporter.report(ErrorReportFactory.create(throwable, null));
        }
        return new Bitmap[]{bitmap, background};
    }

    public final ImageLoadTask resetSize() {
        this.requestWidth = -1;
        this.requestHeight = -1;
        return this;
    }

    public final ImageLoadTask setSize(int requestWidth, int requestHeight) {
        this.requestWidth = requestWidth;
        this.requestHeight = requestHeight;
        return this;
    }

    public final ImageLoadTask setCallback(ImageLoadListener callback) {
        this.callback = callback;
        return this;
    }

    public final void load(String imageUrl) {
        // An empty or null URL completes at once with false and never starts the task.
        if (TextUtils.isEmpty(imageUrl)) {
            if (this.callback != null) {
                this.callback.onComplete(false);
                return;
            }
            return;
        }
        // Runs on the shared thread pool so several loads can proceed in parallel. An AsyncTask
        // can execute only once, so each load needs a new instance.
        executeOnExecutor(THREAD_POOL_EXECUTOR, new String[]{imageUrl});
    }

    @Override
    protected Bitmap[] doInBackground(String... imageUrl) {
        return loadBitmaps(imageUrl);
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        if (this.imageViewRef != null) {
            ImageView imageView = this.imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmaps[0]);
            }
        }
        if (this.imageContainerRef != null) {
            AdImageLayout imageContainer = this.imageContainerRef.get();
            if (imageContainer != null) {
                imageContainer.setBitmaps(bitmaps[0], bitmaps[1]);
            }
        }
        // For a ViewGroup only the background is applied, and only when one was built.
        if (!(this.viewGroupRef == null || this.viewGroupRef.get() == null || bitmaps[1] == null)) {
            ViewUtils.setBackground(this.viewGroupRef.get(), new BitmapDrawable(this.contextRef.get().getResources(), bitmaps[1]));
        }
        if (this.callback != null) {
            // Success means the main image loaded, whatever happened to the background.
            this.callback.onComplete(bitmaps[0] != null);
        }
    }
}
