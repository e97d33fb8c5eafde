// Stand-in for the CoffeeScript plug-in's helpers: the container of an element is the file it stands in.
package org.bralarex;

import com.intellij.psi.PsiElement;

public class CoffeeScriptUtil {
  public static PsiElement getContainer(PsiElement element) {
    return element == null ? null : element.getContainingFile();
  }
}
