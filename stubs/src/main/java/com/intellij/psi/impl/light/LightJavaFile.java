// Stand-in for the host's Java file: in-memory classes over a virtual file; the project's files are what the Java lookups search.
package com.intellij.psi.impl.light;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LightJavaFile extends LightElement implements PsiJavaFile {
  private static final Key<List<LightJavaFile>> FILES = Key.create("LightJavaFile.files");
  private final VirtualFile myVirtualFile;
  private final List<PsiClass> myClasses = new ArrayList<>();

  /** A Java file of the project (registered with it) over the virtual file. */
  public LightJavaFile(Project project, VirtualFile virtualFile) {
    super(project);
    myVirtualFile = virtualFile;
    filesOf(project).add(this);
  }

  /** The parent set, where it is a directory (a file's parent is its directory). */
  @Override
  public com.intellij.psi.PsiDirectory getParent() {
    return super.getParent() instanceof com.intellij.psi.PsiDirectory ? (com.intellij.psi.PsiDirectory)super.getParent() : null;
  }

  private static List<LightJavaFile> filesOf(Project project) {
    synchronized (project) {
      List<LightJavaFile> files = project.getUserData(FILES);
      if (files == null) project.putUserData(FILES, files = new CopyOnWriteArrayList<>());
      return files;
    }
  }

  /** The top-level classes of the scope's project's Java files that the scope holds. */
  public static List<PsiClass> classesIn(GlobalSearchScope scope) {
    List<PsiClass> result = new ArrayList<>();
    if (scope == null || scope.getProject() == null) return result;
    for (LightJavaFile file : filesOf(scope.getProject())) {
      if (file.myVirtualFile == null || scope.contains(file.myVirtualFile)) result.addAll(file.myClasses);
    }
    return result;
  }

  /** Adds a class and gives it. */
  public LightPsiClass addClass(String qualifiedName, boolean isInterface) {
    LightPsiClass aClass = new LightPsiClass(getProject(), qualifiedName, isInterface);
    aClass.setParent(this);
    myClasses.add(aClass);
    return aClass;
  }

  @Override
  public com.intellij.psi.PsiElement[] getChildren() {
    return getClasses();
  }

  @Override
  public PsiClass[] getClasses() {
    return myClasses.toArray(PsiClass.EMPTY_ARRAY);
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  @Override
  public String getName() {
    return myVirtualFile == null ? null : myVirtualFile.getName();
  }

  @Override
  public boolean isPhysical() {
    return true;
  }

  @Override
  public String getText() {
    return getName();
  }
}
