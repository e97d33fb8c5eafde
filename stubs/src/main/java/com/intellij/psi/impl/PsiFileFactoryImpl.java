// Stand-in for the host's PsiFileFactoryImpl: plain.
package com.intellij.psi.impl;

public class PsiFileFactoryImpl {
}
