// Stand-in for the host's documentation popup content: the text it shows, replaced as asked.
package com.intellij.codeInsight.documentation;

import com.intellij.psi.PsiElement;

public class DocumentationComponent {
  private String myText;

  public String getText() {
    return myText;
  }

  public void replaceText(String text, PsiElement element) {
    myText = text;
  }
}
