// Stand-in for the host's build number: the text it was made from.
package com.intellij.openapi.util;

public class BuildNumber {
  private final String myText;

  public BuildNumber(String text) {
    myText = text;
  }

  public String asString() {
    return myText;
  }
}
