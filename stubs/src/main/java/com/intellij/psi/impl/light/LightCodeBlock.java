// Stand-in for the host's Java code block, in memory: the statements added to it.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiCodeBlock;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public class LightCodeBlock extends LightElement implements PsiCodeBlock {
  private final List<PsiElement> myStatements = new ArrayList<>();

  public LightCodeBlock() {
    super(null);
  }

  /** Adds the statement itself and gives it. */
  @Override
  public PsiElement add(PsiElement statement) {
    ((LightElement)statement).setParent(this);
    myStatements.add(statement);
    return statement;
  }

  @Override
  public PsiElement[] getChildren() {
    return myStatements.toArray(PsiElement.EMPTY_ARRAY);
  }
}
