package com.intellij.psi.css.descriptor;

import java.util.Comparator;

/** A group of media types a property is meant for. */
public enum CssMediaGroup {
  ALL, CONTINUOUS, PAGED, VISUAL, AUDIO, SPEECH, TACTILE, GRID, BITMAP, INTERACTIVE, STATIC;

  public static final Comparator<CssMediaGroup> COMPARATOR = Comparator.comparing(Enum::name);
}
