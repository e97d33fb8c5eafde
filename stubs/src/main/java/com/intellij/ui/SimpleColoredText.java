// Stand-in for the host's coloured text: fragments with their attributes.
package com.intellij.ui;

import java.util.ArrayList;
import java.util.List;

public class SimpleColoredText {
  private final List<String> myTexts = new ArrayList<>();
  private final List<SimpleTextAttributes> myAttributes = new ArrayList<>();

  public SimpleColoredText() {
  }

  public SimpleColoredText(String text, SimpleTextAttributes attributes) {
    append(text, attributes);
  }

  public void append(String text, SimpleTextAttributes attributes) {
    myTexts.add(text);
    myAttributes.add(attributes);
  }

  public List<SimpleTextAttributes> getAttributes() {
    return myAttributes;
  }

  @Override
  public String toString() {
    return String.join("", myTexts);
  }
}
