// Stand-in for the host's composite node that is its own PSI element: navigation over the tree, children by type, and tree edits (add, replace, delete) done on the nodes.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.PsiManagerEx;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ArrayFactory;

public class CompositePsiElement extends CompositeElement implements NavigatablePsiElement {
  protected CompositePsiElement(IElementType type) {
    super(type);
  }

  @Override
  public PsiElement getPsi() {
    return this;
  }

  @Override
  public ASTNode getNode() {
    return this;
  }

  @Override
  public Language getLanguage() {
    return getElementType().getLanguage();
  }

  @Override
  public TextRange getTextRange() {
    return super.getTextRange();
  }

  @Override
  public int getTextOffset() {
    return getStartOffset();
  }

  @Override
  public PsiElement getParent() {
    return SharedImplUtil.getParent(this);
  }

  @Override
  public PsiElement[] getChildren() {
    return SharedImplUtil.getChildren(this);
  }

  @Override
  public PsiElement getFirstChild() {
    return SharedImplUtil.getFirstChild(this);
  }

  @Override
  public PsiElement getLastChild() {
    return SharedImplUtil.getLastChild(this);
  }

  @Override
  public PsiElement getNextSibling() {
    return SharedImplUtil.getNextSibling(this);
  }

  @Override
  public PsiElement getPrevSibling() {
    return SharedImplUtil.getPrevSibling(this);
  }

  @Override
  public PsiFile getContainingFile() {
    return SharedImplUtil.getContainingFile(this);
  }

  @Override
  public Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  @Override
  public PsiManagerEx getManager() {
    Project project = getProject();
    return project == null ? null : PsiManagerEx.getInstanceEx(project);
  }

  @Override
  public PsiElement findElementAt(int offset) {
    return SharedImplUtil.findElementAt(this, offset);
  }

  @Override
  public void acceptChildren(PsiElementVisitor visitor) {
    SharedImplUtil.acceptChildren(this, visitor);
  }

  @Override
  public boolean isValid() {
    PsiFile file = getContainingFile();
    return file == null || file.isValid();
  }

  @Override
  public boolean isPhysical() {
    PsiFile file = getContainingFile();
    return file != null && file.isPhysical();
  }

  @Override
  public PsiReference[] getReferences() {
    return PsiReference.EMPTY_ARRAY;
  }

  @Override
  public ItemPresentation getPresentation() {
    return null;
  }

  /** The PSI of the children whose type is the given one. */
  public <T extends PsiElement> T[] getChildrenAsPsiElements(IElementType type, ArrayFactory<T> factory) {
    return SharedImplUtil.getChildrenAsPsiElements(this, TokenSet.create(type), factory);
  }

  public <T extends PsiElement> T[] getChildrenAsPsiElements(TokenSet filter, ArrayFactory<T> factory) {
    return SharedImplUtil.getChildrenAsPsiElements(this, filter, factory);
  }

  public PsiElement findPsiChildByType(IElementType type) {
    ASTNode node = findChildByType(type);
    return node == null ? null : node.getPsi();
  }

  public PsiElement findPsiChildByType(TokenSet types) {
    ASTNode node = findChildByType(types);
    return node == null ? null : node.getPsi();
  }

  /** Drops cached values; called when the tree below changes. */
  public void clearCaches() {
  }

  // ---- edits ----

  /** Puts the siblings from first to last before or after the anchor (at the end where the anchor is null); gives the first. */
  public TreeElement addInternal(TreeElement first, ASTNode last, ASTNode anchor, Boolean before) {
    return SharedImplUtil.addInternal(this, first, last, anchor, before);
  }

  @Override
  public PsiElement add(PsiElement element) {
    return addInternal((TreeElement)element.getNode(), element.getNode(), null, null).getPsi();
  }

  @Override
  public PsiElement addAfter(PsiElement element, PsiElement anchor) {
    TreeElement node = (TreeElement)element.getNode();
    if (anchor == null) return addInternal(node, node, getFirstChildNode(), Boolean.TRUE).getPsi();
    return addInternal(node, node, anchor.getNode(), Boolean.FALSE).getPsi();
  }

  @Override
  public PsiElement addBefore(PsiElement element, PsiElement anchor) {
    TreeElement node = (TreeElement)element.getNode();
    return addInternal(node, node, anchor == null ? null : anchor.getNode(), Boolean.TRUE).getPsi();
  }

  /** Adds the siblings from first to last after the anchor; gives the first added. */
  public PsiElement addRangeAfter(PsiElement first, PsiElement last, PsiElement anchor) {
    ASTNode anchorNode = anchor == null ? getFirstChildNode() : anchor.getNode();
    return addInternal((TreeElement)first.getNode(), last.getNode(), anchorNode, anchor == null).getPsi();
  }

  /** Removes the children from first to last. */
  public void deleteChildRange(PsiElement first, PsiElement last) {
    SharedImplUtil.deleteChildRange(this, first, last);
  }

  @Override
  public PsiElement replace(PsiElement newElement) {
    return SharedImplUtil.replace(this, newElement);
  }

  @Override
  public void delete() {
    SharedImplUtil.delete(this);
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + getElementType() + ")";
  }
}
