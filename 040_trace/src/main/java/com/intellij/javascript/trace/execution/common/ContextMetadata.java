package com.intellij.javascript.trace.execution.common;

/**
 * A traced page or Node.js process (an event stream) as the trace server announces it.
 */
public class ContextMetadata {
  private final String myId;
  private final String myDoc;
  private final String myAgent;
  private final String myReferrer;

  public ContextMetadata(String id, String doc, String agent, String referrer) {
    myId = id;
    myDoc = doc;
    myAgent = agent;
    myReferrer = referrer;
  }

  public String getId() {
    return myId;
  }

  public String getDoc() {
    return myDoc;
  }

  public String getAgent() {
    return myAgent;
  }

  public String getReferrer() {
    return myReferrer;
  }
}
