// Stand-in for the host's analysis scope: the whole project (files under its base path, no PSI walk) or the files of a LocalSearchScope.
package com.intellij.analysis;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;

import java.util.LinkedHashSet;
import java.util.Set;

public class AnalysisScope {
  private final Project myProject;
  private final SearchScope myScope;

  public AnalysisScope(Project project) {
    this(GlobalSearchScope.projectScope(project), project);
  }

  public AnalysisScope(SearchScope scope, Project project) {
    myProject = project;
    myScope = scope;
  }

  public Project getProject() {
    return myProject;
  }

  public SearchScope toSearchScope() {
    return myScope;
  }

  public boolean isIncludeTestSource() {
    return true;
  }

  public boolean contains(VirtualFile file) {
    if (myScope instanceof GlobalSearchScope) return ((GlobalSearchScope)myScope).contains(file);
    for (PsiFile psiFile : files()) {
      if (file.equals(psiFile.getVirtualFile())) return true;
    }
    return false;
  }

  public int getFileCount() {
    return files().size();
  }

  /** Visits each file of the scope. */
  public void accept(PsiElementVisitor visitor) {
    for (PsiFile file : files()) file.accept(visitor);
  }

  public String getDisplayName() {
    return myScope instanceof LocalSearchScope ? myScope.getDisplayName() : "Project '" + myProject.getName() + "'";
  }

  /**
   * For a project or other global scope this set is empty, so accept visits no file and
   * getFileCount gives 0, unlike the host's class, which walks the project's files.
   */
  private Set<PsiFile> files() {
    Set<PsiFile> result = new LinkedHashSet<>();
    if (myScope instanceof LocalSearchScope) {
      for (PsiElement element : ((LocalSearchScope)myScope).getScope()) {
        PsiFile file = element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
        if (file != null) result.add(file);
      }
    }
    return result;
  }
}
