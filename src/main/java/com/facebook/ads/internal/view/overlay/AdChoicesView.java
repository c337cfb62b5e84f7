/*
 * Draws a small rounded, translucent black badge with an icon, which widens on a tap to reveal a
 * text label and shrinks back three seconds after the widening ends. AdChoicesView only wraps one
 * AdChoicesLabel built with the fixed text "AdChoices". The label's expanded flag links the touch
 * handler to the two animations. A tap while collapsed calls expand, a tap while expanded passes
 * clickUrl and adChoicesUrl to ClickHandler, and collapse clears the flag only when its own
 * animation finishes.
 */
package com.facebook.ads.internal.view.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.utils.action.ClickHandler;
import com.facebook.ads.internal.util.icons.IconFactory;
import com.facebook.ads.internal.icons.IconResource;
import com.facebook.ads.internal.util.common.ViewUtils;
import com.facebook.ads.internal.view.player.control.ControlView;

public final class AdChoicesView extends ControlView {
    private final AdChoicesLabel label;

    /**
     * cornerRadii holds four dp radii in GradientDrawable corner order (top-left, top-right,
     * bottom-right, bottom-left) and must have at least four entries.
     */
    public AdChoicesView(Context context, final String clickUrl, final String adChoicesUrl, final float[] cornerRadii) {
        super(context);
        label = new AdChoicesLabel(context, "AdChoices", clickUrl, cornerRadii, adChoicesUrl);
        addView(label);
    }

    public static final class AdChoicesLabel extends RelativeLayout {
        final String       text;
        final DisplayMetrics metrics;
        /**
         * Set at the start of expand and cleared at the end of the collapse animation; both the
         * touch handler and the delayed collapse read it.
         */
        boolean            expanded     = false;
        TextView labelView;
        private final String clickUrl;
        private final String adChoicesUrl;
        private ImageView icon;

        public AdChoicesLabel(final Context context, final String text, final String clickUrl, final float[] cornerRadii, final String adChoicesUrl) {
            super(context);
            this.text = text;
            this.clickUrl = clickUrl;
            this.adChoicesUrl = adChoicesUrl;
            this.metrics = context.getResources().getDisplayMetrics();
            final GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.BLACK);
            // 0.7 of the full 255 alpha truncates to 178.
            gd.setAlpha((int) (0.7 * 255));
            // setCornerRadii takes eight values, an x and a y radius for each corner, so each dp
            // radius is written twice and scaled by density; 5 dp at density 2 gives 10 px for
            // both.
            gd.setCornerRadii(new float[]{ metrics.density * cornerRadii[0], metrics.density * cornerRadii[0], metrics.density * cornerRadii[1],
                    metrics.density * cornerRadii[1], metrics.density * cornerRadii[2], metrics.density * cornerRadii[2], metrics.density *
                            cornerRadii[3], metrics.density * cornerRadii[3] });
            ViewUtils.setBackground(this, gd);

            // The first tap expands the label, a tap while expanded opens the link.
            this.setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(final View v, final MotionEvent event) {
                    // Any action but ACTION_DOWN returns false and is left unconsumed.
                    if (event.getAction() != MotionEvent.ACTION_DOWN) { return false; }
                    // Only an expanded label acts as a link; with a null or empty clickUrl the tap
                    // is still consumed but does nothing.
                    if (expanded) {
                        if (!TextUtils.isEmpty(clickUrl)) {
                            ClickHandler.handleClick(new ClickHandler(), getContext(), Uri.parse(clickUrl), adChoicesUrl);
                        }
                    } else {
                        expand();
                    }
                    return true;
                }
            });

            this.icon = new ImageView(this.getContext());

            icon.setImageBitmap(IconFactory.getBitmap(IconResource.IC_AD_CHOICES));
            this.addView(icon);

            // A 16 dp square icon whose 4 dp left margin plus 16 dp width ends at 20 dp, exactly
            // where the label's left margin begins.
            RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(Math.round(16.0f * metrics.density), Math.round(16.0f * metrics
                    .density));
            iconLayoutParams.addRule(ALIGN_PARENT_LEFT);
            iconLayoutParams.addRule(CENTER_VERTICAL, TRUE);
            iconLayoutParams.setMargins(Math.round(4.0f * metrics.density), Math.round(2.0f * metrics.density), Math.round(2.0f * metrics.density), Math
                    .round(2.0f * metrics.density));
            this.icon.setLayoutParams(iconLayoutParams);

            this.labelView = new TextView(this.getContext());
            this.addView(this.labelView);

            RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A width of 0 hides the text while collapsed; the expand animation grows it from
            // here.
            labelLayoutParams.width = 0;
            labelLayoutParams.leftMargin = (int) (20.0f * metrics.density);
            labelLayoutParams.addRule(ALIGN_PARENT_LEFT);
            labelLayoutParams.addRule(CENTER_VERTICAL, TRUE);
            this.labelView.setLayoutParams(labelLayoutParams);

            this.labelView.setSingleLine();
            this.labelView.setText(this.text);
            this.labelView.setTextSize(10.0f);
            this.labelView.setTextColor(-4341303);

            // Keeps the collapsed badge at least 20 dp wide and 18 dp tall, enough for the icon
            // and its margins.
            this.setMinimumWidth(Math.round(20.0f * metrics.density));
            this.setMinimumHeight(Math.round(18.0f * metrics.density));
        }

        // Widens the view to reveal the text and collapses it again after three seconds.
        void expand() {
            // Measures the text at the label's pixel size plus 4 dp of padding; text 60 px wide at
            // density 2 gives w = round(60 + 8) = 68.
            Paint labelPaint = new Paint();
            labelPaint.setTextSize(labelView.getTextSize());
            int w = Math.round(labelPaint.measureText(text) + 4 * metrics.density);
            // Growth starts from the current on-screen width, so w is added to whatever width the
            // badge has now.
            final int startWidth = this.getWidth();

            // Set before the animation runs, so a tap during the widening already counts as
            // expanded and opens the link.
            this.expanded = true;

            Animation a = new Animation() {
                private final int start = startWidth;
                private final int end   = startWidth + w;

                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation t) {
                    // Linear in interpolatedTime. Going from 40 to 108 px, the halfway point gives
                    // the badge 74 px and the label 74 - 40 = 34 px.
                    int newWidth = (int) (start + (end - start) * interpolatedTime);
                    getLayoutParams().width = newWidth;
                    requestLayout();
                    labelView.getLayoutParams().width = newWidth - start;
                    labelView.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };

            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    // The collapse is posted three seconds after the widening ends, and is skipped
                    // if expanded was cleared in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (!expanded) {
                                return;
                            }
                            collapse();
                        }
                    }, 3000L);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {}

                @Override
                public final void onAnimationStart(Animation animation) {}
            });

            a.setDuration(300L);
            // fillAfter keeps the last transformation once the 300 ms run ends.
            a.setFillAfter(true);
            startAnimation(a);
        }

        /**
         * Mirrors expand: it shrinks by the same measured text width from the current width, then
         * clears expanded when the animation ends.
         */
        void collapse() {
            Paint paint = new Paint();
            paint.setTextSize(labelView.getTextSize());
            int txtWidth = Math.round(paint.measureText(text) + 4 * metrics.density);
            final int startWidth = this.getWidth();

            Animation a = new Animation() {
                private final int start = startWidth;
                private final int end   = startWidth - txtWidth;

                @Override
                protected final void applyTransformation(float interpolatedTime, Transformation t) {
                    int newWidth = (int) (start + (end - start) * interpolatedTime);
                    getLayoutParams().width = newWidth;
                    requestLayout();
                    // newWidth - end runs from the full text width down to 0, hiding the text
                    // again; going from 108 to 40 px, the label is 34 px at the halfway point.
                    labelView.getLayoutParams().width = newWidth - end;
                    labelView.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };

            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    // Cleared only here, so until the shrink finishes, a tap still opens the link
                    // instead of widening the badge again.
                    expanded = false;
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {}

                @Override
                public final void onAnimationStart(Animation animation) {}
            });

            a.setDuration(300L);
            a.setFillAfter(true);
            startAnimation(a);
        }
    }
}
