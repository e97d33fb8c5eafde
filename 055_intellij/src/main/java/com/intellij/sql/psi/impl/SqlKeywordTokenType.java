package com.intellij.sql.psi.impl;

/**
 * A keyword token; its debug name is the keyword's text in upper case.
 */
public class SqlKeywordTokenType extends SqlTokenType {
  public SqlKeywordTokenType(String text) {
    super(text);
  }
}
