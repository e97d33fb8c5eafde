package com.intellij.psi.css.util;

import com.intellij.psi.css.CssUri;

/** url(...) helpers. */
public class CssUriUtil {
  private CssUriUtil() {
  }

  /** Whether the url holds its data itself (data: scheme). */
  public static boolean isDataUri(CssUri uri) {
    return uri != null && uri.getValue().trim().toLowerCase().startsWith("data:");
  }
}
