/*
 * Constant tables of CSS unit suffixes, grouped by the kind of quantity they measure, with a
 * preferred unit where one is defined. Every suffix is lowercase except the frequency units "Hz"
 * and "kHz".
 */
package com.intellij.psi.css.util;

import org.jetbrains.annotations.NonNls;

public class CssSuffixes {
  @NonNls public static final String PX_UNIT = "px";

  /**
   * The preferred length unit is PX_UNIT, and it sits first in LENGTH_SUFFIXES. The preferred
   * frequency and time suffixes are likewise the first entries of their arrays.
   */
  @NonNls public static final String PREFERRED_LENGTH_SUFFIX = PX_UNIT;
  @NonNls public static final String[] LENGTH_SUFFIXES = { PX_UNIT, "pt", "em", "ex", "in", "cm", "mm", "pc", "gd", "rem", "vw", "vh",
    "vm", "vmin", "vmax", "ch", "fr" };

  @NonNls public static final String PREFERRED_FREQUENCY_SUFFIX = "Hz";
  @NonNls public static final String[] FREQUENCY_SUFFIXES = { PREFERRED_FREQUENCY_SUFFIX, "kHz" };
  @NonNls public static final String[] RESOLUTION_SUFFIXES = { "x", "dppx", "dpi", "dpcm" };

  @NonNls public static final String PREFERRED_TIME_SUFFIX = "ms";
  @NonNls public static final String[] TIME_SUFFIXES = { PREFERRED_TIME_SUFFIX, "s" };

  @NonNls public static final String[] ANGLE_SUFFIXES = { "deg", "grad", "rad", "turn" };
}
