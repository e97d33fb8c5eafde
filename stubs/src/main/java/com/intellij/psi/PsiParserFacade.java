// Stand-in for the host's PsiParserFacade: plain.
package com.intellij.psi;

public abstract class PsiParserFacade {
}
