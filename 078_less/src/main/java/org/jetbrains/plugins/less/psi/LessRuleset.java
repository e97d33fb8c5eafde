package org.jetbrains.plugins.less.psi;

import com.intellij.psi.PsiElement;

/** A LESS construct with a block of its own: a mixin. */
public interface LessRuleset extends PsiElement {
}
