// Stand-in for the host's ASTWrapperPsiElement: a PSI element over a tree node; text, offsets and navigation come from the tree, edits go to it.
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ASTWrapperPsiElement extends UserDataHolderBase implements PsiElement {
  private final ASTNode myNode;

  public ASTWrapperPsiElement(ASTNode node) {
    myNode = node;
  }

  @Override
  public ASTNode getNode() {
    return myNode;
  }

  @Override
  public Language getLanguage() {
    return myNode.getElementType().getLanguage();
  }

  @Override
  public String getText() {
    return myNode.getText();
  }

  @Override
  public TextRange getTextRange() {
    return myNode.getTextRange();
  }

  @Override
  public int getTextOffset() {
    return myNode.getStartOffset();
  }

  @Override
  public int getTextLength() {
    return myNode.getTextLength();
  }

  @Override
  public PsiElement getParent() {
    return SharedImplUtil.getParent(myNode);
  }

  @Override
  public PsiElement[] getChildren() {
    List<PsiElement> result = new ArrayList<>();
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getFirstChildNode() != null || child.getPsi() != child) {
        PsiElement psi = child.getPsi();
        if (psi != null) result.add(psi);
      }
    }
    return result.toArray(PsiElement.EMPTY_ARRAY);
  }

  @Override
  public PsiElement getFirstChild() {
    return SharedImplUtil.getFirstChild(myNode);
  }

  @Override
  public PsiElement getLastChild() {
    return SharedImplUtil.getLastChild(myNode);
  }

  @Override
  public PsiElement getNextSibling() {
    return SharedImplUtil.getNextSibling(myNode);
  }

  @Override
  public PsiElement getPrevSibling() {
    return SharedImplUtil.getPrevSibling(myNode);
  }

  @Override
  public PsiFile getContainingFile() {
    for (PsiElement e = getParent(); e != null; e = e.getParent()) {
      if (e instanceof PsiFile) return (PsiFile)e;
    }
    return null;
  }

  @Override
  public Project getProject() {
    PsiFile file = getContainingFile();
    return file == null ? null : file.getProject();
  }

  @Override
  public PsiElement findElementAt(int offset) {
    ASTNode node = myNode;
    while (true) {
      ASTNode child = node.getFirstChildNode();
      int start = 0;
      while (child != null && start + child.getTextLength() <= offset) {
        start += child.getTextLength();
        child = child.getTreeNext();
      }
      if (child == null) return node == myNode ? null : node.getPsi();
      offset -= start;
      node = child;
      if (node.getFirstChildNode() == null) return node.getPsi();
    }
  }

  /** The first reference, of the deepest element at the offset or of one above it up to this one, whose range holds the offset. */
  @Override
  public com.intellij.psi.PsiReference findReferenceAt(int offset) {
    PsiElement deepest = findElementAt(offset);
    int base = getTextRange().getStartOffset();
    for (PsiElement e = deepest != null ? deepest : this; e != null; e = e.getParent()) {
      int start = e.getTextRange().getStartOffset() - base;
      for (com.intellij.psi.PsiReference reference : e.getReferences()) {
        TextRange range = reference.getRangeInElement();
        // Where several references hold the offset, the host joins them into one multi-reference,
        // while this stub gives only the first one it meets.
        if (start + range.getStartOffset() <= offset && offset <= start + range.getEndOffset()) return reference;
      }
      if (e == this) break;
    }
    return null;
  }

  @Override
  public PsiElement replace(PsiElement newElement) {
    return SharedImplUtil.replace(myNode, newElement);
  }

  @Override
  public PsiElement addBefore(PsiElement element, PsiElement anchor) {
    TreeElement node = (TreeElement)element.getNode();
    // The given element's own node is inserted, with no copy and no check that the file is
    // writable, while the host copies the element first and inserts the copy, so the argument
    // stays where it was.
    return SharedImplUtil.addInternal((CompositeElement)myNode, node, node, anchor == null ? null : anchor.getNode(), Boolean.TRUE).getPsi();
  }

  @Override
  public void delete() {
    SharedImplUtil.delete(myNode);
  }

  /** The PSI of the first child node of the type, or null. */
  @SuppressWarnings("unchecked")
  protected <T extends PsiElement> T findChildByType(IElementType type) {
    ASTNode child = myNode.findChildByType(type);
    return child == null ? null : (T)child.getPsi();
  }

  protected PsiElement findChildByType(TokenSet types) {
    ASTNode child = myNode.findChildByType(types);
    return child == null ? null : child.getPsi();
  }

  @SuppressWarnings("unchecked")
  protected <T extends PsiElement> List<T> findChildrenByType(IElementType type) {
    List<T> result = new ArrayList<>();
    for (ASTNode child : myNode.getChildren(TokenSet.create(type))) result.add((T)child.getPsi());
    return result;
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenByType(IElementType type, Class<T> arrayClass) {
    List<T> result = new ArrayList<>();
    for (ASTNode child : myNode.getChildren(TokenSet.create(type))) {
      PsiElement psi = child.getPsi();
      if (arrayClass.isInstance(psi)) result.add(arrayClass.cast(psi));
    }
    return result.toArray((T[])Array.newInstance(arrayClass, result.size()));
  }

  /** The first child element of the class, or null. */
  protected <T> T findChildByClass(Class<T> aClass) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  /** Told by the host when the element's subtree changed; the stand-in host tells nothing. */
  public void subtreeChanged() {
  }

  protected <T> T findNotNullChildByClass(Class<T> aClass) {
    T child = findChildByClass(aClass);
    if (child == null) throw new IllegalStateException(aClass.getSimpleName() + " expected in " + this);
    return child;
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] findChildrenByClass(Class<T> aClass) {
    List<T> result = new ArrayList<>();
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
    }
    return result.toArray((T[])Array.newInstance(aClass, result.size()));
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myNode.getElementType() + ")";
  }

  public String getName() {
    return null;
  }
}
