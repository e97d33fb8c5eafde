/*
 * A structure tree node for one method of a method element type. It has no children and, unlike
 * the file node, never has a parent name, always passing null to the shared base.
 */
package com.jetbrains.php.framework.structure.toolwindow;

import com.intellij.ide.projectView.ViewSettings;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.jetbrains.php.framework.structure.MethodElementType;
import com.jetbrains.php.lang.psi.elements.Method;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * A method of a method element type (an action, a filter); a leaf.
 */
public class FrameworkStructureMethodNode extends AbstractFrameworkStructureElementNode<Method, MethodElementType> {
  public FrameworkStructureMethodNode(Project project, @NotNull MethodElementType type, @NotNull Method element, ViewSettings viewSettings) {
    super(project, element, type, viewSettings, null);
  }

  @Override
  protected Collection<AbstractTreeNode> getChildrenImpl() {
    return Collections.emptyList();
  }
}
