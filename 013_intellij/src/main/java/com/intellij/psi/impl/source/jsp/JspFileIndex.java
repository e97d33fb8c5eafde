package com.intellij.psi.impl.source.jsp;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

/**
 * Which pages include a page. The include directives of the project's pages are not indexed here (as for the context
 * prefixes of JavaInJspProviderImpl), so no page is known to include another.
 */
public class JspFileIndex {
  private static final JspFileIndex INSTANCE = new JspFileIndex();

  public static JspFileIndex getInstance(Project project) {
    return INSTANCE;
  }

  @Nullable
  public PsiFile getFirstIncludingFile(PsiFile file) {
    return null;
  }
}
