/*
 * Wraps an INTERPOLATION node; it adds no behaviour to the base element.
 */
package com.intellij.freemarker.psi;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * ${expression}.
 */
public class FtlInterpolation extends FtlCompositeElement {
  public FtlInterpolation(@NotNull ASTNode astNode) {
    super(astNode);
  }
}
