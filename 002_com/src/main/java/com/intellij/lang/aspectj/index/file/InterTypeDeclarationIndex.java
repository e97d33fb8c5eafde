package com.intellij.lang.aspectj.index.file;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.ID;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Files with inter-type declarations, keyed by the short name of the type they are declared on.
 */
public class InterTypeDeclarationIndex {
  public static final ID<String, Void> NAME = ID.create("aspectj.inter.type.declarations");

  private InterTypeDeclarationIndex() { }

  @NotNull
  public static Collection<VirtualFile> getFilesByKey(@NotNull String key, @NotNull Project project) {
    return FileBasedIndex.getInstance().getContainingFiles(NAME, key, GlobalSearchScope.allScope(project));
  }
}
