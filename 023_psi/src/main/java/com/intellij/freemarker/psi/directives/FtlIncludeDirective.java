package com.intellij.freemarker.psi.directives;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;

/**
 * &lt;#include "path"&gt;: the declarations of the included template.
 */
public class FtlIncludeDirective extends FtlFileReferenceDirective {
  public FtlIncludeDirective(@NotNull ASTNode node) {
    super(node);
  }
}
