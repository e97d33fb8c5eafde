/*
 * Element type for a stylesheet node that can be reparsed in place: it accepts any buffer, builds
 * a CssStylesheetImpl node from the text, and chooses the parser language from the PSI element.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.css.CSSLanguage;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.impl.CssStylesheetImpl;
import com.intellij.psi.tree.IReparseableElementType;

public class CssStyleSheetElementType extends IReparseableElementType {
  public CssStyleSheetElementType(String debugName, Language language) {
    super(debugName, language);
  }

  @Override
  public boolean isParsable(CharSequence buffer, Language fileLanguage, Project project) {
    return true;
  }

  @Override
  public ASTNode createNode(CharSequence text) {
    return new CssStylesheetImpl(text, this);
  }

  /**
   * Keeps the element's own language when it is CSS or a kind of CSS, and otherwise falls back to
   * plain CSS.
   */
  protected Language getLanguageForParser(PsiElement psi) {
    Language lang = psi.getLanguage();
    if (!lang.isKindOf(CSSLanguage.INSTANCE)) {
      lang = CSSLanguage.INSTANCE;
    }
    return lang;
  }
}
