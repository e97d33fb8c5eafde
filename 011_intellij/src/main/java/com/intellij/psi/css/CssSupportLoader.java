package com.intellij.psi.css;

import com.intellij.lang.css.CSSLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;

/** Which files hold CSS: stylesheets, and XML/HTML files with style tags and attributes. */
public class CssSupportLoader {
  private CssSupportLoader() {
  }

  /** Whether CSS class and id references resolve in the element's file (a stylesheet or an XML/HTML file). */
  public static boolean isInFileThatSupportsCssResolve(PsiElement element) {
    PsiFile file = element.getContainingFile();
    return file instanceof CssFile || file instanceof XmlFile || file != null && file.getLanguage() != null && file.getLanguage().isKindOf(CSSLanguage.INSTANCE);
  }

  /** Whether the file may hold CSS inside another language (style tags and attributes). */
  public static boolean isInFileThatSupportsEmbeddedCss(PsiFile file) {
    return file instanceof XmlFile;
  }
}
