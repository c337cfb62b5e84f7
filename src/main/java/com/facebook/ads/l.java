/*
 * Extends m with no members of its own, so it keeps e's methods.
 */
package com.facebook.ads;

public interface l extends m {

}
