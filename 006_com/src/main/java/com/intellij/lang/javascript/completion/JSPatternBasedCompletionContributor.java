package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.lang.javascript.psi.JSDestructuringProperty;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.patterns.PlatformPatterns;

/**
 * Completion by the place: the name of a property of an object destructuring pattern ("p" of
 * "let {p} = value", or the key of "let {key: v} = value") gets the properties of the destructured
 * value.
 */
public class JSPatternBasedCompletionContributor extends CompletionContributor {
  public JSPatternBasedCompletionContributor() {
    JSDestructuringPropertyCompletionProvider provider = new JSDestructuringPropertyCompletionProvider();
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().withParent(JSDestructuringProperty.class), provider);
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().withParent(JSVariable.class).withSuperParent(2, JSDestructuringProperty.class), provider);
  }
}
