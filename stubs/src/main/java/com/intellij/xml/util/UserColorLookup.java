// Stand-in for the XML plug-in's "choose colour" completion value: the chosen colour is turned into text by the function.
package com.intellij.xml.util;

import com.intellij.util.Function;

import java.awt.Color;

public class UserColorLookup {
  private final Function<Color, String> myColorToStringConverter;
  private final int myPriority;

  public UserColorLookup(Function<Color, String> colorToStringConverter, int priority) {
    myColorToStringConverter = colorToStringConverter;
    myPriority = priority;
  }

  public String toText(Color color) {
    return myColorToStringConverter.fun(color);
  }

  public int getPriority() {
    return myPriority;
  }

  @Override
  public String toString() {
    return "Choose color...";
  }
}
