// Stand-in for the host's Java field element.
package com.intellij.psi;

public interface PsiField extends PsiMember {
}
