/*
 * Shows one ad image inside a frame, scaled to fit and centered while keeping its aspect ratio,
 * over an optional background bitmap. setBitmaps records the image's pixel size, and onLayout uses
 * that size to place the single child ImageView itself; until a positive size is known, normal
 * frame layout applies.
 */
package com.facebook.ads.internal.view.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.internal.util.common.ViewTagger;
import com.facebook.ads.internal.util.common.ViewUtils;

public final class AdImageLayout extends FrameLayout {

    private final ImageView imageView;
    /**
     * Pixel size of the last non-null image passed to setBitmaps; zero until one arrives, which
     * keeps onLayout on the default path.
     */
    private int originalWidth;
    private int originalHeight;
    

    public AdImageLayout(Context context) {
        super(context);
        imageView = new ImageView(context);
        // FIT_XY stretches the bitmap to whatever bounds onLayout gives the view, so the aspect
        // ratio is kept only through those bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ViewTagger.tag(imageView, ViewTagger.INTERNAL_AD_MEDIA);
    }

    public final ImageView getImageView() {
        return imageView;
    }

    public final void setBitmaps(Bitmap bitmap, Bitmap background) {
        if (background != null) {
            ViewUtils.setBackground(this, new BitmapDrawable(getContext().getResources(), background));
        } else {
            ViewUtils.setBackgroundColor(this, Color.TRANSPARENT);
        }
        if (bitmap != null) {
            originalWidth = bitmap.getWidth();
            originalHeight = bitmap.getHeight();
            imageView.setImageBitmap(Bitmap.createBitmap(bitmap));
            return;
        }
        imageView.setImageDrawable(null);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (originalWidth <= 0 || originalHeight <= 0) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Scale the image to fit inside this layout, keeping its aspect ratio, and center it
        float scale = Math.min((float) width / originalWidth, (float) height / originalHeight);
        // For a 400x300 layout and a 200x100 image, the scale is min(2.0, 3.0) = 2.0, giving a
        // 400x200 image placed at (0, 50) to (400, 250).
        int scaledWidth = (int) (originalWidth * scale);
        int scaledHeight = (int) (scale * originalHeight);
        int centerX = width / 2;
        int centerY = height / 2;
        imageView.layout(centerX - (scaledWidth / 2), centerY - (scaledHeight / 2), centerX + (scaledWidth / 2), centerY + (scaledHeight / 2));
    }
}
