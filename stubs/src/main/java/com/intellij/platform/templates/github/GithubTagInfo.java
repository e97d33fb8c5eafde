// Stand-in for the host's GithubTagInfo: a tag of a GitHub repository, by name and the URL of its source archive.
package com.intellij.platform.templates.github;

public class GithubTagInfo {
  private final String myName;
  private final String myZipballUrl;

  public GithubTagInfo() {
    this("", "");
  }

  public GithubTagInfo(String name, String zipballUrl) {
    myName = name;
    myZipballUrl = zipballUrl;
  }

  public String getName() {
    return myName;
  }

  public String getZipballUrl() {
    return myZipballUrl;
  }

  @Override
  public String toString() {
    return myName;
  }
}
