// Stand-in for the host's primitive Java type: its name.
package com.intellij.psi;

public class PsiPrimitiveType extends PsiType {
  private final String myName;

  public PsiPrimitiveType(String name) {
    myName = name;
  }

  @Override
  public String getCanonicalText() {
    return myName;
  }

  @Override
  public String getPresentableText() {
    return myName;
  }
}
