package com.intellij.psi.css;

import com.intellij.psi.NavigatablePsiElement;

/** A PSI element of a stylesheet. */
public interface CssElement extends NavigatablePsiElement {
}
