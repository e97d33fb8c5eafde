/*
 * The four vendor prefixes, each with its own bit mask, rendered as "-webkit", "-moz", "-ms" or
 * "-o".
 */
package com.intellij.codeInsight.template.emmet.configuration;

import java.util.Locale;

public enum CssPrefix {
  WEBKIT(0x01), MOZ(0x02), MS(0x04), O(0x08);

  final int myIntMask;

  private CssPrefix(int intMask) {
    myIntMask = intMask;
  }

  public String getText() {
    return "-" + toString().toLowerCase(Locale.US);
  }
}
