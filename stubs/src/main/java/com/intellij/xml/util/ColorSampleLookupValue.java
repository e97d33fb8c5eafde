// Stand-in for the XML plug-in's colour completion value: a named colour and its hex code.
package com.intellij.xml.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ColorSampleLookupValue {
  private static List<ColorSampleLookupValue> ourColors;

  private final String myName;
  private final String myValue;
  private final boolean myStandard;

  public ColorSampleLookupValue(String name, String value, boolean standard) {
    myName = name;
    myValue = value;
    myStandard = standard;
  }

  /** The named colours, by name. */
  public static synchronized ColorSampleLookupValue[] getColors() {
    if (ourColors == null) {
      ourColors = new ArrayList<>();
      new TreeMap<>(ColorMap.names()).forEach((name, hex) -> ourColors.add(new ColorSampleLookupValue(name, hex, true)));
    }
    return ourColors.toArray(new ColorSampleLookupValue[0]);
  }

  public String getName() {
    return myName;
  }

  public String getValue() {
    return myValue;
  }

  public int getPriority() {
    return myStandard ? 1 : 0;
  }

  public String getPresentation() {
    return myName != null ? myName : myValue;
  }

  /** Appends an HTML swatch of the colour and its code. */
  public static void addColorPreviewAndCodeToLookup(Color color, StringBuilder buf) {
    String hex = String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    buf.append("<div style=\"background-color: ").append(hex).append("; width: 20px; height: 10px\"></div>").append(hex);
  }

  @Override
  public String toString() {
    return getPresentation();
  }
}
