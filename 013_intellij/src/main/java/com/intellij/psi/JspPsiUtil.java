package com.intellij.psi;

import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.psi.jsp.JspFile;

import org.jetbrains.annotations.Nullable;

public class JspPsiUtil {
  private JspPsiUtil() {
  }

  /** The JSP root of the element's file (whichever language's tree the element lives in), or null outside JSP pages. */
  @Nullable
  public static JspFile getJspFile(PsiElement element) {
    PsiFile file = element.getContainingFile();
    if (file == null) return null;
    FileViewProvider provider = file.getViewProvider();
    PsiFile root = provider instanceof JspxFileViewProvider ? provider.getPsi(provider.getBaseLanguage()) : file;
    return root instanceof JspFile ? (JspFile)root : null;
  }
}
