package com.jetbrains.php.blade.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/** A directive with its parameter, if it has one. */
public class BladePsiDirective extends ASTWrapperPsiElement {
  public BladePsiDirective(@NotNull ASTNode node) {
    super(node);
  }

  /** The directive as written, e.g. "@if". */
  @Override
  public String getName() {
    return getNode().getFirstChildNode().getText();
  }
}
