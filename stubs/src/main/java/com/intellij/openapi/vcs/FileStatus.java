// Stand-in for the host's VCS status of a file: a named status.
package com.intellij.openapi.vcs;

public final class FileStatus {
  public static final FileStatus MODIFIED = new FileStatus("MODIFIED");
  public static final FileStatus ADDED = new FileStatus("ADDED");
  private final String myId;

  private FileStatus(String id) {
    myId = id;
  }

  public String getId() {
    return myId;
  }

  @Override
  public String toString() {
    return myId;
  }
}
