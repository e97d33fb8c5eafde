package com.intellij.lang.javascript.index;

/**
 * What a package entry of the index names.
 */
public class JSPackageIndexInfo {
  public enum Kind {
    PACKAGE, CLASS, FUNCTION, VARIABLE, NAMESPACE
  }
}
