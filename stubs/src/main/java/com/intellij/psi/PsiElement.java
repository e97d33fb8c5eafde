// Stand-in for the host's PSI element interface: members answer plainly unless an implementation overrides them.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolder;

public interface PsiElement extends UserDataHolder, com.intellij.openapi.util.Iconable {
  PsiElement[] EMPTY_ARRAY = new PsiElement[0];

  default Project getProject() {
    return null;
  }

  default Language getLanguage() {
    return null;
  }

  default ASTNode getNode() {
    return null;
  }

  default String getText() {
    return null;
  }

  default TextRange getTextRange() {
    return null;
  }

  default int getTextOffset() {
    return 0;
  }

  default int getTextLength() {
    return 0;
  }

  default PsiElement getParent() {
    return null;
  }

  default PsiElement[] getChildren() {
    return EMPTY_ARRAY;
  }

  default PsiElement getFirstChild() {
    return null;
  }

  default PsiElement getLastChild() {
    return null;
  }

  default PsiElement getNextSibling() {
    return null;
  }

  default PsiElement getPrevSibling() {
    return null;
  }

  default PsiElement findElementAt(int offset) {
    return null;
  }

  default PsiFile getContainingFile() {
    return null;
  }

  default boolean isValid() {
    return true;
  }

  default boolean isWritable() {
    return true;
  }

  /** Whether the element lives in a file of the project (not made up in memory). */
  default boolean isPhysical() {
    return false;
  }

  /** Adds a copy of the element as a child and gives the copy; the plain element takes no children. */
  default PsiElement add(PsiElement element) {
    throw new UnsupportedOperationException("cannot add to " + this);
  }

  default PsiElement copy() {
    return null;
  }

  /** The element this one lives in: its parent, or for an injected file the host element. */
  default PsiElement getContext() {
    return getParent();
  }

  default PsiElement getOriginalElement() {
    return this;
  }

  default void accept(PsiElementVisitor visitor) {
    visitor.visitElement(this);
  }

  @Override
  default javax.swing.Icon getIcon(int flags) {
    return null;
  }

  default PsiManager getManager() {
    Project project = getProject();
    return project == null ? null : PsiManager.getInstance(project);
  }

  default PsiElement getNavigationElement() {
    return this;
  }

  default PsiReference getReference() {
    PsiReference[] references = getReferences();
    return references.length == 0 ? null : references[0];
  }

  default PsiReference[] getReferences() {
    return PsiReference.EMPTY_ARRAY;
  }

  default boolean textContains(char c) {
    String text = getText();
    return text != null && text.indexOf(c) >= 0;
  }

  default void acceptChildren(PsiElementVisitor visitor) {
    for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) child.accept(visitor);
  }

  default void delete() {
    throw new UnsupportedOperationException("cannot delete " + this);
  }

  default PsiElement addAfter(PsiElement element, PsiElement anchor) {
    throw new UnsupportedOperationException("cannot add to " + this);
  }

  default PsiElement addBefore(PsiElement element, PsiElement anchor) {
    throw new UnsupportedOperationException("cannot add to " + this);
  }

  /** Adds copies of the siblings from first to last before the anchor: here each one by addBefore. */
  default PsiElement addRangeBefore(PsiElement first, PsiElement last, PsiElement anchor) {
    PsiElement added = null;
    for (PsiElement e = first; e != null; e = e == last ? null : e.getNextSibling()) {
      PsiElement copy = addBefore(e, anchor);
      if (added == null) added = copy;
    }
    return added;
  }

  /** Removes the children from first to last; the plain element has none to remove. */
  default void deleteChildRange(PsiElement first, PsiElement last) {
    throw new UnsupportedOperationException("cannot delete from " + this);
  }

  default PsiElement replace(PsiElement newElement) {
    throw new UnsupportedOperationException("cannot replace " + this);
  }

  default PsiReference findReferenceAt(int offset) {
    return null;
  }

  default com.intellij.psi.search.GlobalSearchScope getResolveScope() {
    return com.intellij.psi.search.GlobalSearchScope.allScope(getProject());
  }

  default com.intellij.psi.search.SearchScope getUseScope() {
    return com.intellij.psi.search.GlobalSearchScope.allScope(getProject());
  }

  default boolean isEquivalentTo(PsiElement another) {
    return this == another;
  }

  /** Hands the declarations the element makes visible at the place to the processor; false when it stopped. */
  default boolean processDeclarations(com.intellij.psi.scope.PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    return true;
  }

  /** The offset of the element in its parent's text. */
  default int getStartOffsetInParent() {
    PsiElement parent = getParent();
    return parent == null || getTextRange() == null ? 0 : getTextRange().getStartOffset() - parent.getTextRange().getStartOffset();
  }
}
