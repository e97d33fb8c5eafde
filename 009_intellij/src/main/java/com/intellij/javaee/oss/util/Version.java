package com.intellij.javaee.oss.util;

/**
 * A server version read from its text: the leading numbers of "major.minor.micro" (missing or unreadable parts are 0),
 * so "7.4.1.v20110513" is 7, 4, 1.
 */
public class Version {
  private final int[] myParts = new int[3];

  public Version(String text) {
    String[] parts = text == null ? new String[0] : text.trim().split("\\.");
    for (int i = 0; i < myParts.length && i < parts.length; i++) {
      String digits = parts[i].replaceFirst("\\D.*", "");
      myParts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
  }

  public int getMajor() {
    return myParts[0];
  }

  public int getMinor() {
    return myParts[1];
  }

  public int getMicro() {
    return myParts[2];
  }
}
