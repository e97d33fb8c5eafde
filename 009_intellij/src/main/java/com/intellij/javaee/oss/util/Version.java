package com.intellij.javaee.oss.util;

/**
 * A server version read from its text: the leading numbers of "major.minor.micro" (missing or unreadable parts are 0),
 * so "7.4.1.v20110513" is 7, 4, 1, with the revision "v20110513".
 */
public class Version {
  private final int[] myParts = new int[3];
  private final String myRevision;

  public Version(String text) {
    String[] parts = text == null ? new String[0] : text.trim().split("\\.");
    for (int i = 0; i < myParts.length && i < parts.length; i++) {
      String digits = parts[i].replaceFirst("\\D.*", "");
      myParts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
    myRevision = parts.length > 3 ? text.trim().split("\\.", 4)[3] : "";
  }

  /** What follows "major.minor.micro.", such as "Final"; empty where there is nothing. */
  public String getRevision() {
    return myRevision;
  }

  /** Below 0, 0 or above 0 as this version is before, at or after major.minor.micro. */
  public int compare(int major, int minor, int micro) {
    int result = Integer.compare(getMajor(), major);
    if (result == 0) result = Integer.compare(getMinor(), minor);
    return result == 0 ? Integer.compare(getMicro(), micro) : result;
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
