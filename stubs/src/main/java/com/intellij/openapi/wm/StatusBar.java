// Stand-in for the host's StatusBar: plain.
package com.intellij.openapi.wm;

public interface StatusBar {
  default void setInfo(String text) {
  }
}
