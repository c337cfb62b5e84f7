/*
 * Adds no members to e; implementers supply e's two a() methods.
 */
package com.facebook.ads;

public interface m extends e {

}
