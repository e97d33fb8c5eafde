package com.intellij.lang.javascript.psi.jsdoc.impl;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceBase;

import java.util.ArrayList;
import java.util.List;

/**
 * References for a type name written in a JSDoc comment: one reference for each dotted
 * component of the name, each covering its component's text in the element.
 */
public class JSDocReferenceSet {
  private final PsiReference[] myReferences;

  public JSDocReferenceSet(PsiElement element, String text, int offset, boolean soft) {
    List<PsiReference> references = new ArrayList<>();
    int start = 0;
    while (start <= text.length()) {
      int dot = text.indexOf('.', start);
      int end = dot == -1 ? text.length() : dot;
      if (end > start) {
        references.add(new JSDocTypeReference(element, new TextRange(offset + start, offset + end), soft));
      }
      if (dot == -1) break;
      start = dot + 1;
    }
    myReferences = references.toArray(new PsiReference[0]);
  }

  public PsiReference[] getReferences() {
    return myReferences;
  }

  /** One component of a JSDoc type name; type lookup is not made here, so it resolves to nothing. */
  private static class JSDocTypeReference extends PsiReferenceBase<PsiElement> {
    JSDocTypeReference(PsiElement element, TextRange range, boolean soft) {
      super(element, range, soft);
    }

    @Override
    public PsiElement resolve() {
      return null;
    }
  }
}
