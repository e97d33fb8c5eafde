// Stand-in for the XML plug-in's "choose colour" completion value: a priority (no colour is chosen here).
package com.intellij.xml.util;

import com.intellij.util.Function;

import java.awt.Color;

public class UserColorLookup {
  private final int myPriority;

  public UserColorLookup(Function<Color, String> colorToStringConverter, int priority) {
    myPriority = priority;
  }

  public int getPriority() {
    return myPriority;
  }

  @Override
  public String toString() {
    return "Choose color...";
  }
}
