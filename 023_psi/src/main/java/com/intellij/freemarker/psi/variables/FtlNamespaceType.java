package com.intellij.freemarker.psi.variables;

import com.intellij.freemarker.psi.FtlType;

/**
 * The type of a namespace (another template, a tag library): its members are its declarations.
 */
public abstract class FtlNamespaceType extends FtlType {
  @Override
  public String getPresentableText() {
    return "namespace";
  }
}
