// Stand-in for the host Maven plug-in's remote repository: an id and a URL.
package org.jetbrains.idea.maven.model;

public class MavenRemoteRepository {
  private final String myId;
  private final String myUrl;

  public MavenRemoteRepository(String id, String url) {
    myId = id;
    myUrl = url;
  }

  public String getId() {
    return myId;
  }

  public String getUrl() {
    return myUrl;
  }
}
