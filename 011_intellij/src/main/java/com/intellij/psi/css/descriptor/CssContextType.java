/*
 * Kinds of context an element may appear in, each printed either as a bare lower-case word or as
 * an at-rule name.
 */
package com.intellij.psi.css.descriptor;

import java.util.Comparator;

/** The kind of rule an element may appear in. */
public enum CssContextType {
  ANY, NONE, NONAME, UNKNOWN, CHARSET, MEDIA, NAMESPACE, PAGE, PAGE_MARGIN, FONTFACE, SUPPORTS, VIEWPORT, COUNTER_STYLE;

  /**
   * Sorts by the printed form rather than by declaration order.
   */
  public static final Comparator<CssContextType> COMPARATOR = Comparator.comparing(CssContextType::toString);

  @Override
  public String toString() {
    // The four non-rule kinds print plainly, such as "any"; the rest get an "@" and hyphens, so
    // PAGE_MARGIN prints as "@page-margin".
    return this == ANY || this == NONE || this == NONAME || this == UNKNOWN ? name().toLowerCase() : "@" + name().toLowerCase().replace('_', '-');
  }
}
