// Stand-in for the host's injection host element.
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {
  /** Takes a file injected into hosts, with the places of the hosts it was made from. */
  interface InjectedPsiVisitor {
    void visit(PsiFile injectedPsi, java.util.List<Shred> places);
  }

  /** A piece of a host that an injected file was made from. */
  interface Shred {
  }
}
