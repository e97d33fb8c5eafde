package com.intellij.psi.css.reference;

import com.intellij.psi.PsiReference;

/** A reference from a markup attribute to CSS classes or ids. */
public interface TemplateCssClassOrIdReference extends PsiReference {
}
