// Stand-in for the host's compiler helpers: path quoting.
package com.intellij.compiler.impl;

public class CompilerUtil {
  /** A path with a space is put in double quotes. */
  public static String quotePath(String path) {
    return path.indexOf(' ') >= 0 ? '"' + path + '"' : path;
  }
}
