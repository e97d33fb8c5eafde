/*
 * Describes Symfony 2 projects to the framework structure view. Its id, shown name and the word
 * "bundle" for its grouping unit are fixed, while bundles, element types and root elements all
 * come from the SymfonyElementTypes singleton. A bundle folder is named after the first child file
 * ending in Bundle.php, without its extension, or else after the folder itself.
 */
package com.jetbrains.php.framework.structure.providers.symfony;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Symfony 2: app, src with its bundles, web and vendor.
 */
public class SymfonyFrameworkStructureProvider implements FrameworkStructureProvider {
  @NotNull
  @Override
  public String getId() {
    return "symfony2";
  }

  @NotNull
  @Override
  public String getPresentableFrameworkName() {
    return "Symfony2";
  }

  @NotNull
  @Override
  public List<PsiDirectory> getBundles(MultiMap<ElementType, VirtualFile> typesToFiles, Project project) {
    // The map of element types to files is handed over as it is; this class adds no filtering.
    return SymfonyElementTypes.getInstance().getBundles(typesToFiles, project);
  }

  @NotNull
  @Override
  public List<ElementType<? extends PsiElement, PsiDirectory>> getTypes() {
    return SymfonyElementTypes.getInstance().getBaseTypes();
  }

  @NotNull
  @Override
  public String getBundleName() {
    return "bundle";
  }

  @NotNull
  @Override
  public Map<VirtualFile, ElementType> getFrameworkRootElements(VirtualFile root, boolean searchRecursively) {
    return SymfonyElementTypes.getInstance().getFrameworkRootElements(root, searchRecursively);
  }

  /** A bundle is named by its bundle class file (AcmeBlogBundle.php), else by its folder. */
  @NotNull
  @Override
  public String extractBundleName(@NotNull PsiDirectory directory) {
    VirtualFile folder = directory.getVirtualFile();
    // A directory with no virtual file is treated as having no children, so its own name is used.
    for (VirtualFile file : folder == null ? VirtualFile.EMPTY_ARRAY : folder.getChildren()) {
      // AcmeBlogBundle.php gives AcmeBlogBundle; if several files match, the first in the child
      // order wins.
      if (file.getName().endsWith("Bundle.php")) return file.getNameWithoutExtension();
    }
    return directory.getName();
  }
}
