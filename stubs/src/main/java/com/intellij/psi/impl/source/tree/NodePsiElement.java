// Stand-in helper, no host class of this name: what the host's composite and lazily parsed nodes that are their own PSI element (CompositePsiElement, LazyParseablePsiElement) share: navigation over the tree, children by type, and tree edits (add, replace, delete) done on the nodes.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.project.Project;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayFactory;

/** Implemented by composite nodes only: each default works on this node as the CompositeElement it is. */
public interface NodePsiElement extends NavigatablePsiElement {
  private CompositeElement node() {
    return (CompositeElement)this;
  }

  @Override
  default ASTNode getNode() {
    return node();
  }

  @Override
  default Language getLanguage() {
    return node().getElementType().getLanguage();
  }

  @Override
  default int getTextOffset() {
    return node().getStartOffset();
  }

  @Override
  default PsiElement getParent() {
    return SharedImplUtil.getParent(node());
  }

  @Override
  default PsiElement[] getChildren() {
    return SharedImplUtil.getChildren(node());
  }

  @Override
  default PsiElement getFirstChild() {
    return SharedImplUtil.getFirstChild(node());
  }

  @Override
  default PsiElement getLastChild() {
    return SharedImplUtil.getLastChild(node());
  }

  @Override
  default PsiElement getNextSibling() {
    return SharedImplUtil.getNextSibling(node());
  }

  @Override
  default PsiElement getPrevSibling() {
    return SharedImplUtil.getPrevSibling(node());
  }

  @Override
  default PsiFile getContainingFile() {
    return SharedImplUtil.getContainingFile(node());
  }

  @Override
  default Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  @Override
  default PsiManagerEx getManager() {
    Project project = getProject();
    return project == null ? null : PsiManagerEx.getInstanceEx(project);
  }

  @Override
  default PsiElement findElementAt(int offset) {
    return SharedImplUtil.findElementAt(node(), offset);
  }

  @Override
  default void acceptChildren(PsiElementVisitor visitor) {
    SharedImplUtil.acceptChildren(node(), visitor);
  }

  @Override
  default boolean isValid() {
    PsiFile file = getContainingFile();
    return file == null || file.isValid();
  }

  @Override
  default boolean isPhysical() {
    PsiFile file = getContainingFile();
    return file != null && file.isPhysical();
  }

  @Override
  default PsiReference[] getReferences() {
    return PsiReference.EMPTY_ARRAY;
  }

  @Override
  default ItemPresentation getPresentation() {
    return null;
  }

  /** The PSI of the children whose type is the given one. */
  default <T extends PsiElement> T[] getChildrenAsPsiElements(IElementType type, ArrayFactory<T> factory) {
    return SharedImplUtil.getChildrenAsPsiElements(node(), TokenSet.create(type), factory);
  }

  default <T extends PsiElement> T[] getChildrenAsPsiElements(TokenSet filter, ArrayFactory<T> factory) {
    return SharedImplUtil.getChildrenAsPsiElements(node(), filter, factory);
  }

  default PsiElement findPsiChildByType(IElementType type) {
    ASTNode node = node().findChildByType(type);
    return node == null ? null : node.getPsi();
  }

  default PsiElement findPsiChildByType(TokenSet types) {
    ASTNode node = node().findChildByType(types);
    return node == null ? null : node.getPsi();
  }

  /** Drops cached values; called when the tree below changes. */
  default void clearCaches() {
  }

  // ---- edits ----

  /** Puts the siblings from first to last before or after the anchor (at the end where the anchor is null); gives the first. */
  default TreeElement addInternal(TreeElement first, ASTNode last, ASTNode anchor, Boolean before) {
    return SharedImplUtil.addInternal(node(), first, last, anchor, before);
  }

  @Override
  default PsiElement add(PsiElement element) {
    return addInternal((TreeElement)element.getNode(), element.getNode(), null, null).getPsi();
  }

  @Override
  default PsiElement addAfter(PsiElement element, PsiElement anchor) {
    TreeElement node = (TreeElement)element.getNode();
    if (anchor == null) return addInternal(node, node, node().getFirstChildNode(), Boolean.TRUE).getPsi();
    return addInternal(node, node, anchor.getNode(), Boolean.FALSE).getPsi();
  }

  @Override
  default PsiElement addBefore(PsiElement element, PsiElement anchor) {
    TreeElement node = (TreeElement)element.getNode();
    return addInternal(node, node, anchor == null ? null : anchor.getNode(), Boolean.TRUE).getPsi();
  }

  /** Adds the siblings from first to last after the anchor; gives the first added. */
  default PsiElement addRangeAfter(PsiElement first, PsiElement last, PsiElement anchor) {
    ASTNode anchorNode = anchor == null ? node().getFirstChildNode() : anchor.getNode();
    return addInternal((TreeElement)first.getNode(), last.getNode(), anchorNode, anchor == null).getPsi();
  }

  /** Removes the children from first to last. */
  @Override
  default void deleteChildRange(PsiElement first, PsiElement last) {
    SharedImplUtil.deleteChildRange(node(), first, last);
  }

  @Override
  default PsiElement replace(PsiElement newElement) {
    return SharedImplUtil.replace(node(), newElement);
  }

  @Override
  default void delete() {
    SharedImplUtil.delete(node());
  }
}
