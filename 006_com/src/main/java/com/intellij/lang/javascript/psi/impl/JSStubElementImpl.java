/*
 * Base for JavaScript PSI that runs in one of two modes, fixed by which constructor ran. The node
 * constructor leaves the stub and stub type null. The stub constructor passes a null node to the
 * superclass. getStubOrPsiChild reads child stubs when a stub exists. The array helpers and the
 * name helpers read only the syntax node, and they give empty or null results when there is none.
 * setName replaces whatever node findNameIdentifier returns, so subclasses that override that
 * lookup also change what gets renamed.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayFactory;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The PSI of a declaration, built from its node or from its stub; children are looked up in the
 * stub tree when there is one, else in the syntax tree.
 */
public class JSStubElementImpl<T extends StubElement> extends JSElementImpl implements StubBasedPsiElement<T> {
  /**
   * Null in node mode. getElementType then falls back to the node's own element type.
   */
  private final T myStub;
  /**
   * Read only while myStub is non-null.
   */
  private final IStubElementType myStubType;

  public JSStubElementImpl(ASTNode node) {
    super(node);
    myStub = null;
    myStubType = null;
  }

  @SuppressWarnings("unchecked")
  public JSStubElementImpl(StubElement stub, IStubElementType nodeType) {
    // No node exists in stub mode, which is why the tree-reading helpers below check getNode() for
    // null.
    super(null);
    myStub = (T)stub;
    myStubType = nodeType;
  }

  @Override
  public T getStub() {
    return myStub;
  }

  @Override
  public IStubElementType getElementType() {
    if (myStub != null) return myStubType;
    IElementType type = getNode().getElementType();
    // A node whose type is a plain IElementType yields null rather than a failed cast.
    return type instanceof IStubElementType ? (IStubElementType)type : null;
  }

  /** Forgets what was computed from the tree. */
  public void clearCaches() {
  }

  @SuppressWarnings("unchecked")
  public <Psi extends PsiElement> Psi getStubOrPsiChild(IElementType type) {
    // Only direct child stubs are scanned, and the first one whose stub type is identical to type
    // wins. A child that is not a StubBase is skipped. When a stub exists and nothing matches, the
    // result is null and the tree is not consulted.
    if (myStub != null) {
      for (Object child : myStub.getChildrenStubs()) {
        if (child instanceof StubBase && ((StubBase<?>)child).getStubType() == type) return (Psi)((StubElement)child).getPsi();
      }
      return null;
    }
    return (Psi)findChildByType(type);
  }

  public <Psi extends PsiElement> Psi[] getStubOrPsiChildren(TokenSet types, ArrayFactory<Psi> factory) {
    // Both overloads go through collect, which reads the syntax tree even when a stub is present.
    // A stub-built element therefore gets an empty array.
    List<Psi> result = collect(types);
    return result.toArray(factory.create(result.size()));
  }

  @SuppressWarnings("unchecked")
  public <Psi extends PsiElement> Psi[] getStubOrPsiChildren(TokenSet types, Psi[] array) {
    List<Psi> result = collect(types);
    // The component type comes from the given array's runtime class. For example, passing
    // JSVariable.EMPTY_ARRAY yields a new JSVariable[] of exactly the result size; the given array
    // is not filled.
    return result.toArray((Psi[])Array.newInstance(array.getClass().getComponentType(), result.size()));
  }

  @SuppressWarnings("unchecked")
  private <Psi extends PsiElement> List<Psi> collect(TokenSet types) {
    List<Psi> result = new ArrayList<>();
    if (getNode() == null) return result;
    for (ASTNode child : getNode().getChildren(types)) {
      // Unchecked cast. The TokenSet must match only nodes whose PSI is a Psi, or storing them
      // into the typed array in toArray throws ArrayStoreException.
      result.add((Psi)child.getPsi());
    }
    return result;
  }

  /** The node that holds the name: a reference expression the parser built, else the first name token. */
  public ASTNode findNameIdentifier() {
    if (getNode() == null) return null;
    ASTNode reference = getNode().findChildByType(JSElementTypes.REFERENCE_EXPRESSION);
    // A reference expression child is searched first. Only when none exists is the first
    // identifier token taken.
    return reference != null ? reference : getNode().findChildByType(JSTokenTypes.JS_IDENTIFIER_TOKENS_SET);
  }

  public PsiElement getNameIdentifier() {
    ASTNode node = findNameIdentifier();
    return node == null ? null : node.getPsi();
  }

  /** The last name of the name identifier, as written. */
  public String getName() {
    ASTNode node = findNameIdentifier();
    if (node == null) return null;
    // A reference expression yields the text of its last child node rather than its full text.
    if (node.getElementType() == JSElementTypes.REFERENCE_EXPRESSION) {
      ASTNode last = node.getLastChildNode();
      return last == null ? null : last.getText();
    }
    return node.getText();
  }

  public PsiElement setName(String name) {
    ASTNode node = findNameIdentifier();
    // The replacement is created with the old node's element type, so the node keeps its kind.
    // When no name node exists nothing changes, but this is still returned.
    if (node != null) node.getTreeParent().replaceChild(node, JSChangeUtil.createNameIdentifier(getProject(), name, node.getElementType()));
    return this;
  }

  protected ASTNode createNameIdentifier(String name) {
    // Unlike setName, this passes no element type, leaving the kind of node to JSChangeUtil.
    return JSChangeUtil.createNameIdentifier(getProject(), name);
  }
}
