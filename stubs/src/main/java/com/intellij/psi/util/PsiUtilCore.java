// Stand-in for the host's PSI helpers.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

import java.util.Collection;

public class PsiUtilCore {
  /** Fails for an element that is no longer valid. */
  public static void ensureValid(PsiElement element) {
    if (!element.isValid()) throw new com.intellij.psi.PsiInvalidElementAccessException(element);
  }

  public static PsiElement[] toPsiElementArray(Collection<? extends PsiElement> collection) {
    return collection.toArray(PsiElement.EMPTY_ARRAY);
  }

  public static <T extends PsiElement> T getOriginalElement(T element, Class<? extends T> elementClass) {
    return element;
  }

  /** The virtual file of the element's file, or null. */
  public static com.intellij.openapi.vfs.VirtualFile getVirtualFile(PsiElement element) {
    com.intellij.psi.PsiFile file = element == null ? null : element.getContainingFile();
    return file == null ? null : file.getVirtualFile();
  }

  /** The node's element type, or null for no node. */
  public static com.intellij.psi.tree.IElementType getElementType(com.intellij.lang.ASTNode node) {
    return node == null ? null : node.getElementType();
  }

  /** The element's node type, or null for no element or node. */
  public static com.intellij.psi.tree.IElementType getElementType(PsiElement element) {
    return element == null ? null : getElementType(element.getNode());
  }

  /** The leaf element at the offset of the file, else the file itself. */
  public static PsiElement getElementAtOffset(com.intellij.psi.PsiFile file, int offset) {
    PsiElement element = file.findElementAt(offset);
    return element == null ? file : element;
  }

  public static com.intellij.psi.PsiFile getPsiFile(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    return com.intellij.psi.PsiManager.getInstance(project).findFile(file);
  }
}
