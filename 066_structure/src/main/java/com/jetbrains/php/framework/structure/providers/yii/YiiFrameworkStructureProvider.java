/*
 * Describes Yii projects to the framework structure view: a fixed id and shown name, "module" as
 * the word for its grouping unit, and bundles, element types and root elements taken from the
 * YiiElementTypes singleton. A module is named only by its folder's name, with no look at the
 * files inside.
 */
package com.jetbrains.php.framework.structure.providers.yii;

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
 * Yii: an application's protected folder and its modules.
 */
public class YiiFrameworkStructureProvider implements FrameworkStructureProvider {
  @NotNull
  @Override
  public String getId() {
    return "yii";
  }

  @NotNull
  @Override
  public String getPresentableFrameworkName() {
    return "Yii";
  }

  @NotNull
  @Override
  public List<PsiDirectory> getBundles(MultiMap<ElementType, VirtualFile> typesToFiles, Project project) {
    // The map of element types to files is handed over as it is; this class adds no filtering.
    return YiiElementTypes.getInstance().getBundles(typesToFiles, project);
  }

  @NotNull
  @Override
  public List<ElementType<? extends PsiElement, PsiDirectory>> getTypes() {
    // Takes the types from getTypes, while the Symfony provider takes base types from its own
    // singleton.
    return YiiElementTypes.getInstance().getTypes();
  }

  @NotNull
  @Override
  public String getBundleName() {
    return "module";
  }

  @NotNull
  @Override
  public Map<VirtualFile, ElementType> getFrameworkRootElements(VirtualFile root, boolean searchRecursively) {
    return YiiElementTypes.getInstance().getFrameworkRootElements(root, searchRecursively);
  }

  /** A module is named by its folder. */
  @NotNull
  @Override
  public String extractBundleName(@NotNull PsiDirectory directory) {
    return directory.getName();
  }
}
