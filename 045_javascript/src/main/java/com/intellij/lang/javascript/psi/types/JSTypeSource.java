/*
 * Records where a type came from: its file scope, source element, source language and whether it
 * was explicitly declared. Instances are immutable. The language is one of JS, AS or TS and drives
 * the is* queries, while isStrict combines TS with the declared flag.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSTypeSource {
  /**
   * The shared constants leave scope and element null, so callers must handle null from both
   * getters. Only EMPTY_TS is TypeScript.
   */
  public final static JSTypeSource EMPTY = new JSTypeSource(null, null, SourceLanguage.JS, false);
  public final static JSTypeSource EXPLICITLY_DECLARED = new JSTypeSource(null, null, SourceLanguage.JS, true);
  public static final JSTypeSource EMPTY_TS = new JSTypeSource(null, null, SourceLanguage.TS, false);
  private final PsiFile myScope;
  private final PsiElement mySourceElement;
  private final boolean isExplicitlyDeclared;
  private final SourceLanguage myLanguage;

  public enum SourceLanguage {
    JS,
    AS,
    TS
  }

  public JSTypeSource(@Nullable final PsiFile scope, @Nullable final PsiElement sourceElement, @NotNull SourceLanguage language, boolean isExplicitlyDeclared) {
    myScope = scope;
    this.isExplicitlyDeclared = isExplicitlyDeclared;
    myLanguage = language;
    mySourceElement = sourceElement;
  }

  @Nullable
  public PsiFile getScope() {
    return myScope;
  }

  @Nullable
  public PsiElement getSourceElement() {
    return mySourceElement;
  }

  public boolean isExplicitlyDeclared() {
    return isExplicitlyDeclared;
  }

  /**
   * Answers true only for the AS language, so JS sources give false here.
   */
  public boolean isEcma() {
    return myLanguage == SourceLanguage.AS;
  }

  public boolean isTypeScript() {
    return myLanguage == SourceLanguage.TS;
  }

  public boolean isJavaScript() {
    return myLanguage == SourceLanguage.JS;
  }

  /**
   * A type written out in TypeScript source is checked strictly.
   */
  public boolean isStrict() {
    return isTypeScript() && isExplicitlyDeclared;
  }

  @NotNull
  public SourceLanguage getLanguage() {
    return myLanguage;
  }
}
