package com.intellij.lang.javascript.validation;

/**
 * Checks calls of JavaScript code against the signatures of the functions they call.
 */
public abstract class JavaScriptFunctionSignatureChecker extends JSFunctionSignatureChecker {
  public JavaScriptFunctionSignatureChecker(JSTypeChecker<?> typeChecker) {
    super(typeChecker);
  }
}
