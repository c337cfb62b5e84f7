/*
 * Lets an implementer expose one object of type o through a single no-argument getter.
 */
package com.facebook.ads.internal.adformat;

import com.facebook.ads.internal.adformat.o;

public interface AdDataProvider {
    o getAdData();
}
