// Stand-in for the host's reference that can be bound to a new target on rename: the contract only.
package com.intellij.refactoring.rename;

import com.intellij.psi.PsiReference;

public interface BindablePsiReference extends PsiReference {
}
