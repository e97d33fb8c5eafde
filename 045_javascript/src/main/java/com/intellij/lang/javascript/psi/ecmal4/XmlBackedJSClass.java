package com.intellij.lang.javascript.psi.ecmal4;

/**
 * A class that a markup file declares (no part makes one).
 */
public interface XmlBackedJSClass extends JSClass {
}
