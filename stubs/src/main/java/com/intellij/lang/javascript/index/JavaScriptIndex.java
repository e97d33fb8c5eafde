// Stand-in for the JavaScript plug-in's project symbol index (symbol index not rebuilt): a file's entry is the registered index's (js.index); holds no project-wide symbols.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.indexing.FileBasedIndex;

import java.util.ArrayList;
import java.util.List;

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

  /** Whether the file's entry marks it minified code. */
  public boolean isMinified(VirtualFile file) {
    JSIndexEntry entry = getEntryForFile(file, GlobalSearchScope.allScope(myProject));
    return entry != null && entry.isMinified();
  }

  public static boolean isAcceptableFile(VirtualFile file) {
    return file != null;
  }

  public JSIndexEntry getEntryForFile(PsiFile file) {
    return file.getVirtualFile() == null ? null : getEntryForFile(file.getVirtualFile(), GlobalSearchScope.allScope(myProject));
  }

  /** The registered index's entry of the file, or null where the scope or the index takes no such file. */
  public JSIndexEntry getEntryForFile(VirtualFile file, GlobalSearchScope scope) {
    List<JSIndexEntry> entries = new ArrayList<>();
    FileBasedIndex.getInstance().processValues(JSEntryIndex.INDEX_ID, 0, file, (f, entry) -> !entries.add(entry), scope);
    return entries.isEmpty() ? null : entries.get(0);
  }

  public JSNamedElementProxy findNamedElementProxy(JSNamedElement element) {
    return null;
  }

  public void processAllSymbols(BaseJSSymbolProcessor processor) {
  }

  public void processAllSymbols(JavaScriptSymbolProcessor processor) {
  }
}
