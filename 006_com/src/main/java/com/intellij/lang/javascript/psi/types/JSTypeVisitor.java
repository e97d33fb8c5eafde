package com.intellij.lang.javascript.psi.types;

/**
 * Told by JSTypeParser of each type name and record property it reads, with its offset.
 */
public class JSTypeVisitor {
  public void visitSingleType(int startOffset, String name) {
  }

  public void visitRecordProperty(int startOffset, String key, String value) {
  }
}
