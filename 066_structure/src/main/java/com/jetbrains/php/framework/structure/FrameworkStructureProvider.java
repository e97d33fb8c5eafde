/*
 * Contract for one framework integration: an id stored in settings, a display name, root element
 * types, discovery of framework elements under a root directory, and bundle lookup and naming.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.MultiMap;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public interface FrameworkStructureProvider {
  @NotNull
  @NonNls
  String getId();

  @NotNull
  String getPresentableFrameworkName();

  @NotNull
  List<PsiDirectory> getBundles(MultiMap<ElementType, VirtualFile> typesToFiles, Project project);

  @NotNull
  List<ElementType<? extends PsiElement, PsiDirectory>> getTypes();

  @NotNull
  String getBundleName();

  /**
   * Maps each found file or directory to its element type; settings loading calls this without
   * recursive search.
   */
  @NotNull
  Map<VirtualFile, ElementType> getFrameworkRootElements(VirtualFile root, boolean searchRecursively);

  @NonNls
  @NotNull
  String extractBundleName(@NotNull PsiDirectory directory);
}
