// Stand-in for the JavaScript plug-in's project symbol index (symbol index not rebuilt): holds no symbols.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaScriptIndex {
  public static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.index.JavaScriptIndex");
  public static final boolean ourOptimizedEntryInvalidation = true;
  private final Project myProject;

  private JavaScriptIndex(Project project) {
    myProject = project;
  }

  public static JavaScriptIndex getInstance(Project project) {
    return new JavaScriptIndex(project);
  }

  public Project getProject() {
    return myProject;
  }

  public PsiManager getPsiManager() {
    return PsiManager.getInstance(myProject);
  }

  public static String intern(String s) {
    return s == null ? null : s.intern();
  }

  public static boolean isFromPredefinedFile(PsiFile file) {
    return false;
  }

  /** Whether the file is minified code; the minified-file indexer is not rebuilt, so no file is. */
  public boolean isMinified(VirtualFile file) {
    return false;
  }

  public static boolean isAcceptableFile(VirtualFile file) {
    return file != null;
  }

  public JSIndexEntry getEntryForFile(PsiFile file) {
    return null;
  }

  public JSIndexEntry getEntryForFile(VirtualFile file, GlobalSearchScope scope) {
    return null;
  }

  public JSNamedElementProxy findNamedElementProxy(JSNamedElement element) {
    return null;
  }

  public void processAllSymbols(BaseJSSymbolProcessor processor) {
  }

  public void processAllSymbols(JavaScriptSymbolProcessor processor) {
  }
}
