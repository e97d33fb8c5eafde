// Stand-in for the host's PsiTreeChangeEvent: plain.
package com.intellij.psi;

public class PsiTreeChangeEvent {
}
