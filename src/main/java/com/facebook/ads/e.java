package com.facebook.ads;

/**
 * An ad listener interface. Override the methods to receive ad events
 */
public interface e {

  /**
   * Called when the ad loader reports an ad.
   */
  public void a();

  /**
   * Called after the ad view has shown a new view.
   *
   * @param adView the ad view showing the new view
   */
  public void a(Ad adView);

}
