package com.facebook.ads;

import java.util.EnumSet;

/**
 * Asset types
 */
public enum i {

  /**
   * No asset
   */
  NONE,

  /**
   * Icon asset
   */
  ICON,

  /**
   * Image asset
   */
  IMAGE,

  /**
   * Video asset
   */
  VIDEO;

  static {
    // The set is built and discarded, so the block has no lasting effect.
    EnumSet<i> result = EnumSet.allOf(i.class);
  }
}
