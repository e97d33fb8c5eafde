/*
 * An unrequested notice that a script was loaded; the tag ties it to later pauses and frames that
 * report the same script tag.
 */
package com.intellij.firefoxConnector.commands.responses;

/**
 * The page loaded a script: its URL, tag, function, first line, number of lines and text.
 */
public class ScriptCreatedResponse extends FirefoxResponse {
  private final String myUrl;
  private final long myTag;
  private final String myFunctionName;
  private final int myBaseLine;
  private final int myLineExtent;
  /**
   * The factory gives "n/a" when the message has no text.
   */
  private final String myText;

  public ScriptCreatedResponse(String url, long tag, String functionName, int baseLine, int lineExtent, String text) {
    myUrl = url;
    myTag = tag;
    myFunctionName = functionName;
    myBaseLine = baseLine;
    myLineExtent = lineExtent;
    myText = text;
  }

  public String getUrl() {
    return myUrl;
  }

  public long getTag() {
    return myTag;
  }

  public String getFunctionName() {
    return myFunctionName;
  }

  public int getStartLine() {
    return myBaseLine;
  }

  /**
   * Derived, not sent: baseLine 4 with lineExtent 6 gives 10, as the wire protocol test checks.
   */
  public int getEndLine() {
    return myBaseLine + myLineExtent;
  }

  public String getText() {
    return myText;
  }
}
