/*
 * Declares a class with no fields or methods, so it carries no behaviour.
 */
package com.intellij.lang.javascript.psi.resolve;

public class ImplicitJSVariableImpl {
}
