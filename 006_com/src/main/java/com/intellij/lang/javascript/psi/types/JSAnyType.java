/*
 * The any type, created only through get. With no context, get picks a fixed source based on
 * whether the type was explicitly declared; otherwise it builds one from the context. The text is
 * "any" in TypeScript except when serialized, which always uses "*".
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

/**
 * The type of anything: "*" in ActionScript and JavaScript, "any" in TypeScript; every type is
 * assignable to it.
 */
public class JSAnyType extends JSTypeBaseImpl {
  private JSAnyType(JSTypeSource source) {
    super(source);
  }

  public static JSAnyType get(PsiElement context, boolean isExplicitlyDeclared) {
    return new JSAnyType(context == null ? (isExplicitlyDeclared ? JSTypeSource.EXPLICITLY_DECLARED : JSTypeSource.EMPTY)
                                         : JSTypeSourceFactory.createTypeSource(context, isExplicitlyDeclared));
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    return isTypeScript() && format != TypeTextFormat.SERIALIZED ? "any" : "*";
  }

  @Override
  public boolean isDirectlyAssignableType(JSType type, ProcessingContext context) {
    return true;
  }

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext context) {
    // Equivalent only to another JSAnyType, although every type is assignable to it.
    return type instanceof JSAnyType;
  }
}
