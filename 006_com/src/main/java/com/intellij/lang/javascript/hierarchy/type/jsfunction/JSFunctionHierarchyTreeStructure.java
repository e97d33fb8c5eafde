/*
 * Builds the base node of a function's type hierarchy by following the first nearest supertype
 * upward, then chaining node descriptors from the topmost down, and passes that node to the
 * superclass constructor.
 */
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type hierarchy of a function: the chain of its nearest supertypes from the top down to it, then its subtypes
 * below it.
 */
public class JSFunctionHierarchyTreeStructure extends JSFunctionSubtypesHierarchyTreeStructure {
  public JSFunctionHierarchyTreeStructure(Project project, JSNamedElement function) {
    super(project, buildHierarchyElement(project, function));
  }

  private static HierarchyNodeDescriptor buildHierarchyElement(Project project, JSNamedElement function) {
    List<JSNamedElement> supers = new ArrayList<JSNamedElement>();
    for (JSNamedElement current = function; ; ) {
      String qName = JSHierarchyUtils.getQName(current);
      // An element without a qualified name counts as having no supertype, which ends the walk.
      List<JSNamedElement> extended = qName == null ? Collections.<JSNamedElement>emptyList() : JSTypeEvaluateManager.findNearestExtendedJSTypes(current, qName);
      // Stops at a repeated supertype or a return to the function itself, so a cyclic extends
      // chain cannot loop forever.
      if (extended.isEmpty() || supers.contains(extended.get(0)) || extended.get(0) == function) break;
      current = extended.get(0);
      supers.add(current);
    }
    HierarchyNodeDescriptor descriptor = null;
    // Supers are stored nearest first, e.g. [B, A]; walking them backwards gives A a null parent,
    // B under A, then the function under B.
    for (int i = supers.size() - 1; i >= 0; i--) {
      descriptor = new JSFunctionHierarchyNodeDescriptor(project, descriptor, supers.get(i), false);
    }
    return new JSFunctionHierarchyNodeDescriptor(project, descriptor, function, true);
  }
}
