// Stand-in for the host's process that runs on a remote host over SSH: a process that says whether it has a terminal.
package com.intellij.remote;

public abstract class RemoteSshProcess extends Process {
  public abstract boolean hasPty();
}
