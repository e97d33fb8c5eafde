/*
 * An unrequested notice that a script is gone, named by its URL and the tag its
 * ScriptCreatedResponse carried.
 */
package com.intellij.firefoxConnector.commands.responses;

public class ScriptDestroyedResponse extends FirefoxResponse {
  private final String myUrl;
  private final long myTag;

  public ScriptDestroyedResponse(String url, long tag) {
    myUrl = url;
    myTag = tag;
  }

  public String getUrl() {
    return myUrl;
  }

  public long getTag() {
    return myTag;
  }
}
