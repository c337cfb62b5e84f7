// Stand-in for the ad SDK's card base (SDK internals, not rebuilt): a layout with a header and a
// body panel for the card's data.
package com.facebook.ads.internal.view.component.a;

import android.widget.RelativeLayout;

import com.facebook.ads.internal.view.component.h;

public abstract class b_2 extends RelativeLayout {
  private final com.facebook.ads.internal.b.a.d data;
  private final h header;
  private final h body;

  public b_2(d context, com.facebook.ads.internal.b.a.d data, boolean animated) {
    super(context);
    this.data = data;
    header = new h(context, null, true, true, false);
    body = new h(context, null, true, false, false);
  }

  protected h m() {
    return header;
  }

  protected h n() {
    return body;
  }

  protected com.facebook.ads.internal.b.a.d l() {
    return data;
  }

  /** Card options, all on unless a card turns one off. */
  public boolean a() {
    return true;
  }

  protected boolean b() {
    return true;
  }

  protected boolean c() {
    return true;
  }

  protected boolean k() {
    return true;
  }
}
