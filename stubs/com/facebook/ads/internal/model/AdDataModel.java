// Stand-in for the ad SDK's ad data (SDK internals, not rebuilt).
package com.facebook.ads.internal.model;

public class AdDataModel {
}
