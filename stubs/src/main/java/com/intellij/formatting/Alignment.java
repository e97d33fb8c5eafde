// Stand-in for the host's Alignment: an identity that blocks sharing it are aligned by.
package com.intellij.formatting;

public class Alignment {
  public static Alignment createAlignment() {
    return new Alignment();
  }
}
