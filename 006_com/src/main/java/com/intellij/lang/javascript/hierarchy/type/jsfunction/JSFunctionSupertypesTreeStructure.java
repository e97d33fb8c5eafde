/*
 * Builds the supertypes tree one level at a time. For each node it looks up the element's
 * qualified name and asks JSTypeEvaluateManager for the nearest extended types. Each result is
 * wrapped as a child node, so expanding nodes repeatedly walks up the inheritance chain.
 */
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class JSFunctionSupertypesTreeStructure extends HierarchyTreeStructure {
  public JSFunctionSupertypesTreeStructure(final Project project, final JSNamedElement jsFunction) {
    super(project, new JSFunctionHierarchyNodeDescriptor(project, null, jsFunction, true));
  }

  @NotNull
  protected Object[] buildChildren(@NotNull final HierarchyNodeDescriptor descriptor) {
    final JSNamedElement jsFunction = ((JSFunctionHierarchyNodeDescriptor)descriptor).getJSFunction();

    final String qName = JSHierarchyUtils.getQName(jsFunction);
    // A null qualified name gives an empty list, so that node becomes a leaf.
    final Collection<JSNamedElement> functions = qName != null ? JSTypeEvaluateManager.findNearestExtendedJSTypes(jsFunction, qName) : new ArrayList<JSNamedElement>();

    final HierarchyNodeDescriptor[] descriptors = new HierarchyNodeDescriptor[functions.size()];
    int i=0;
    // Children get the current node as parent and the flag false; only the root passes true.
    for (final JSNamedElement function : functions) {
      descriptors[i++] = new JSFunctionHierarchyNodeDescriptor(myProject, descriptor, function, false);
    }
    return descriptors;
  }
}
