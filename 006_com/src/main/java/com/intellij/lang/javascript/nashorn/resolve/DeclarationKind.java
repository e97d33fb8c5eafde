package com.intellij.lang.javascript.nashorn.resolve;

/**
 * What a Java member found for a Nashorn reference is.
 */
public enum DeclarationKind {
  CLASS, METHOD, FIELD, PACKAGE
}
