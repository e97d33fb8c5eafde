// Stand-in for the host's in-memory identifier: its text.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiManager;

/**
 * An identifier whose text is the string it was given.
 */
public class LightIdentifier extends LightElement implements PsiIdentifier {
  private final String myText;

  public LightIdentifier(PsiManager manager, String text) {
    super(manager == null ? null : manager.getProject());
    myText = text;
  }

  @Override
  public String getText() {
    return myText;
  }
}
