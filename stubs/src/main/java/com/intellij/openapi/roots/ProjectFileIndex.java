// Stand-in for the host's ProjectFileIndex: no file lies in a library or source root here; a project's content is what lies under its base path.
package com.intellij.openapi.roots;

public class ProjectFileIndex {
  public static final Service SERVICE = new Service();
  private final com.intellij.openapi.project.Project myProject;

  public ProjectFileIndex() {
    this(null);
  }

  private ProjectFileIndex(com.intellij.openapi.project.Project project) {
    myProject = project;
  }

  /** The index of a project. */
  public static class Service {
    public ProjectFileIndex getInstance(com.intellij.openapi.project.Project project) {
      return new ProjectFileIndex(project);
    }
  }

  public boolean isInContent(com.intellij.openapi.vfs.VirtualFile file) {
    return myProject != null && com.intellij.psi.search.GlobalSearchScope.projectScope(myProject).contains(file);
  }

  /** Hands the directory and what lies under it in the content to the iterator, depth first, until it answers false. */
  public boolean iterateContentUnderDirectory(com.intellij.openapi.vfs.VirtualFile dir, ContentIterator iterator) {
    if (!isInContent(dir)) return true;
    if (!iterator.processFile(dir)) return false;
    for (com.intellij.openapi.vfs.VirtualFile child : dir.getChildren()) {
      if (!iterateContentUnderDirectory(child, iterator)) return false;
    }
    return true;
  }
  public boolean isInLibraryClasses(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }

  public boolean isInLibrarySource(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }

  /** The dependency entries whose roots hold the file: no library or SDK roots are kept here. */
  public java.util.List<OrderEntry> getOrderEntriesForFile(com.intellij.openapi.vfs.VirtualFile file) {
    return java.util.Collections.emptyList();
  }

  public com.intellij.openapi.vfs.VirtualFile getSourceRootForFile(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }

  public com.intellij.openapi.vfs.VirtualFile getContentRootForFile(com.intellij.openapi.vfs.VirtualFile file) {
    return null;
  }

  public boolean isExcluded(com.intellij.openapi.vfs.VirtualFile file) {
    return false;
  }
}
