package com.jetbrains.plugins.remotesdk.transport;

/**
 * The kinds of JSch channel, by the name JSch knows them under.
 */
public enum JschChannelType {
  EXEC("exec"), SHELL("shell"), SFTP("sftp");

  private final String myName;

  JschChannelType(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }
}
