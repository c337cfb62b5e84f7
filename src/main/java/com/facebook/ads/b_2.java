/*
 * AdChoices badge that shows a scaled icon beside a zero-width text label. The first touch expands
 * the view to show the label, and a touch while expanded opens the ad's link. Field c is the
 * expanded flag shared by the touch listener, expand, collapse and the animation listeners. expand
 * sets c at once, while the collapse listener clears it only when the shrink ends. expand and
 * collapse measure the label the same way, so a collapse returns the view to its width before
 * expanding.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.internal.util.common.ViewTagger;

/**
 * View showing the AdChoices icon with a label that expands when touched.
 */
public final class b_2 extends RelativeLayout {

  private final q a;
  boolean c = false;
  /**
   * Scale factor applied to every size below; with b = 2 a 4-unit margin becomes 8 pixels.
   */
  final float b;
  String labelText;
  TextView d;

  public b_2(final Context context, final q ad, final boolean clickable) {
    super(context);
    this.a = ad;
    this.b = com.facebook.ads.internal.s.a.o.b;

    // A hidden view returns before its label, touch listener and layout are set up, so d and
    // labelText stay null.
    if (this.a.f() && !this.a.d().i()) {
      setVisibility(GONE);
      return;
    }

    labelText = ad.l();

    // Falls back to a fixed label when the ad supplies a null or empty one.
    if (TextUtils.isEmpty(labelText)) {
      labelText = "AdChoices";
    }

    com.facebook.ads.internal.NativeImage logo = ad.c().m();
    RelativeLayout.LayoutParams adChoicesLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // NOTE: The event listener is only applied to this view
    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is consumed: a press while collapsed expands, and a press while
        // expanded opens the parsed ad.k() link if that link is non-empty.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          if (c) {
            if (!TextUtils.isEmpty(ad.k())) {
              com.facebook.ads.internal.utils.action.ClickHandler.handleClick(new com.facebook.ads.internal.utils.action.ClickHandler(),
                  b_2.this.getContext(), Uri.parse(ad.k()), ad.m());
            }
          } else {
            expand(b_2.this);
          }
          return true;
        }
        return false;
      }
    });

    // set label of AdChoices
    d = new TextView(getContext());
    this.addView(d);
    RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);

    // Set icon of AdChoices
    if (logo != null) {
      ImageView icon = new ImageView(getContext());
      this.addView(icon);

      RelativeLayout.LayoutParams iconLayoutParams =
          new RelativeLayout.LayoutParams(Math.round(logo.b() * b),
              Math.round(logo.c() * b));
      iconLayoutParams.addRule(ALIGN_PARENT_LEFT);
      iconLayoutParams.addRule(CENTER_VERTICAL, TRUE);
      iconLayoutParams.setMargins(Math.round(4 * b), Math.round(2 * b), Math.round(2 * b),
          Math.round(2 * b));
      icon.setLayoutParams(iconLayoutParams);
      com.facebook.ads.internal.o.e.a(logo, icon);

      labelLayoutParams.addRule(ALIGN_PARENT_RIGHT, icon.getId());
      // The label starts at zero width, so only the icon shows until expand widens it.
      labelLayoutParams.width = 0;
      // Own size is the logo size plus 4 by 2 units, scaled: logo.b() = 16 and b = 2 give (16 + 4)
      // * 2 = 40 pixels wide.
      adChoicesLayoutParams.width = Math.round((logo.b() + 4) * b);
      adChoicesLayoutParams.height = Math.round((logo.c() + 2) * b);
    } else {
      // Without an icon the label counts as already expanded
      c = true;
    }

    this.setLayoutParams(adChoicesLayoutParams);
    labelLayoutParams.addRule(CENTER_VERTICAL, TRUE);
    d.setLayoutParams(labelLayoutParams);
    d.setSingleLine();
    d.setText(labelText);
    d.setTextSize(10);
    d.setTextColor(-4341303);

    // Tag this view and the label as AdChoices icon parts
    ViewTagger.tag(this, ViewTagger.INTERNAL_AD_CHOICES_ICON);
    ViewTagger.tag(d, ViewTagger.INTERNAL_AD_CHOICES_ICON);

  }

  // expand the view to show the AdChoices label
  static void expand(b_2 adChoicesView) {
    Paint paint = new Paint();
    paint.setTextSize(adChoicesView.d.getTextSize());
    // Label width in pixels at the label's current text size plus 4 scaled units; 50 px of text
    // with b = 2 gives 58.
    int textLength = Math.round(paint.measureText(adChoicesView.labelText) + 4 * adChoicesView.b);
    int endWidth = textLength + adChoicesView.getWidth();
    // The flag is set before the animation starts, so a second tap during expansion already opens
    // the link.
    adChoicesView.c = true;
    b_2$2 resizeAnimation = new b_2$2(adChoicesView, adChoicesView.getWidth(), endWidth);
    // This listener schedules the collapse 3 seconds after the expansion ends.
    resizeAnimation.setAnimationListener(new b_2$3(adChoicesView));
    resizeAnimation.setDuration(300);
    // Keeps the animated end state after the animation finishes instead of snapping back.
    resizeAnimation.setFillAfter(true);
    adChoicesView.startAnimation(resizeAnimation);
  }

  // collapse the view to hide the AdChoices label
  static void collapse(b_2 adChoicesView) {
    Paint paint = new Paint();
    paint.setTextSize(adChoicesView.d.getTextSize());
    int textLength = Math.round(paint.measureText(adChoicesView.labelText) + 4 * adChoicesView.b);
    // Same measurement as expand, so a view at 98 returns to 98 - 58 = 40 as long as the label and
    // text size are unchanged.
    int endWidth = adChoicesView.getWidth() - textLength;
    b_2$4 resizeAnimation = new b_2$4(adChoicesView, adChoicesView.getWidth(), endWidth);
    // c is cleared only when this animation ends.
    resizeAnimation.setAnimationListener(new b_2$5(adChoicesView));
    resizeAnimation.setDuration(300);
    resizeAnimation.setFillAfter(true);
    adChoicesView.startAnimation(resizeAnimation);
  }

}
