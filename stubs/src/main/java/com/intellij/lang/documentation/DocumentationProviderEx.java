// Stand-in for the host's extended documentation provider.
package com.intellij.lang.documentation;

public class DocumentationProviderEx implements DocumentationProvider {

  /** The element documentation is shown for at the context; none by default. */
  public com.intellij.psi.PsiElement getCustomDocumentationElement(com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiFile file,
                                                                   com.intellij.psi.PsiElement contextElement) {
    return null;
  }
}
