// Stand-in for the host's namespace-prefix references: prefixes are not bound to declarations here, so a prefix resolves to nothing.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiElement;

public class SchemaPrefixReference {
  private SchemaPrefixReference() {
  }

  public static PsiElement resolvePrefix(PsiElement context, String prefix) {
    return null;
  }
}
