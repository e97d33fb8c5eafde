package com.intellij.lang.javascript.dialects;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageExtension;
import com.intellij.lang.javascript.psi.ExpectedTypeEvaluator;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.resolve.JSClassResolver;
import com.intellij.lang.javascript.psi.resolve.QualifiedItemProcessor;
import com.intellij.lang.javascript.psi.resolve.ResultSink;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * What differs between JavaScript dialects in resolve and completion; a dialect registers its own
 * factory, the others get this one.
 */
public class JSDialectSpecificHandlersFactory {
  public static final LanguageExtension<JSDialectSpecificHandlersFactory> EP_NAME =
    new LanguageExtension<>("com.intellij.javascript.dialectSpecificHandlersFactory", new JSDialectSpecificHandlersFactory());

  public static JSDialectSpecificHandlersFactory forLanguage(Language language) {
    JSDialectSpecificHandlersFactory factory = language == null ? null : EP_NAME.forLanguage(language);
    return factory != null ? factory : new JSDialectSpecificHandlersFactory();
  }

  /** The factory of the dialect the element's file is written in. */
  public static JSDialectSpecificHandlersFactory forElement(PsiElement element) {
    PsiFile file = element == null ? null : element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
    return forLanguage(file == null ? null : file.getLanguage());
  }

  /** The type the expression's place expects. */
  public static JSType findExpectedType(JSExpression expression) {
    return new ExpectedTypeEvaluator(expression).findExpectedType();
  }

  public JSClassResolver getClassResolver() {
    return JSClassResolver.getInstance();
  }

  /** The resolver of a reference expression of the dialect. */
  public com.intellij.lang.javascript.psi.resolve.JSReferenceExpressionResolver createReferenceExpressionResolver(
    com.intellij.lang.javascript.psi.impl.JSReferenceExpressionImpl expression, PsiFile file) {
    return new com.intellij.lang.javascript.psi.resolve.JSReferenceExpressionResolver(expression, file);
  }

  public <T extends ResultSink> QualifiedItemProcessor<T> createCompletionItemProcessor(T sink, PsiFile file) {
    return new QualifiedItemProcessor<>(sink, file);
  }
}
