/*
 * Builds the subtypes tree one level at a time. For a node's element it takes the qualified name
 * and lets JSTypeEvaluateManager report each subclass name. It resolves every name to elements in
 * the context of the element's file. Implicit-namespace proxies are then dropped for any name that
 * also resolved to a real element, and the remaining elements become child nodes.
 */
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.index.JSNamedElementIndexItemBase;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.index.JSTypeEvaluateManager;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.resolve.JSResolveUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import gnu.trove.THashSet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class JSFunctionSubtypesHierarchyTreeStructure extends HierarchyTreeStructure {
  public JSFunctionSubtypesHierarchyTreeStructure(final Project project, final JSNamedElement jsFunction) {
    // The root descriptor has no parent and its flag set to true; every child built below passes
    // false.
    super(project, new JSFunctionHierarchyNodeDescriptor(project, null, jsFunction, true));
  }

  public JSFunctionSubtypesHierarchyTreeStructure(final Project project, final HierarchyNodeDescriptor descriptor) {
    super(project, descriptor);
  }

  @NotNull
  protected Object[] buildChildren(@NotNull final HierarchyNodeDescriptor descriptor) {
    // The cast assumes every node in this tree is a JSFunctionHierarchyNodeDescriptor, which holds
    // for the root made by the first constructor and for all children built here.
    final JSNamedElement jsFunction = ((JSFunctionHierarchyNodeDescriptor)descriptor).getJSFunction();

    final String qName = JSHierarchyUtils.getQName(jsFunction);
    final List<JSNamedElement> functions = new ArrayList<JSNamedElement>();

    // Without a qualified name no subclasses are looked up, and the node gets an empty child
    // array.
    if (qName != null) {
      // Uses two passes so the filter sees every element for a name before deciding. For example,
      // if "a.B" resolves to an implicit-namespace proxy and a function, only the function is
      // kept. If "a.B" resolves to the proxy alone, the proxy stays.
      final List<Pair<JSNamedElement, String>> possibleSubclasses = new LinkedList<Pair<JSNamedElement, String>>();
      final Set<String> hasNonImplicitNamespaceElement = new THashSet<String>();
      final PsiFile containingFile = jsFunction.getContainingFile();
      JSTypeEvaluateManager.iterateSubclasses(jsFunction, qName, new JSTypeEvaluateManager.NamespaceProcessor() {
        public boolean process(String qName, VirtualFile file) {
          for (JSNamedElement e : JSResolveUtil.findElementsByQName(qName, containingFile)) {
            possibleSubclasses.add(Pair.create(e, qName));
            // Implicit-namespace proxies are recorded as candidates but do not mark their name as
            // having a real element.
            if (e instanceof JSNamedElementProxy &&
                ((JSNamedElementProxy)e).getIndexItem().getType() == JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace) continue;
            hasNonImplicitNamespaceElement.add(qName);
          }
          // Returns true for every name, so this processor never asks the iteration to stop.
          return true;
        }
      });

      for (Pair<JSNamedElement, String> type : possibleSubclasses) {
        final JSNamedElement e = type.first;
        if (e instanceof JSNamedElementProxy &&
            ((JSNamedElementProxy)e).getIndexItem().getType() == JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace &&
            hasNonImplicitNamespaceElement.contains(type.second)) {
          continue;
        }
        functions.add(e);
      }
    }

    // Children keep the order in which names were reported and resolved. Each child gets the
    // current node as parent and its own children are built when it is expanded.
    final HierarchyNodeDescriptor[] descriptors = new HierarchyNodeDescriptor[functions.size()];
    int i=0;
    for (final JSNamedElement function : functions) {
      descriptors[i++] = new JSFunctionHierarchyNodeDescriptor(myProject, descriptor, function, false);
    }
    return descriptors;
  }
}
