/*
 * Tree node labelled "Application data", whose value maps element types to root directories at
 * application level. getChildren() keeps the provider's types that are customizable at App level.
 * For each valid root of such a type that resolves to a PsiDirectory, it builds a directory node
 * that excludes the bundle roots. getContainingDirectory() and contains() decide membership the
 * same way: bundle roots win first, then the first matching root is returned.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.icons.AllIcons;
import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ProjectViewNode;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.framework.structure.DirectoryElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkStructureAppConfigurationNode extends ProjectViewNode<MultiMap<ElementType, VirtualFile>> {
  private final FrameworkStructureProvider myProvider;
  /**
   * The same map is also passed to the superclass as this node's value.
   */
  private final MultiMap<ElementType, VirtualFile> myRoots;

  // bundle roots = app roots minus module roots
  private final List<VirtualFile> myBundleRoots;

  protected FrameworkStructureAppConfigurationNode(final Project project,
                                                   final ViewSettings viewSettings,
                                                   final FrameworkStructureProvider provider,
                                                   final MultiMap<ElementType, VirtualFile> roots,
                                                   final List<PsiDirectory> bundleRoots) {
    super(project, roots, viewSettings);
    myProvider = provider;
    myRoots = roots;
    // PsiDirectory inputs are reduced to their virtual files once, so later membership checks need
    // no PSI access.
    final List<VirtualFile> files = new ArrayList<VirtualFile>(bundleRoots.size());
    for (PsiDirectory file : bundleRoots) {
      files.add(file.getVirtualFile());
    }
    myBundleRoots = Collections.unmodifiableList(files);
  }

  @NotNull
  public Collection<? extends AbstractTreeNode> getChildren() {
    final List<ElementType<? extends PsiElement, PsiDirectory>> typesToShow = new ArrayList<ElementType<? extends PsiElement, PsiDirectory>>();
    for (ElementType<? extends PsiElement, PsiDirectory> type : myProvider.getTypes()) {
      // Only types customizable at App level get nodes; the other provider types are skipped even
      // if the map holds roots for them.
      if (type.isCustomizable(ElementType.CustomizationLevel.App)) {
        typesToShow.add(type);
      }
    }
    final PsiManager manager = PsiManager.getInstance(getProject());
    Collection<AbstractTreeNode> result = new ArrayList<AbstractTreeNode>();
    for (ElementType<? extends PsiElement, PsiDirectory> type : typesToShow) {
      // A type with no entry in the map gives an empty collection and adds no nodes.
      final Collection<VirtualFile> typeRoots = myRoots.get(type);
      if (typeRoots.isEmpty()) {
        continue;
      }
      for (VirtualFile root : typeRoots) {
        // Roots that are invalid, or that have no PSI directory, are skipped without an error.
        if (!root.isValid()) {
          continue;
        }
        final PsiDirectory dir = manager.findDirectory(root);
        if (dir == null) {
          continue;
        }
        if (type instanceof DirectoryElementType) {
          final DirectoryElementType dirType = (DirectoryElementType)type;
          // Bundle roots are handed down as excluded roots, so bundle content does not appear
          // under the application node.
          result.add(new FrameworkStructureDirectoryNode(getProject(), dirType, dir, getSettings(), null, myBundleRoots));
        } else {
          // Any App-level type that is not a DirectoryElementType fails here as soon as it has a
          // root that resolves to a directory.
          throw new IllegalStateException("Not implemented; type = " + type);
        }
      }
    }
    return result;
  }

  public void update(final PresentationData presentation) {
    presentation.setPresentableText("Application data");
    presentation.setIcons(AllIcons.Modules.ModulesNode);
  }

  public int getWeight() {
    return AbstractFrameworkStructureElementNode.APP_CONFIGURATIONS_NODE_WEIGHT;
  }

  @Override
  public int getTypeSortWeight(final boolean sortByType) {
    return getWeight();
  }

  @Nullable // null for files under bundle roots or outside all roots
  public VirtualFile getContainingDirectory(final VirtualFile file) {
    // Bundle roots are checked first: a file inside a bundle root gives null even when an app root
    // also contains it.
    for (VirtualFile root : myBundleRoots) {
      if (VfsUtilCore.isAncestor(root, file, false)) {
        return null;
      }
    }
    // The first root in map iteration order that contains the file is returned; the check is not
    // strict, so a root contains itself.
    for (VirtualFile root : myRoots.values()) {
      if (VfsUtilCore.isAncestor(root, file, false)) {
        return root;
      }
    }
    return null;
  }

  public boolean contains(@NotNull final VirtualFile file) {
    // Membership follows getContainingDirectory exactly, so files under bundle roots count as
    // outside this node.
    return getContainingDirectory(file) != null;
  }

  @NotNull
  public Collection<VirtualFile> getRoots() {
    //noinspection ConstantConditions
    return myRoots.values();
  }
}
