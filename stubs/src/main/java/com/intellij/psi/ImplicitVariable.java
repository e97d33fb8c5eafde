// Stand-in for the host's implicit (declaration-less) variable.
package com.intellij.psi;

public interface ImplicitVariable extends PsiVariable {
}
