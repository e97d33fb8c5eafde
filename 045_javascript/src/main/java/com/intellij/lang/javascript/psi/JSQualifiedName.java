package com.intellij.lang.javascript.psi;

/**
 * A qualified name, such as the namespace of a declaration; its last part is its name.
 */
public interface JSQualifiedName {
  String getName();
}
