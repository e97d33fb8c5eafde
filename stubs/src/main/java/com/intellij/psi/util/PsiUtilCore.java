// Stand-in for the host's PsiUtilCore: plain.
package com.intellij.psi.util;

public class PsiUtilCore {
}
