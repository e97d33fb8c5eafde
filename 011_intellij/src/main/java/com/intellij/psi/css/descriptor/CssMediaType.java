package com.intellij.psi.css.descriptor;

import java.util.Locale;

/** A media type of a media query. */
public enum CssMediaType {
  ALL, AURAL, BRAILLE, EMBOSSED, HANDHELD, PRINT, PROJECTION, SCREEN, SPEECH, TTY, TV;

  /** The media type of the name (case ignored), or null. */
  public static CssMediaType fromString(String name) {
    for (CssMediaType type : values()) {
      if (type.name().equals(name.toUpperCase(Locale.US))) return type;
    }
    return null;
  }
}
