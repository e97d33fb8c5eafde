package com.intellij.javascript.trace.execution.common;

/**
 * A traced event as the server announces it: its global scope name, the files it ran code of, and its first and last
 * stack entries.
 */
public class EventMetadataExtended extends EventMetadata {
  private final String myGlobalScope;
  private final String[] myFileUrls;
  private final String[] myFileIds;
  private final StackEntry myFirstEntry;
  private final StackEntry myLastEntry;

  public EventMetadataExtended(String streamId, long eventId, String globalScope, String[] fileUrls, String[] fileIds,
                               StackEntry firstEntry, StackEntry lastEntry) {
    super(streamId, eventId);
    myGlobalScope = globalScope;
    myFileUrls = fileUrls;
    myFileIds = fileIds;
    myFirstEntry = firstEntry;
    myLastEntry = lastEntry;
  }

  public String getGlobalScope() {
    return myGlobalScope;
  }

  public String[] getFileUrls() {
    return myFileUrls;
  }

  public String[] getFileIds() {
    return myFileIds;
  }

  public StackEntry getFirstEntry() {
    return myFirstEntry;
  }

  public StackEntry getLastEntry() {
    return myLastEntry;
  }
}
