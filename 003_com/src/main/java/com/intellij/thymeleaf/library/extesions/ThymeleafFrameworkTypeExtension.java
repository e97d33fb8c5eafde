package com.intellij.thymeleaf.library.extesions;

import com.intellij.framework.FrameworkTypeEx;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.idea.maven.utils.library.RepositoryLibraryDescription;

/**
 * A Thymeleaf extra offered as framework support: the Maven library it adds; by default named as that library.
 */
public abstract class ThymeleafFrameworkTypeExtension extends FrameworkTypeEx {
  protected ThymeleafFrameworkTypeExtension(@NotNull String id) {
    super(id);
  }

  /** The repository library the support adds. */
  @NotNull
  protected abstract RepositoryLibraryDescription getLibraryDescriptor();

  /** The Maven library the support adds to a module. */
  @NotNull
  public RepositoryLibraryDescription getLibraryDescription() {
    return getLibraryDescriptor();
  }

  @NotNull
  @Override
  public String getPresentableName() {
    return getLibraryDescriptor().getDisplayName();
  }
}
