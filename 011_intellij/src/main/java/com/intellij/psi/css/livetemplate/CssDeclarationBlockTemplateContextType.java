/*
 * Lets live templates expand only where the element at the caret, or one of its ancestors, is a
 * CSS block.
 */
package com.intellij.psi.css.livetemplate;

import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.util.PsiTreeUtil;

/** Live templates inside a declaration block. */
public class CssDeclarationBlockTemplateContextType extends TemplateContextType {
  public CssDeclarationBlockTemplateContextType() {
    super("CSS_DECLARATION_BLOCK", "CSS declaration");
  }

  @Override
  public boolean isInContext(PsiFile file, int offset) {
    // At the end of the text findElementAt finds no element, so the offset steps back by one: with
    // length 10, offset 10 looks at 9.
    PsiElement element = file.findElementAt(offset > 0 && offset >= file.getTextLength() ? offset - 1 : offset);
    return PsiTreeUtil.getParentOfType(element, CssBlock.class, false) != null;
  }
}
