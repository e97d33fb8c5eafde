package com.intellij.lang.javascript.index;

/**
 * Which markup attribute a symbol taken from an attribute value came from.
 */
public enum AttributeName {
  Id, Class, Name
}
