// Stand-in for the host's documentation manager: the key of the element documentation was asked for.
package com.intellij.codeInsight.documentation;

import com.intellij.openapi.util.Key;
import com.intellij.psi.SmartPsiElementPointer;

public class DocumentationManager {
  public static final Key<SmartPsiElementPointer> ORIGINAL_ELEMENT_KEY = Key.create("Original element");

  private DocumentationManager() {
  }
}
