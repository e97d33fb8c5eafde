/*
 * Classifies a color term by the prefix of its source text. Only the rgba and hsla forms are
 * treated as carrying an alpha channel.
 */
package com.intellij.psi.css.browse;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public enum ColorDeclarationType {
  RGB,
  RGBA,
  HSL,
  HSLA,
  HEX,
  TEXTUAL;

  public static ColorDeclarationType fromColorTerm(@NotNull PsiElement colorTerm) {
    String colorString = colorTerm.getText();

    // Each four-letter prefix is tested before its three-letter form because "rgba(…)" also starts
    // with "rgb". Any text not matched by these prefixes or '#' falls back to TEXTUAL.
    if (colorString.startsWith("rgba")) return RGBA;
    if (colorString.startsWith("rgb")) return RGB;

    if (colorString.startsWith("hsla")) return HSLA;
    if (colorString.startsWith("hsl")) return HSL;

    if (StringUtil.startsWithChar(colorString, '#')) return HEX;

    return TEXTUAL;
  }

  public boolean withAlphaChannel() {
    return this == RGBA || this == HSLA;
  }
}
