// Stand-in for the host's base of PSI elements that may stand on a stub: here always on their tree node; one made from a stub keeps the stub and has no node.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ArrayFactory;

import java.util.ArrayList;
import java.util.List;

public class StubBasedPsiElementBase<T extends StubElement> extends ASTWrapperPsiElement implements StubBasedPsiElement<T> {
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

  @Override
  public T getStub() {
    return myStub;
  }

  /** The element's type, where it is a stub type. */
  @Override
  public IStubElementType getElementType() {
    return myElementType instanceof IStubElementType ? (IStubElementType)myElementType : null;
  }

  /** The nearest parent of the class. */
  public <E extends PsiElement> E getStubOrPsiParentOfType(Class<E> parentClass) {
    return PsiTreeUtil.getParentOfType(this, parentClass);
  }

  /** The PSI of the first child of the type. */
  @SuppressWarnings("unchecked")
  public <E extends PsiElement> E getStubOrPsiChild(IElementType type) {
    ASTNode node = getNode();
    ASTNode child = node == null ? null : node.findChildByType(type);
    return child == null ? null : (E)child.getPsi();
  }

  protected IElementType getElementTypeImpl() {
    return myElementType;
  }

  /** The PSI of the children of the type. */
  public <E extends PsiElement> E[] getStubOrPsiChildren(IElementType type, E[] array) {
    return getStubOrPsiChildren(type, count -> java.util.Arrays.copyOf(array, count));
  }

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
