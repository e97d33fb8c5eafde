package com.jetbrains.javascript.debugger;

import com.intellij.util.Url;

/**
 * A line of a script as the VM knows it, by the script's URL.
 */
public final class Location {
  private final Url url;
  private final int line;

  public Location(Url url, int line) {
    this.url = url;
    this.line = line;
  }

  public Url getUrl() {
    return url;
  }

  public int getLine() {
    return line;
  }
}
