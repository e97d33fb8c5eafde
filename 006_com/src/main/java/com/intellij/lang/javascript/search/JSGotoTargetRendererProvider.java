package com.intellij.lang.javascript.search;

import com.intellij.ide.util.PsiElementListCellRenderer;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;

/**
 * How JavaScript navigation targets are shown in a list.
 */
public class JSGotoTargetRendererProvider {
  /**
   * A target by its name, with its qualified name (or, for one without a qualifier, its file) as container.
   */
  public static class JSClassListCellRenderer extends PsiElementListCellRenderer<NavigatablePsiElement> {
    @Override
    public String getElementText(NavigatablePsiElement element) {
      String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : null;
      return name != null ? name : element.getText();
    }

    @Override
    protected String getContainerText(NavigatablePsiElement element, String name) {
      String qName = element instanceof JSQualifiedNamedElement ? ((JSQualifiedNamedElement)element).getQualifiedName() : null;
      if (qName != null && !qName.equals(name)) return qName;
      PsiFile file = element.getContainingFile();
      return file != null ? file.getName() : null;
    }
  }
}
