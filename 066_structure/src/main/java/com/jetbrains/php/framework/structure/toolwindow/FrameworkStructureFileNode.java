/*
 * A structure tree node for one file of a file element type. It has no children, and it passes the
 * project, file, type, view settings and the parent name, which may be null, on to the shared
 * element node base.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.framework.structure.FileElementType;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A file of a file element type; a leaf.
 */
public class FrameworkStructureFileNode extends AbstractFrameworkStructureElementNode<PsiFile, FileElementType> {
  /**
   * The parent name is optional, unlike the type and the file.
   */
  public FrameworkStructureFileNode(Project project, @NotNull FileElementType type, @NotNull PsiFile element, ViewSettings viewSettings,
                                    @Nullable String parentName) {
    super(project, element, type, viewSettings, parentName);
  }

  @Override
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    return Collections.emptyList();
  }
}
