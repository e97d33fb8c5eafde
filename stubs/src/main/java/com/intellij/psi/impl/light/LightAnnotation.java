// Stand-in for the host's in-memory annotation: its qualified name.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiAnnotation;

public class LightAnnotation extends LightElement implements PsiAnnotation {
  private final String myQualifiedName;

  public LightAnnotation(String qualifiedName) {
    super(null);
    myQualifiedName = qualifiedName;
  }

  @Override
  public String getQualifiedName() {
    return myQualifiedName;
  }

  @Override
  public String getText() {
    return "@" + myQualifiedName;
  }

  @Override
  public LightAnnotation copy() {
    return new LightAnnotation(myQualifiedName);
  }
}
