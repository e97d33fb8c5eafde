/*
 * Base tree node for the framework structure tool window: it wraps one PSI element and an optional
 * element type, and its node value is a NodeId built from the element and the type id. The
 * constructor fixes the display name once, taking it from the type when there is one and from the
 * element's own name otherwise. contains() checks the validity of the node value before calling
 * containsImpl(), and hasProblemFileBeneath() passes contains() to the problem solver as its
 * filter. getWeight() picks a constant from the presence of a type and the element kind, and
 * getTypeSortWeight() passes that weight to the tree.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.projectView.impl.nodes.AbstractPsiBasedNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.problems.WolfTheProblemSolver;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.ui.SimpleTextAttributes;
import com.jetbrains.php.framework.structure.ElementType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFrameworkStructureElementNode<Psi extends PsiElement, Type extends ElementType<Psi, ? extends PsiElement>>
  extends AbstractPsiBasedNode<NodeId> {
  /**
   * Sort weights returned through getTypeSortWeight: the app configuration node gets 10, typed
   * nodes 15, untyped directories 30 and untyped files 50.
   */
  static final int APP_CONFIGURATIONS_NODE_WEIGHT = 10;
  static final int KNOWN_ELEMENT_NODE_WEIGHT = 15;
  static final int UNKNOWN_DIRECTORY_NODE_WEIGHT = 30;
  static final int UNKNOWN_FILE_NODE_WEIGHT = 50;

  protected final Psi myElement;
  /**
   * Null for untyped nodes, which then rely on myElement being a PsiNamedElement for their title.
   */
  @Nullable // when there is no matching type and some non-matching-type element e.g. a utils subdirectory
  protected final Type myType;
  @Nullable
  private final String myParentName;

  AbstractFrameworkStructureElementNode(final Project project,
                                        @NotNull final Psi element,
                                        @Nullable final Type elementType,
                                        final ViewSettings viewSettings,
                                        @Nullable final String parentName) {
    // The type id is part of the node value, so nodes on the same element with different types get
    // different values.
    super(project, new NodeId(element, elementType == null ? "" : elementType.getTypeId()), viewSettings);
    myElement = element;
    myType = elementType;
    myParentName = parentName;

    final String title;
    // The title comes from the type, or else from the element's own name; an untyped element
    // without a name fails construction with IllegalStateException.
    if (myType != null) {
      title = myType.getNodeName(myElement);
    }
    else if (myElement instanceof PsiNamedElement) {
      title = ((PsiNamedElement)myElement).getName();
    }
    else {
      throw new IllegalStateException("Type or named element should be provided; element " + myElement);
    }
    myName = title;
  }

  /**
   * @return {@code true} if this node or any of its subnodes contain a file or directory with given virtual file
   * todo equals for psi elements!!!!
   */
  public final boolean contains(@NotNull final VirtualFile file) {
    // isValid() checks the PSI held in the node value, and containsImpl() separately checks
    // myElement.
    return isValid() && containsImpl(file);
  }

  /**
   * Implementation of {@link #contains(VirtualFile)} must not check for {@link #isValid()}
   */
  protected boolean containsImpl(@NotNull final VirtualFile file) {
    if (!myElement.isValid()) {
      return false;
    }
    // The ancestor check is not strict, so a directory node also contains its own directory.
    if (myElement instanceof PsiDirectory) {
      return VfsUtilCore.isAncestor(((PsiDirectory)myElement).getVirtualFile(), file, false);
    }
    // PsiFile
    else {
      // Any non-directory element, such as a class or method, matches only the exact virtual file
      // that contains it.
      final PsiFile containingFile = myElement.getContainingFile();
      if (containingFile == null) {
        return false;
      }
      final VirtualFile valueFile = containingFile.getVirtualFile();
      return valueFile != null && file.equals(valueFile);
    }
  }

  @Nullable
  protected PsiElement extractPsiFromValue() {
    final NodeId nodeId = getValue();
    return nodeId != null ? nodeId.getPsiElement() : null;
  }

  @Nullable
  public VirtualFile getVirtualFile() {
    // virtual file for invalid nodes must not be found
    if (!isValid()) {
      return null;
    }
    // extractPsiFromValue() may return null, which is passed straight to
    // PsiUtilCore.getVirtualFile.
    return PsiUtilCore.getVirtualFile(extractPsiFromValue());
  }

  protected void updateImpl(final PresentationData data) {
    data.setPresentableText(getName());
    // With a parent name, a node named "Bar" under parent "Foo" renders as "Bar" in regular text
    // followed by " Foo" in grey.
    if (myParentName != null) {
      data.addText(getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
      data.addText(" " + myParentName, SimpleTextAttributes.GRAYED_ATTRIBUTES);
    }
    else {
      data.addText(getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
    }

    if (myType != null) {
      final Icon closedIcon = myType.getIcon();
      if (closedIcon != null) {
        data.setIcon(closedIcon);
      }
    }
  }

  /**
   * A typed node always gets 15, whatever its element kind; untyped nodes get 30 for a directory
   * and 50 otherwise.
   */
  public int getWeight() {
    if (myType != null) {
      return KNOWN_ELEMENT_NODE_WEIGHT;
    }
    if (myElement instanceof PsiDirectory) { // type == null, but it is a directory
      return UNKNOWN_DIRECTORY_NODE_WEIGHT;
    }
    return UNKNOWN_FILE_NODE_WEIGHT;
  }

  @Override
  public int getTypeSortWeight(final boolean sortByType) {
    return getWeight();
  }

  protected boolean hasProblemFileBeneath() {
    // The problem solver is asked about each problem file through contains(), so an invalid node
    // never reports problems.
    return WolfTheProblemSolver.getInstance(getProject()).hasProblemFilesBeneath(new Condition<VirtualFile>() {
      @Override
      public boolean value(final VirtualFile virtualFile) {
        return contains(virtualFile);
      }
    });
  }

  @Override
  public boolean validate() {
    return super.validate();
  }

  public boolean isValid() {
    final PsiElement psiElement = extractPsiFromValue();
    return psiElement != null && psiElement.isValid();
  }

  @Override
  public String toString() {
    if (myParentName != null) {
      // Example: with parent name "Foo", type id "ctl" and name "Bar", the result is "Foo ctl
      // Bar".
      return myParentName + " " + getSortedName();
    }
    else {
      return getSortedName();
    }
  }

  protected String getSortedName() {
    // Untyped nodes use three spaces in place of a type id.
    final String shortName = myType == null ? "   " : myType.getTypeId();
    return shortName + " " + getName();
  }
}
