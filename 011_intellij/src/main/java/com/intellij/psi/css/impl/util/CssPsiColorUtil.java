/*
 * Finds the colour a CSS term stands for. A function inside the term is parsed from its argument
 * text, and any other text is looked up by lowercased name in the colour map. The rest converts
 * colours to and from hex and rgb text.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.xml.util.ColorMap;

import java.awt.Color;
import java.util.Locale;

/** Colours of CSS terms: names, #hex, rgb(a) and hsl(a). */
public class CssPsiColorUtil {
  private CssPsiColorUtil() {
  }

  /** The term the element is in (itself included). */
  public static CssTerm getColorTerm(PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
  }

  public static boolean isColorTerm(CssTerm term) {
    return term != null && term.getTermType() == CssTermTypes.COLOR;
  }

  /** The colour the element (a term, a colour function or a token in them) stands for, or null. */
  public static Color getColor(PsiElement element) {
    CssFunction function = element instanceof CssFunction ? (CssFunction)element : null;
    CssTerm term = getColorTerm(element);
    // A term whose first child is a function, such as rgb(...), is parsed as that function even
    // when a token inside it was passed.
    if (function == null && term != null && term.getFirstChild() instanceof CssFunction) function = (CssFunction)term.getFirstChild();
    if (function != null) return getFunctionColor(function);
    String text = (term != null ? term : element).getText().trim();
    return ColorMap.getColor(text.toLowerCase(Locale.US));
  }

  private static Color getFunctionColor(CssFunction function) {
    String name = function.getName().toLowerCase(Locale.US);
    if (function.getValue() == null) return null;
    // Splitting on commas, spaces and slashes makes both "255, 0, 0, 0.5" and "255 0 0 / 0.5" give
    // four arguments; an alpha of 0.5 becomes round(127.5) = 128.
    String[] args = function.getValue().getText().split("[,\\s/]+");
    try {
      if ((name.equals("rgb") || name.equals("rgba")) && args.length >= 3) {
        int alpha = args.length > 3 ? Math.round(255 * Float.parseFloat(args[3])) : 255;
        return new Color(channel(args[0]), channel(args[1]), channel(args[2]), alpha);
      }
      if ((name.equals("hsl") || name.equals("hsla")) && args.length >= 3) {
        float h = Float.parseFloat(args[0]) / 360;
        float s = Float.parseFloat(args[1].replace("%", "")) / 100;
        float l = Float.parseFloat(args[2].replace("%", "")) / 100;
        // HSL is turned into HSB: for hsl(120, 100%, 50%), h = 1/3, b = 0.5 + 1 * 0.5 = 1 and sv =
        // 2 * (1 - 0.5) = 1, which gives pure green; the b = 0 case (black) avoids dividing by
        // zero.
        float b = l + s * Math.min(l, 1 - l);
        float sv = b == 0 ? 0 : 2 * (1 - l / b);
        Color rgb = Color.getHSBColor(h, sv, b);
        int alpha = args.length > 3 ? Math.round(255 * Float.parseFloat(args[3])) : 255;
        return new Color(rgb.getRed(), rgb.getGreen(), rgb.getBlue(), alpha);
      }
    }
    catch (IllegalArgumentException e) {
      // Number parse failures and out-of-range channels both throw IllegalArgumentException, so
      // malformed arguments give null.
      return null;
    }
    return null;
  }

  private static int channel(String arg) {
    // "50%" gives round(127.5) = 128; any other text must be a plain integer.
    return arg.endsWith("%") ? Math.round(Float.parseFloat(arg.substring(0, arg.length() - 1)) * 255 / 100) : Integer.parseInt(arg);
  }

  /** "#abc" becomes "#aabbcc"; other text stays. */
  public static String normalizeHexColor(String text) {
    String hex = text.startsWith("#") ? text.substring(1) : text;
    // One or two digits are repeated three times, so "#a" becomes "#aaaaaa" and "#ab" becomes
    // "#ababab"; text without "#" gains one.
    if (hex.length() == 1) hex = hex + hex + hex;
    if (hex.length() == 2) hex = hex + hex + hex;
    if (hex.length() == 3) hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
    return "#" + hex;
  }

  public static String toHexColor(Color color) {
    // Alpha is dropped, and each channel becomes two lowercase hex digits.
    return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }

  /** rgb(r, g, b) for an opaque colour, rgba(r, g, b, alpha) for a translucent one. */
  public static String toRgbColor(Color color) {
    if (color.getAlpha() == 255) return "rgb(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ")";
    // An alpha of 128 gives 128 * 100 / 255 = 50.2, which rounds to 50 and prints as 0.5.
    return "rgba(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + ", " + (float)Math.round(color.getAlpha() * 100 / 255f) / 100 + ")";
  }
}
