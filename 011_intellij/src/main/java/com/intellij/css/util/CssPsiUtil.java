package com.intellij.css.util;

import com.intellij.lang.Language;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Arrays;

/** PSI helpers of the CSS support. */
public class CssPsiUtil {
  private CssPsiUtil() {
  }

  /** The language of the stylesheet the element is in: the file's where it is a stylesheet language, else CSS. */
  public static Language getStylesheetLanguage(PsiElement element) {
    CssStylesheet stylesheet = PsiTreeUtil.getParentOfType(element, CssStylesheet.class, false);
    if (stylesheet != null && stylesheet.getLanguage() != null) return stylesheet.getLanguage();
    PsiFile file = element.getContainingFile();
    Language language = file == null ? null : file.getLanguage();
    return language != null && language.isKindOf(CSSLanguage.INSTANCE) ? language : CSSLanguage.INSTANCE;
  }

  /** The last declaration of the name in the block (case ignored); with searchInShorthand also a shorthand that sets it. */
  public static CssDeclaration findDeclaration(CssBlock block, String propertyName, boolean searchInShorthand) {
    CssDeclaration[] declarations = block.getDeclarations();
    for (int i = declarations.length - 1; i >= 0; i--) {
      CssDeclaration declaration = declarations[i];
      if (propertyName.equalsIgnoreCase(declaration.getPropertyName())) return declaration;
      if (searchInShorthand && declaration.isShorthandProperty() && Arrays.stream(declaration.expandShorthandProperty()).anyMatch(propertyName::equalsIgnoreCase)) {
        return declaration;
      }
    }
    return null;
  }

  /** The range of the value after the ':', trimmed; an empty range after the ':' where there is no value. */
  public static TextRange getValueTextRange(CssDeclaration declaration) {
    CssTermList value = declaration.getValue();
    if (value != null) return value.getTextRange();
    PsiElement colon = null;
    for (PsiElement child = declaration.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child.getNode().getElementType() == CssElementTypes.CSS_COLON) colon = child;
    }
    int offset = colon != null ? colon.getTextRange().getEndOffset() : declaration.getTextRange().getEndOffset();
    return TextRange.create(offset, offset);
  }

  /** The last term of the list (a function term as a whole, as the value mapper takes the list's elements), or null. */
  public static PsiElement getLastDeepestTerm(PsiElement termList) {
    if (termList == null) return null;
    CssTerm[] terms = PsiTreeUtil.getChildrenOfType(termList, CssTerm.class);
    if (terms == null || terms.length == 0) return null;
    return terms[terms.length - 1];
  }

  public static boolean isInFunction(PsiElement element) {
    return PsiTreeUtil.getParentOfType(element, CssFunction.class) != null;
  }

  /** What ends a declaration where the context is: ";" in a stylesheet. */
  public static String getDeclarationsTerminatorFromContext(PsiElement context) {
    return ";";
  }
}
