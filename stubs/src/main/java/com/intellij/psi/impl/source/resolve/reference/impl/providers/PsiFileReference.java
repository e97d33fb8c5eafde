// Stand-in for the host's reference to a file.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiPolyVariantReference;

public interface PsiFileReference extends PsiPolyVariantReference {
}
