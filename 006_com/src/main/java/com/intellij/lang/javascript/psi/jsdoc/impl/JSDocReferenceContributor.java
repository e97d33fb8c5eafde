/*
 * Registers a provider for every comment element that acts only on JSDoc comments. It runs a regex
 * over the comment's whole text and turns each @param name into a JSDocParamReference, whose range
 * is the offsets of capture group 1 within that text.
 */
package com.intellij.lang.javascript.psi.jsdoc.impl;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.openapi.util.TextRange;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * References of JSDoc comments (extension psi.referenceContributor): the name after each @param tag, after its
 * optional {type}, is a reference to the documented function's parameter.
 */
public class JSDocReferenceContributor extends PsiReferenceContributor {
  private static final Pattern PARAM = Pattern.compile("@param[ \\t]+(?:\\{[^}]*\\}[ \\t]*)?([\\w$]*)");

  @Override
  public void registerReferenceProviders(PsiReferenceRegistrar registrar) {
    registrar.registerReferenceProvider(PlatformPatterns.psiElement(PsiComment.class), new PsiReferenceProvider() {
      @Override
      public PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context) {
        // The pattern matches any PsiComment, so this check narrows the work to doc comments.
        if (element.getNode().getElementType() != JSTokenTypes.DOC_COMMENT) return PsiReference.EMPTY_ARRAY;
        List<PsiReference> references = new ArrayList<PsiReference>();
        Matcher matcher = PARAM.matcher(element.getText());
        while (matcher.find()) {
          references.add(new JSDocParamReference(element, new TextRange(matcher.start(1), matcher.end(1))));
        }
        return references.toArray(PsiReference.EMPTY_ARRAY);
      }
    });
  }
}
