/*
 * Declares an empty public class that has no fields or methods.
 */
package com.intellij.lang.javascript.psi.ecmal4;

public class XmlBackedJSClassProvider {
}
