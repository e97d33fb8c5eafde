package com.intellij.lang.javascript.psi.ecma6;

public interface TypeScriptStringLiteralType extends TypeScriptType {
  /** The text between the quotes. */
  default String getInnerText() {
    return null;
  }
}
