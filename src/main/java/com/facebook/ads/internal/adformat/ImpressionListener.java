/*
 * No-op impression callback; subclasses override onImpression, which ImpressionLogger calls before
 * it builds parameters.
 */
package com.facebook.ads.internal.adformat;

public abstract class ImpressionListener {
  public void onImpression() {}
}
