// Stand-in for the host's element of a template's outer language inside another language's tree.
package com.intellij.psi.templateLanguages;

import com.intellij.psi.PsiElement;

public interface OuterLanguageElement extends PsiElement {
}
