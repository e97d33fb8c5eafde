// Stand-in for the host's documentation popup content: the text it shows, replaced as asked.
package com.intellij.codeInsight.documentation;

import com.intellij.psi.PsiElement;

public class DocumentationComponent {
  public static final com.intellij.openapi.editor.colors.ColorKey COLOR_KEY =
    com.intellij.openapi.editor.colors.ColorKey.createColorKey("DOCUMENTATION_COLOR", java.awt.Color.WHITE);

  private String myText;

  public String getText() {
    return myText;
  }

  public void replaceText(String text, PsiElement element) {
    myText = text;
  }
}
