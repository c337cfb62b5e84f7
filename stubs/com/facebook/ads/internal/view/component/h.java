// Stand-in for the ad SDK's title and text panel (SDK internals, not rebuilt).
package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class h extends LinearLayout {
  private final TextView title;
  private final TextView text;

  public h(Context context, String label, boolean light, boolean large, boolean centered) {
    super(context);
    setOrientation(VERTICAL);
    setContentDescription(label);
    title = new TextView(context);
    text = new TextView(context);
    title.setTextColor(light ? Color.WHITE : Color.BLACK);
    text.setTextColor(light ? Color.LTGRAY : Color.DKGRAY);
    title.setTextSize(large ? 20 : 16);
    if (centered) {
      setGravity(Gravity.CENTER_HORIZONTAL);
    }
    addView(title);
    addView(text);
  }

  public void a(int gravity) {
    setGravity(gravity);
  }

  public void a(String titleText, String bodyText, boolean singleLineTitle, boolean showText) {
    title.setText(titleText);
    title.setSingleLine(singleLineTitle);
    text.setText(bodyText);
    text.setVisibility(showText ? VISIBLE : GONE);
  }

  public void a(String titleText, String bodyText, String adId, Map<String, String> extras) {
    a(titleText, bodyText, false, true);
  }
}
