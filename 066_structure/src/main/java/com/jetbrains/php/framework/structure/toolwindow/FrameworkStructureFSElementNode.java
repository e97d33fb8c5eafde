/*
 * Tree node for a plain file or directory that has no element type, so the base class names it by
 * its own name. A directory node creates an untyped child node for each un-excluded subdirectory
 * and file. A file node has no children.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileSystemItem;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Node for a file or directory without an element type; a directory node lists its un-excluded subdirectories and files.
 */
public class FrameworkStructureFSElementNode extends AbstractFrameworkStructureElementNode<PsiFileSystemItem, ElementType<PsiFileSystemItem, ? extends PsiElement>> {

  /**
   * Kept read-only after filtering through FrameworkStructureUtils.retainUsefulExcludedRoots for
   * this element.
   */
  @NotNull
  private final List<VirtualFile> myExcludedRoots;

  public FrameworkStructureFSElementNode(Project project, @NotNull PsiFileSystemItem element, ViewSettings viewSettings,
                                         @Nullable String parentName, @NotNull List<VirtualFile> excludedRoots) {
    super(project, element, null, viewSettings, parentName);
    myExcludedRoots = Collections.unmodifiableList(FrameworkStructureUtils.retainUsefulExcludedRoots(myElement, excludedRoots));
  }

  protected Collection<AbstractTreeNode> getChildrenImpl() {
    if (myElement instanceof PsiDirectory) {

      final List<AbstractTreeNode> nodes = new ArrayList<AbstractTreeNode>();

      // Subdirectory nodes inherit this node's excluded roots, so exclusions apply at every depth.
      for (PsiDirectory directory : FrameworkStructureUtils.getUnExcludedSubdirectories((PsiDirectory)myElement, myExcludedRoots)) {
        nodes.add(new FrameworkStructureFSElementNode(getProject(), directory, getSettings(), null, myExcludedRoots));
      }
      for (PsiFile file : FrameworkStructureUtils.getUnExcludedFiles((PsiDirectory) myElement, myExcludedRoots)) {
        // File nodes get an empty exclusion list.
        nodes.add(new FrameworkStructureFSElementNode(getProject(), file, getSettings(), null, Collections.emptyList()));
      }

      return nodes;
    }
    else {
      // A file has no children.
      return Collections.emptyList();
    }
  }
}
