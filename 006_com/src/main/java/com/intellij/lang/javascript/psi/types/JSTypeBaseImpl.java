/*
 * Keeps each type's source and answers language and scope questions from it. Assignability and
 * equivalence go to the shared JSTypeCastUtil rules unless a subclass overrides them.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.JSTypeHelper;
import com.intellij.lang.typescript.resolve.TypeScriptTypeHelper;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

/**
 * What every type keeps: its source. Assignability and equivalence default to the shared rules.
 */
public abstract class JSTypeBaseImpl implements JSType {
  private final JSTypeSource mySource;

  protected JSTypeBaseImpl(JSTypeSource source) {
    // A null source becomes JSTypeSource.EMPTY, so the getters below need no null check.
    mySource = source == null ? JSTypeSource.EMPTY : source;
  }

  @Override
  public JSTypeSource getSource() {
    return mySource;
  }

  public PsiFile getScope() {
    return mySource.getScope();
  }

  public boolean isTypeScript() {
    return mySource.isTypeScript();
  }

  public boolean isJavaScript() {
    return mySource.isJavaScript();
  }

  public boolean isEcma() {
    return mySource.isEcma();
  }

  public boolean isExplicitlyDeclared() {
    return mySource.isExplicitlyDeclared();
  }

  protected JSTypeHelper getTypeHelper() {
    // TypeScript sources get the TypeScript helper, and every other source gets the general one.
    return isTypeScript() ? TypeScriptTypeHelper.getInstance() : JSTypeHelper.getInstance();
  }

  @Override
  public boolean isDirectlyAssignableType(JSType type, ProcessingContext context) {
    return JSTypeCastUtil.isDirectlyAssignableTypeCommon(this, type, context).isAssignable();
  }

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext context) {
    return JSTypeCastUtil.isEquivalentCommon(this, type, context);
  }

  @Override
  public String toString() {
    // Debug and string output use the SIMPLE text format.
    return getTypeText(TypeTextFormat.SIMPLE);
  }
}
