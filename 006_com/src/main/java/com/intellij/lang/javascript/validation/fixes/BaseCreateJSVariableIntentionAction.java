package com.intellij.lang.javascript.validation.fixes;

/**
 * A fix that declares the name of an unresolved reference.
 */
public abstract class BaseCreateJSVariableIntentionAction extends BaseCreateFix {
  protected final String myReferencedName;

  protected BaseCreateJSVariableIntentionAction(String referencedName) {
    myReferencedName = referencedName;
  }
}
