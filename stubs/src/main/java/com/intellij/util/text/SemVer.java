// Stand-in for the host's semantic version: major.minor.patch with an optional "-pre-release" part, compared by numbers, a pre-release
// before its release.
package com.intellij.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pre-release parts are compared as whole strings, so "alpha.10" sorts before "alpha.2", unlike
 * semantic versioning, which compares numeric identifiers by value; no minor, patch or pre-release
 * getters exist.
 */
public class SemVer implements Comparable<SemVer> {
  private static final Pattern PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:-([^+\\s]+))?(?:\\+\\S*)?");

  private final String myRawVersion;
  private final int myMajor;
  private final int myMinor;
  private final int myPatch;
  private final String myPreRelease;

  public SemVer(String rawVersion, int major, int minor, int patch, String preRelease) {
    myRawVersion = rawVersion;
    myMajor = major;
    myMinor = minor;
    myPatch = patch;
    myPreRelease = preRelease;
  }

  /** The version the whole text writes, or null. */
  public static SemVer parseFromText(String text) {
    Matcher m = text == null ? null : PATTERN.matcher(text.trim());
    if (m == null || !m.matches()) return null;
    try {
      return new SemVer(text.trim(), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), m.group(4));
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  public String getRawVersion() {
    return myRawVersion;
  }

  public int getMajor() {
    return myMajor;
  }

  @Override
  public int compareTo(SemVer other) {
    int c = Integer.compare(myMajor, other.myMajor);
    if (c == 0) c = Integer.compare(myMinor, other.myMinor);
    if (c == 0) c = Integer.compare(myPatch, other.myPatch);
    if (c != 0) return c;
    if (myPreRelease == null || other.myPreRelease == null) return myPreRelease == null ? (other.myPreRelease == null ? 0 : 1) : -1;
    return myPreRelease.compareTo(other.myPreRelease);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SemVer && compareTo((SemVer)o) == 0;
  }

  @Override
  public int hashCode() {
    return myMajor * 31 * 31 + myMinor * 31 + myPatch;
  }

  @Override
  public String toString() {
    return myRawVersion;
  }
}
