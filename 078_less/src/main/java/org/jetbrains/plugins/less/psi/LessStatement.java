package org.jetbrains.plugins.less.psi;

import com.intellij.psi.PsiElement;

/** A LESS statement of a block: a variable declaration, a mixin invocation. */
public interface LessStatement extends PsiElement {
}
