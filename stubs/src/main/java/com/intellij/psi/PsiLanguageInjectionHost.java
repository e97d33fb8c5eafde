// Stand-in for the host's injection host element.
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {
  default boolean isValidHost() {
    return false;
  }

  /** The host with its text replaced, as the host makes it. */
  default PsiLanguageInjectionHost updateText(String text) {
    return this;
  }

  default LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
    return null;
  }

  /** Takes a file injected into hosts, with the places of the hosts it was made from. */
  interface InjectedPsiVisitor {
    void visit(PsiFile injectedPsi, java.util.List<Shred> places);
  }

  /** A piece of a host that an injected file was made from. */
  interface Shred {
  }
}
