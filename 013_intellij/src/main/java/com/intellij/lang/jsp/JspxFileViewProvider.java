package com.intellij.lang.jsp;

import com.intellij.lang.Language;
import com.intellij.psi.FileViewProvider;

/**
 * The views of a JSP or JSPX page: its base language, its template language and Java.
 */
public interface JspxFileViewProvider extends FileViewProvider {
  @Override
  Language getBaseLanguage();

  Language getTemplateDataLanguage();
}
