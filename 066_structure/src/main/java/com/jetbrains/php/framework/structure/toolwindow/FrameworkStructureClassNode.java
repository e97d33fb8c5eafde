/*
 * Tree node for a PHP class, whose children are method nodes grouped by the class type's child
 * types. It lists no children while the IDE is indexing. Each method goes to the first
 * MethodElementType in child type order that matches it; any other kind of child type fails with
 * IllegalStateException.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.framework.structure.ClassElementType;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.MethodElementType;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkStructureClassNode
  extends AbstractFrameworkStructureElementNode<PhpClass, ClassElementType> {

  public FrameworkStructureClassNode(final Project project,
                                     @NotNull final ClassElementType type,
                                     @NotNull final PhpClass element,
                                     final ViewSettings viewSettings,
                                     @Nullable final String parentName) {
    super(project, element, type, viewSettings, parentName);
  }

  protected Collection<AbstractTreeNode> getChildrenImpl() {
    // Class nodes are always built with a type, since the constructor parameter is @NotNull.
    assert myType != null;

    // While indexing is under way no children are shown.
    if (myProject != null && DumbService.getInstance(myProject).isDumb()) {
      // no children while indexing
      return Collections.emptyList();
    }

    final List<ElementType<? extends PsiElement, PhpClass>> types = myType.getChildTypes();
    if (types.isEmpty()) {
      return Collections.emptyList();
    }
    final List<AbstractTreeNode> nodes = new ArrayList<AbstractTreeNode>();
    // The methods are copied into a working list, so removing claimed methods leaves the class
    // untouched.
    final Collection<Method> methods = new ArrayList<Method>(myElement.getMethods());
    for (ElementType<? extends PsiElement, PhpClass> childType : types) {
      if (childType instanceof MethodElementType) {
        final MethodElementType methodType = (MethodElementType)childType;
        for (Iterator<Method> iterator = methods.iterator(); iterator.hasNext(); ) {
          final Method method = iterator.next();
          if (methodType.matches(method)) {
            nodes.add(new FrameworkStructureMethodNode(getProject(), methodType, method, getSettings()));
            // A claimed method is removed so that later child types cannot list it again.
            iterator.remove();
          }
        }
      }
      else {
        throw new IllegalStateException("Not implemented; type " + childType);
      }
    }
    return nodes;
  }

}
