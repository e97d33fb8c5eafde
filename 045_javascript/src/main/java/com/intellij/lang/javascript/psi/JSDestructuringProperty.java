package com.intellij.lang.javascript.psi;

/**
 * A property of an object destructuring pattern: "p" or "key: variable" in "let {p, key: variable} = value".
 */
public interface JSDestructuringProperty extends JSProperty {
  JSDestructuringProperty[] EMPTY_ARRAY = new JSDestructuringProperty[0];
}
