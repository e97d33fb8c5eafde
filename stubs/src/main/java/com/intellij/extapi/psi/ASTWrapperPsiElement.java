// Stand-in for the host's ASTWrapperPsiElement: plain.
package com.intellij.extapi.psi;

public class ASTWrapperPsiElement {
}
