package com.intellij.firefoxConnector.commands.responses;

/**
 * The page paused: where (URL and line, -1 when not sent), in which script and function.
 */
public class SuspendedResponse extends FirefoxResponse {
  private final String myUrl;
  private final int myLine;
  private final long myScriptTag;
  private final String myFunctionName;

  public SuspendedResponse(String url, int line, long scriptTag, String functionName) {
    myUrl = url;
    myLine = line;
    myScriptTag = scriptTag;
    myFunctionName = functionName;
  }

  public String getUrl() {
    return myUrl;
  }

  public int getLine() {
    return myLine;
  }

  public long getScriptTag() {
    return myScriptTag;
  }

  public String getFunctionName() {
    return myFunctionName;
  }
}
