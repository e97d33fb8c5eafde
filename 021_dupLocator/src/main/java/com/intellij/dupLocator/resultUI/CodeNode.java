/*
 * Wraps one occurrence of a pattern as a leaf of the results tree. Its file and text range are
 * read from the fragment's elements, and only after every element was found present and valid;
 * otherwise InvalidatedException is thrown. toString shows the file name and offsets, or
 * "<invalid>".
 */
package com.intellij.dupLocator.resultUI;

import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A result tree node for one occurrence of a duplicate pattern.
 */
public class CodeNode extends DefaultMutableTreeNode {
  private final PsiFragment myFragment;

  public CodeNode(PsiFragment fragment) {
    // The fragment is the user object, and false makes the node a leaf that allows no children.
    super(fragment, false);
    myFragment = fragment;
  }

  public PsiFragment getFragment() {
    return myFragment;
  }

  public VirtualFile getVirtualFile() throws InvalidatedException {
    checkValid();
    PsiFile file = myFragment.getFile();
    // A fragment with no file is treated like one with invalid elements.
    if (file == null) throw new InvalidatedException();
    return file.getVirtualFile();
  }

  /** From the start of the first element to the end of the last one. */
  public TextRange getTextRange() throws InvalidatedException {
    checkValid();
    PsiElement[] elements = myFragment.getElements();
    // Elements at 10-20 and 25-40 give the range 10-40.
    return new TextRange(elements[0].getTextRange().getStartOffset(), elements[elements.length - 1].getTextRange().getEndOffset());
  }

  private void checkValid() throws InvalidatedException {
    PsiElement[] elements = myFragment.getElements();
    // An empty fragment counts as invalid, which also keeps elements[0] in getTextRange from
    // failing.
    if (elements.length == 0) throw new InvalidatedException();
    for (PsiElement element : elements) {
      if (element == null || !element.isValid()) throw new InvalidatedException();
    }
  }

  @Override
  public String toString() {
    try {
      VirtualFile file = getVirtualFile();
      TextRange range = getTextRange();
      // For example "A.java 10-40", or " 10-40" where the file has no virtual file.
      return (file == null ? "" : file.getName()) + " " + range.getStartOffset() + "-" + range.getEndOffset();
    }
    catch (InvalidatedException e) {
      return "<invalid>";
    }
  }
}
