/*
 * Tree node for a directory that has a DirectoryElementType, and shared logic to split a
 * directory's contents among child types. getDirectoryChildNodes() gathers the un-excluded
 * subdirectories and files, then goes through the types in order. Each type claims matching
 * entries and removes them from the working lists, so earlier types take precedence. Whatever
 * stays unclaimed is handed to FrameworkStructureModuleNode.showUnprocessedElements(). Excluded
 * roots are passed unchanged to each child directory node.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.framework.structure.ClassElementType;
import com.jetbrains.php.framework.structure.DirectoryElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FileElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureUtils;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkStructureDirectoryNode
  extends AbstractFrameworkStructureElementNode<PsiDirectory, DirectoryElementType> {

  private final List<VirtualFile> myExcludedRoots;

  public FrameworkStructureDirectoryNode(final Project project,
                                         final DirectoryElementType type,
                                         @NotNull final PsiDirectory element,
                                         final ViewSettings viewSettings,
                                         @Nullable final String parentName,
                                         @NotNull final List<VirtualFile> excludedRoots) {
    super(project, element, type, viewSettings, parentName);
    // The excluded roots are reduced to those that
    // FrameworkStructureUtils.retainUsefulExcludedRoots keeps for this element, and the list is
    // stored read-only.
    myExcludedRoots = Collections.unmodifiableList(FrameworkStructureUtils.retainUsefulExcludedRoots(myElement, excludedRoots));
  }

  protected Collection<AbstractTreeNode> getChildrenImpl() {
    assert myType != null;
    // todo might filter out directories already present in other app nodes; build groups
    return getDirectoryChildNodes(myElement, getProject(), getSettings(), myType.getChildTypes(), myExcludedRoots);
  }

  /**
   * @param element Directory PSI element
   * @param project project
   * @param settings view settings
   * @param types Child type list to filter the elements of {@code element}
   * @param excludedRoots Subdirectories of {@code element} to exclude when searching for child elements; module roots if this is an app level node
   * @return List of nodes contained inside given {@code element}
   */
  static Collection<AbstractTreeNode> getDirectoryChildNodes(final PsiDirectory element,
                                                             final Project project,
                                                             final ViewSettings settings,
                                                             final List<ElementType<? extends PsiElement, PsiDirectory>> types,
                                                             final List<VirtualFile> excludedRoots) {
    // These two lists are mutable working sets; each type below removes the entries it claims.
    final List<PsiDirectory> childDirectories = FrameworkStructureUtils.getUnExcludedSubdirectories(element, excludedRoots);
    final List<PsiFile> childFiles = FrameworkStructureUtils.getUnExcludedFiles(element, excludedRoots);

    final List<AbstractTreeNode> nodesList = new ArrayList<AbstractTreeNode>();
    for (ElementType<? extends PsiElement, PsiDirectory> type : types) {
      // Directory
      if (type instanceof DirectoryElementType) {
        final DirectoryElementType dirType = (DirectoryElementType)type;
        // A directory type claims at most one subdirectory, the first match in list order, because
        // of the break below.
        for (Iterator<PsiDirectory> iterator = childDirectories.iterator(); iterator.hasNext(); ) {
          final PsiDirectory next = iterator.next();
          final boolean result = dirType.matches(next);
          if (result) {
            // Child directory nodes receive the full excluded root list, not the filtered copy
            // held by this node.
            nodesList.add(new FrameworkStructureDirectoryNode(project, dirType, next, settings, null, excludedRoots));
            iterator.remove();
            break;
          }
        }
      }
      // File
      else if (type instanceof FileElementType) {
        final FileElementType fileElementType = (FileElementType)type;
        // A file type claims every matching file at once, and each one becomes its own node.
        final List<PsiFile> matchingFiles = fileElementType.getMatchingFiles(childFiles);
        for (PsiFile file : matchingFiles) {
          nodesList.add(new FrameworkStructureFileNode(project, fileElementType, file, settings, null));
        }
        // remove all matching files
        childFiles.removeAll(matchingFiles);
      }
      // PhpClass
      else if (type instanceof ClassElementType) {
        final ClassElementType classType = (ClassElementType)type;
        final List<PhpClass> phpClasses = new ArrayList<PhpClass>();
        // A file is dropped from the working list as soon as it holds at least one class of this
        // type; a file with none stays for later types.
        for (Iterator<PsiFile> iterator = childFiles.iterator(); iterator.hasNext(); ) {
          final PsiFile file = iterator.next();
          final Collection<PhpClass> matchingClasses = classType.getMatchingClasses(file);
          phpClasses.addAll(matchingClasses);
          if (!matchingClasses.isEmpty()) {
            iterator.remove();
          }
        }
        // Each matching class gets its own node, so a file with two matching classes yields two
        // class nodes.
        for (PhpClass phpClass : phpClasses) {
          nodesList.add(new FrameworkStructureClassNode(project, classType, phpClass, settings, null));
          // todo remove only the file containing ONLY a single class; otherwise those stay dimmed
          childFiles.remove(phpClass.getContainingFile());
        }
      }
      else {
        // A type that is not a directory, file or class type stops building the children with
        // IllegalStateException.
        throw new IllegalStateException("Not implemented; type = " + type);
      }
    }

    // Leftover subdirectories and files that no type claimed are still added, through the module
    // node's helper.
    FrameworkStructureModuleNode.showUnprocessedElements(nodesList, childDirectories, childFiles, project, settings, excludedRoots);

    return nodesList;
  }

}
