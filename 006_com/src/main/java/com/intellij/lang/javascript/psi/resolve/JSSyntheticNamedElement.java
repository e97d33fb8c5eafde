package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.FakePsiElement;

/**
 * A named element that stands in no tree: a name offered at an offset of a file, e.g. a fixed
 * typeof result name in completion.
 */
public class JSSyntheticNamedElement extends FakePsiElement implements JSNamedElement {
  private final String myName;
  private final PsiFile myFile;
  private final int myOffset;

  public JSSyntheticNamedElement(String name, PsiFile file, int offset) {
    myName = name;
    myFile = file;
    myOffset = offset;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public PsiElement getParent() {
    return myFile;
  }

  @Override
  public PsiFile getContainingFile() {
    return myFile;
  }

  @Override
  public int getTextOffset() {
    return myOffset;
  }
}
