package com.intellij.javascript.trace.execution.fileDependency;

import java.util.Objects;

/**
 * A request for the file dependency graph of an event stream, or of one event of it; requests for the same graph are
 * equal whatever name the graph's file is to have.
 */
public class FileDependencyRequest {
  private final String myStreamId;
  private final String myName;
  private final Long myEventId;
  private FileDependencyVirtualFile myFileToUpdate;

  public FileDependencyRequest(String streamId, String name) {
    this(streamId, name, null);
  }

  public FileDependencyRequest(String streamId, String name, Long eventId) {
    myStreamId = streamId;
    myName = name;
    myEventId = eventId;
  }

  public String getStreamId() {
    return myStreamId;
  }

  public String getName() {
    return myName;
  }

  public Long getEventId() {
    return myEventId;
  }

  public FileDependencyVirtualFile getFileToUpdate() {
    return myFileToUpdate;
  }

  public void setFileToUpdate(FileDependencyVirtualFile fileToUpdate) {
    myFileToUpdate = fileToUpdate;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FileDependencyRequest && Objects.equals(myStreamId, ((FileDependencyRequest)o).myStreamId) &&
           Objects.equals(myEventId, ((FileDependencyRequest)o).myEventId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(myStreamId, myEventId);
  }
}
