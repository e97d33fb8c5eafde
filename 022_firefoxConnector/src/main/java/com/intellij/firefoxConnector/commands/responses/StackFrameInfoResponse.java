/*
 * Answers a frame request, matched by its id, with one frame's URL, line, script tag and function.
 */
package com.intellij.firefoxConnector.commands.responses;

/**
 * One frame of the paused page's stack.
 */
public class StackFrameInfoResponse extends FirefoxResponseToRequest {
  private final String myUrl;
  private final int myLine;
  private final long myScriptTag;
  private final String myFunctionName;
  /**
   * Place on the stack; FirefoxStackFrame.createTopFrame uses 0 for the frame the page paused in.
   */
  private final int myFrameIndex;

  public StackFrameInfoResponse(int id, String url, int line, long scriptTag, String functionName, int frameIndex) {
    super(id);
    myUrl = url;
    myLine = line;
    myScriptTag = scriptTag;
    myFunctionName = functionName;
    myFrameIndex = frameIndex;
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

  public int getFrameIndex() {
    return myFrameIndex;
  }
}
