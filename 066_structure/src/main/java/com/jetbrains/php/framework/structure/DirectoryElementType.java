/*
 * Names and matches directory nodes: an optional directory name limits which directories match,
 * and setting it also marks the type as grouped.
 */
package com.jetbrains.php.framework.structure;

import com.intellij.psi.PsiDirectory;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Directory element type; when a path is set, only directories with that name match and the type is grouped.
 */
public class DirectoryElementType extends AbstractElementType<PsiDirectory, PsiDirectory> {
  private final String myPath;

  DirectoryElementType(String typeId, String descriptiveName, @Nullable String path, @Nullable Icon closedIcon) {
    super(typeId, closedIcon, descriptiveName);
    myPath = path;
  }

  @NotNull
  public String getNodeName(@Nullable PsiDirectory element) {
    // Without an element the node shows the descriptive name, and a null result fails with
    // IllegalStateException.
    String s = element == null ? getDescriptiveName() : element.getName();
    if (s == null) {
      throw new IllegalStateException("@NotNull method com/jetbrains/php/framework/structure/DirectoryElementType.getNodeName must not return null");
    }
    return s;
  }

  public boolean matches(PsiDirectory key) {
    // Compares only the directory's own name, so path "config" matches any directory named config,
    // and a null path matches every directory.
    return myPath == null || myPath.equals(key.getName());
  }

  public boolean isGrouped() {
    return myPath != null;
  }

}
