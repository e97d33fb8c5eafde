package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.project.Project;

/**
 * A node of the JavaScript function hierarchy: a function (or another named element that stands for a type), shown
 * by its qualified name.
 */
public class JSFunctionHierarchyNodeDescriptor extends HierarchyNodeDescriptor {
  public JSFunctionHierarchyNodeDescriptor(Project project, NodeDescriptor parentDescriptor, JSNamedElement function, boolean isBase) {
    super(project, parentDescriptor, function, isBase);
  }

  public JSNamedElement getJSFunction() {
    return (JSNamedElement)getPsiElement();
  }

  @Override
  public String toString() {
    String name = JSHierarchyUtils.getQName(getJSFunction());
    return name != null ? name : String.valueOf(getJSFunction().getName());
  }
}
