/*
 * Provides a type-hierarchy browser for JavaScript named elements, treating functions as types. It
 * creates three trees (full hierarchy, supertypes and subtypes), and createHierarchyTreeStructure
 * picks the tree structure for each tab from the same keys used in createTrees. Each structure
 * builds JSFunctionHierarchyNodeDescriptor nodes, and getElementFromDescriptor maps those nodes
 * back to their element. Sibling order comes from the comparator in JSHierarchyUtils.
 */
package com.intellij.lang.javascript.hierarchy.type.jsfunction;

import com.intellij.ide.hierarchy.HierarchyBrowserBaseEx;
import com.intellij.ide.hierarchy.HierarchyNodeDescriptor;
import com.intellij.ide.hierarchy.HierarchyTreeStructure;
import com.intellij.ide.hierarchy.TypeHierarchyBrowserBase;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.lang.javascript.hierarchy.JSHierarchyUtils;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.ecmal4.JSNamespaceDeclaration;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.ui.PopupHandler;

import java.util.Comparator;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JTree;

import org.jetbrains.annotations.NotNull;

public class JSFunctionHierarchyBrowser extends TypeHierarchyBrowserBase {

  private static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.hierarchy.type.jsfunction.JSFunctionHierarchyBrowser");

  public JSFunctionHierarchyBrowser(final Project project, final JSNamedElement psiElement) {
    super(project, psiElement);
  }

  /**
   * Only JSFunctionHierarchyNodeDescriptor nodes carry an element; any other descriptor yields
   * null.
   */
  protected PsiElement getElementFromDescriptor(@NotNull final HierarchyNodeDescriptor descriptor) {
    return descriptor instanceof JSFunctionHierarchyNodeDescriptor ? ((JSFunctionHierarchyNodeDescriptor)descriptor).getJSFunction()
                                                                   : null;
  }

  /**
   * Nothing in this view is treated as an interface, whatever the element.
   */
  protected boolean isInterface(final PsiElement psiElement) {
    return false;
  }

  /**
   * Returns false for every element, so no node in this browser is offered for deletion.
   */
  protected boolean canBeDeleted(final PsiElement psiElement) {
    return false;
  }

  /**
   * A function's simple name serves as its qualified name, and an unnamed function gives
   * "unnamed". isApplicableElement also accepts named elements that are not JSFunction, such as
   * variables, and those fall through to "unexpected".
   */
  protected String getQualifiedName(final PsiElement psiElement) {
    if (psiElement instanceof JSFunction) {
      final String name = ((JSFunction)psiElement).getName();
      return name == null ? "unnamed" : name;
    }
    return "unexpected";
  }

  @Override
  protected void createTrees(@NotNull final Map<String, JTree> trees) {
    // One popup group and one action instance are shared by all three trees. Each tree gets the
    // shortcut set of the "TypeHierarchy" action registered on its own component.
    final ActionGroup group = (ActionGroup)ActionManager.getInstance().getAction("JSHierarchyPopupMenu");
    final BaseOnThisTypeAction baseOnThisTypeAction = new BaseOnThisFunctionAction();

    final JTree hierarchyTree = createTree(true);
    PopupHandler.installPopupHandler(hierarchyTree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
    baseOnThisTypeAction.registerCustomShortcutSet(
      ActionManager.getInstance().getAction("TypeHierarchy").getShortcutSet(), hierarchyTree);
    // The map keys must match the type strings tested in createHierarchyTreeStructure, or a tab
    // would get no structure.
    trees.put(TYPE_HIERARCHY_TYPE, hierarchyTree);

    final JTree supertypesTree = createTree(true);
    PopupHandler.installPopupHandler(supertypesTree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
    baseOnThisTypeAction.registerCustomShortcutSet(
      ActionManager.getInstance().getAction("TypeHierarchy").getShortcutSet(), supertypesTree);
    trees.put(SUPERTYPES_HIERARCHY_TYPE, supertypesTree);

    final JTree subTypesTree = createTree(true);
    PopupHandler.installPopupHandler(subTypesTree, group, "TypeHierarchyViewPopup", ActionManager.getInstance());
    baseOnThisTypeAction.registerCustomShortcutSet(
      ActionManager.getInstance().getAction("TypeHierarchy").getShortcutSet(), subTypesTree);
    trees.put(SUBTYPES_HIERARCHY_TYPE, subTypesTree);
  }

  @Override
  protected JPanel createLegendPanel() {
    // No legend panel is shown for this browser.
    return null;
  }

  /**
   * element must be ecma script named element except class and namespace declaration, it must be ecma script name named element.
   * @param element element to check
   * @return true if specified may be in hierarchy of this class
   */
  @Override
  protected boolean isApplicableElement(@NotNull final PsiElement element) {
    return element instanceof JSNamedElement && !(element instanceof JSClass) && !(element instanceof JSNamespaceDeclaration);
  }

  /**
   * The casts rely on isApplicableElement, which only admits JSNamedElement. A type other than the
   * three keys is logged as an error and yields a null structure.
   */
  protected HierarchyTreeStructure createHierarchyTreeStructure(@NotNull final String type, @NotNull final PsiElement psiElement) {
    if (TYPE_HIERARCHY_TYPE.equals(type)) {
      return new JSFunctionHierarchyTreeStructure(myProject, (JSNamedElement)psiElement);
    }
    else if (SUPERTYPES_HIERARCHY_TYPE.equals(type)) {
      return new JSFunctionSupertypesTreeStructure(myProject, (JSNamedElement)psiElement);
    }
    else if (SUBTYPES_HIERARCHY_TYPE.equals(type)) {
      return new JSFunctionSubtypesHierarchyTreeStructure(myProject, (JSNamedElement)psiElement);
    }
    else {
      LOG.error("unexpected type: " + type);
      return null;
    }
  }


  /**
   * Delegates ordering so nodes sort the same way as in the other JavaScript hierarchy views.
   */
  protected Comparator<NodeDescriptor> getComparator() {
    return JSHierarchyUtils.getComparator(myProject);
  }

  /**
   * Same action as the type version, but its label is always "Base on this function" regardless of
   * browser or element.
   */
  protected static class BaseOnThisFunctionAction extends BaseOnThisTypeAction {
    protected String getNonDefaultText(@NotNull final HierarchyBrowserBaseEx browser, @NotNull final PsiElement element) {
      return "Base on this function";
    }
  }
}
