package com.intellij.psi.css.impl.util.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.patterns.PsiElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.impl.util.completion.provider.PropertyNamesCompletionProvider;

import static com.intellij.patterns.PlatformPatterns.psiElement;
import static com.intellij.psi.css.impl.CssElementTypes.CSS_IDENT;

/** Completion from the descriptor tables alone (extension completion.contributor): property names. */
public class CssDumbAwareCompletionContributor extends CompletionContributor implements DumbAware {
  public CssDumbAwareCompletionContributor() {
    extend(CompletionType.BASIC, propertyName(), new PropertyNamesCompletionProvider());
  }

  /** The name of a declaration: its one identifier outside its value. */
  public static PsiElementPattern.Capture<PsiElement> propertyName() {
    return psiElement(CSS_IDENT).withParent(CssDeclaration.class);
  }
}
