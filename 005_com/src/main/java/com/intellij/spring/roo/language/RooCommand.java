package com.intellij.spring.roo.language;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

/**
 * One Roo command: a line of words and "--option" words.
 */
public class RooCommand extends ASTWrapperPsiElement {
  public RooCommand(ASTNode node) {
    super(node);
  }
}
