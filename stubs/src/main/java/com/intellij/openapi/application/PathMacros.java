// Stand-in for the host's path macros: plain (the stand-in expands no path macros, so none needs leaving alone).
package com.intellij.openapi.application;

public class PathMacros {
  private static final PathMacros ourInstance = new PathMacros();

  public static PathMacros getInstance() {
    return ourInstance;
  }

  public void addIgnoredMacro(String name) {
  }
}
