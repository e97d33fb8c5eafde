package com.intellij.javascript.trace.execution.search;

/**
 * A search for the traced calls of a function: its file and its id there.
 */
public class TraceSearchRequest {
  private final String myFile;
  private final Integer myFunctionId;

  public TraceSearchRequest(String file, Integer functionId) {
    myFile = file;
    myFunctionId = functionId;
  }

  public String getFile() {
    return myFile;
  }

  public Integer getFunctionId() {
    return myFunctionId;
  }
}
