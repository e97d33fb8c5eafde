// Stand-in for the host's base of PSI elements that may stand on a stub: here always on their tree node; one made from a stub keeps the stub and has no node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayFactory;

import java.util.ArrayList;
import java.util.List;

public class StubBasedPsiElementBase<T extends StubElement> extends ASTWrapperPsiElement {
  private final T myStub;
  private final IElementType myElementType;

  public StubBasedPsiElementBase(ASTNode node) {
    super(node);
    myStub = null;
    myElementType = node.getElementType();
  }

  public StubBasedPsiElementBase(T stub, IElementType nodeType) {
    super(null);
    myStub = stub;
    myElementType = nodeType;
  }

  public T getStub() {
    return myStub;
  }

  protected IElementType getElementTypeImpl() {
    return myElementType;
  }

  /** The PSI of the children of the type. */
  public <E extends PsiElement> E[] getStubOrPsiChildren(IElementType type, ArrayFactory<E> factory) {
    List<E> result = new ArrayList<>();
    ASTNode node = getNode();
    if (node != null) {
      for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) {
        if (child.getElementType() == type) {
          @SuppressWarnings("unchecked") E psi = (E)child.getPsi();
          result.add(psi);
        }
      }
    }
    return result.toArray(factory.create(result.size()));
  }
}
