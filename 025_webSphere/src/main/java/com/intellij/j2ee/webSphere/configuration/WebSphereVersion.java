package com.intellij.j2ee.webSphere.configuration;

/**
 * A WebSphere release, Full profile or Liberty, from its version text ("8.5.5.0").
 */
public class WebSphereVersion {
  private final String myText;
  private final boolean myLibertyProfile;
  private final int myMajor;

  public WebSphereVersion(String text, boolean libertyProfile) {
    myText = text;
    myLibertyProfile = libertyProfile;
    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\d+").matcher(text);
    myMajor = matcher.find() ? Integer.parseInt(matcher.group()) : 0;
  }

  public boolean isLibertyProfile() {
    return myLibertyProfile;
  }

  /** Whether deployment uploads the archive to the server (from 6 on), so that a remote server can be deployed to. */
  public boolean hasAutoUpload() {
    return myMajor >= 6;
  }

  /** Whether the client's key and trust managers use the IBM algorithm (IbmX509) of the server's JDK (from 7 on). */
  public boolean isUseIbmAlgorithm() {
    return myMajor >= 7;
  }

  public boolean equals(Object o) {
    return o instanceof WebSphereVersion && myText.equals(((WebSphereVersion)o).myText) && myLibertyProfile == ((WebSphereVersion)o).myLibertyProfile;
  }

  public int hashCode() {
    return myText.hashCode();
  }

  public String toString() {
    return myLibertyProfile ? myText + " Liberty" : myText;
  }
}
