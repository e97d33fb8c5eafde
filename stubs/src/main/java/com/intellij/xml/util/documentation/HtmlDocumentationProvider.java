// Stand-in for the XML plug-in's HTML documentation: no HTML reference is at hand.
package com.intellij.xml.util.documentation;

import com.intellij.psi.PsiElement;

public class HtmlDocumentationProvider {
  private HtmlDocumentationProvider() {
  }

  public static String getUrlForHtml(PsiElement element, PsiElement context) {
    return null;
  }
}
