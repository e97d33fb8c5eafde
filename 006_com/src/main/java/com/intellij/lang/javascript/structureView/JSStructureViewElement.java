/*
 * Each node works out its children afresh on every getChildren call. First a collector walks the
 * element's contents, filling a name set and an offset map that getChildren owns. Then, when
 * inherited members are wanted and the element is a class, getChildren walks the superclasses
 * breadth-first and uses that name set to skip functions the class already shows. Every child is
 * wrapped through createStructureViewElement, which subclasses may override. The label comes from
 * JSStructureItemPresentation.
 */
package com.intellij.lang.javascript.structureView;

import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunctionSignature;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptInterface;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptPropertySignature;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.navigation.ItemPresentation;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import gnu.trove.THashSet;
import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A node of the JavaScript structure view: a file, class, module, function or object literal and the declarations
 * made directly in it (functions, classes, modules, variables, properties, interface members), each once; with
 * inherited members included, a class also lists the functions of its superclasses that it does not declare.
 */
public class JSStructureViewElement implements StructureViewTreeElement, Navigatable {
  protected final PsiElement myElement;
  @Nullable
  protected final JSNamedElementProxy myProxy;
  /**
   * The default factory passes this flag to each child, so all nodes of a tree agree on whether
   * inherited functions are listed.
   */
  protected final boolean myIncludeInherited;

  public JSStructureViewElement(PsiElement psiElement, boolean includeInherited) {
    this(psiElement, null, includeInherited);
  }

  protected JSStructureViewElement(PsiElement psiElement, @Nullable JSNamedElementProxy proxy, boolean includeInherited) {
    myElement = psiElement;
    myProxy = proxy;
    myIncludeInherited = includeInherited;
  }

  @Override
  public PsiElement getValue() {
    return myElement;
  }

  @Override
  public StructureViewTreeElement[] getChildren() {
    THashSet<String> names = new THashSet<String>();
    TIntObjectHashMap<PsiElement> offset2Element = new TIntObjectHashMap<PsiElement>();
    // The collector fills names in place, and the inherited-member loop below then checks it.
    List<PsiElement> children = createChildrenFromElementCollector(myElement, names, offset2Element).collect();
    if (myIncludeInherited && myElement instanceof JSClass) {
      List<JSClass> superClasses = new ArrayList<JSClass>();
      THashSet<JSClass> visited = new THashSet<JSClass>();
      // The class is seeded as visited so that a hierarchy looping back to it cannot re-enter it.
      visited.add((JSClass)myElement);
      for (JSClass superClass : ((JSClass)myElement).getSuperClasses()) {
        if (visited.add(superClass)) superClasses.add(superClass);
      }
      // The list grows while it is being read, so the hierarchy is walked level by level. For C
      // extends B extends A, the list starts as [B], and processing B appends A.
      for (int i = 0; i < superClasses.size(); i++) {
        JSClass superClass = superClasses.get(i);
        for (JSFunction function : superClass.getFunctions()) {
          // Unnamed functions are skipped. names.add fails for a name the class declares or a
          // nearer superclass already supplied, so a function in B hides a same-named one in A.
          if (function.getName() != null && names.add(function.getName())) children.add(function);
        }
        for (JSClass next : superClass.getSuperClasses()) {
          if (visited.add(next)) superClasses.add(next);
        }
      }
    }
    StructureViewTreeElement[] result = new StructureViewTreeElement[children.size()];
    // Children are always built without a proxy.
    for (int i = 0; i < result.length; i++) result[i] = createStructureViewElement(children.get(i), null);
    return result;
  }

  @NotNull
  public ItemPresentation getPresentation() {
    return new JSStructureItemPresentation(this);
  }

  protected ChildrenFromElementCollector createChildrenFromElementCollector(PsiElement psiElement, THashSet<String> referencedNamedIds,
                                                                            TIntObjectHashMap<PsiElement> offset2Element) {
    return new ChildrenFromElementCollector(psiElement, referencedNamedIds, offset2Element);
  }

  protected JSStructureViewElement createStructureViewElement(PsiElement psiElement, @Nullable JSNamedElementProxy proxy) {
    return new JSStructureViewElement(psiElement, proxy, myIncludeInherited);
  }

  @Override
  public void navigate(boolean requestFocus) {
    // An element that is not Navigatable makes navigation do nothing.
    if (myElement instanceof Navigatable) ((Navigatable)myElement).navigate(requestFocus);
  }

  /**
   * Visits the element's contents and adds what is declared directly in them; each name is recorded, and each
   * element is added once (by its offset).
   */
  protected static class ChildrenFromElementCollector extends JSElementVisitor {
    private final PsiElement myElement;
    /**
     * This set and the offset map belong to the caller and are filled in place, not copied.
     */
    private final THashSet<String> myReferencedNamedIds;
    private final TIntObjectHashMap<PsiElement> myOffset2Element;
    private final List<PsiElement> myChildren = new ArrayList<PsiElement>();

    public ChildrenFromElementCollector(PsiElement element, THashSet<String> referencedNamedIds, TIntObjectHashMap<PsiElement> offset2Element) {
      myElement = element;
      myReferencedNamedIds = referencedNamedIds;
      myOffset2Element = offset2Element;
    }

    public List<PsiElement> collect() {
      // Only the root's children are visited, never the root itself, so a node does not list
      // itself.
      visitContents(myElement);
      return myChildren;
    }

    private void visitContents(PsiElement element) {
      for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
        child.accept(this);
      }
    }

    protected void addElement(PsiElement element) {
      int offset = element.getTextOffset();
      // The first element seen at a text offset wins, and a later element at the same offset is
      // dropped, so each element is added only once.
      if (myOffset2Element.containsKey(offset)) return;
      myOffset2Element.put(offset, element);
      String name = element instanceof PsiNamedElement ? ((PsiNamedElement)element).getName() : null;
      // The name is recorded so that an inherited function with the same name is not added later.
      if (name != null) myReferencedNamedIds.add(name);
      myChildren.add(element);
    }

    /**
     * Files and the root are not entered. A function that reaches this method is not entered
     * either, so its locals stay out of this level.
     */
    @Override
    public void visitElement(PsiElement element) {
      // blocks, bodies and other containers without a name of their own: their contents count
      if (!(element instanceof PsiFile) && element != myElement && !(element instanceof JSFunction)) visitContents(element);
    }

    @Override
    public void visitJSFunctionDeclaration(JSFunction node) {
      // The function is listed but not entered; its own declarations appear when its node is
      // expanded.
      addElement(node);
    }

    @Override
    public void visitJSVarStatement(JSVarStatement node) {
      // Each variable of "var a, b" becomes a child of its own.
      for (JSVariable variable : node.getVariables()) addElement(variable);
    }

    @Override
    public void visitJSClass(JSClass aClass) {
      addElement(aClass);
    }

    @Override
    public void visitTypeScriptModule(TypeScriptModule module) {
      addElement(module);
    }

    @Override
    public void visitTypeScriptInterface(TypeScriptInterface node) {
      addElement(node);
    }

    @Override
    public void visitJSProperty(JSProperty node) {
      addElement(node);
    }

    @Override
    public void visitJSObjectLiteralExpression(JSObjectLiteralExpression node) {
      // An object literal gets no node of its own; its properties are listed at the enclosing
      // level.
      visitContents(node);
    }

    @Override
    public void visitTypeScriptPropertySignature(TypeScriptPropertySignature propertySignature) {
      addElement(propertySignature);
    }

    @Override
    public void visitTypeScriptFunctionSignature(TypeScriptFunctionSignature functionSignature) {
      addElement(functionSignature);
    }
  }
}
