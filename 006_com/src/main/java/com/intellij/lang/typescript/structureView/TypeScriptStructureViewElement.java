/*
 * Structure-view node for TypeScript code that adds call signatures to the children collected from
 * an element and labels nodes with the TypeScript presentation. Child nodes are created through
 * the overridden factory, so every nested node is again of this type and keeps both behaviours,
 * along with the include-inherited flag.
 */
package com.intellij.lang.typescript.structureView;

import com.intellij.lang.javascript.index.JSNamedElementProxy;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptCallSignature;
import com.intellij.lang.javascript.structureView.JSStructureViewElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.PsiElement;

import gnu.trove.THashSet;
import gnu.trove.TIntObjectHashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class TypeScriptStructureViewElement extends JSStructureViewElement {
  public TypeScriptStructureViewElement(PsiElement psiElement, boolean includeInherited) {
    super(psiElement, includeInherited);
  }

  protected TypeScriptStructureViewElement(PsiElement psiElement, @Nullable JSNamedElementProxy proxy, boolean includeInherited) {
    super(psiElement, proxy, includeInherited);
  }

  @Override
  protected ChildrenFromElementCollector createChildrenFromElementCollector(PsiElement psiElement,
                                                                            THashSet<String> referencedNamedIds,
                                                                            TIntObjectHashMap<PsiElement> offset2Element) {
    return new ChildrenFromElementCollector(psiElement, referencedNamedIds, offset2Element) {
      @Override
      public void visitTypeScriptCallSignature(TypeScriptCallSignature typeScriptCallSignature) {
        // Each call signature met during the walk is registered as a child, which gives it its own
        // node in the tree.
        addElement(typeScriptCallSignature);
      }
    };
  }

  @Override
  @NotNull
  public ItemPresentation getPresentation() {
    // A fresh presentation is built on each call, and it reads this node for its label.
    return new TypeScriptStructureItemPresentation(this);
  }

  @Override
  protected JSStructureViewElement createStructureViewElement(PsiElement psiElement, @Nullable JSNamedElementProxy proxy) {
    return new TypeScriptStructureViewElement(psiElement, proxy, myIncludeInherited);
  }
}
