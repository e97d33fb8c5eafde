// Stand-in for the host's annotation attribute, in memory: a name (null for the default one) and a value.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameValuePair;

public class LightNameValuePair extends LightElement implements PsiNameValuePair {
  private final String myName;
  private final LightElement myValue;

  public LightNameValuePair(String name, LightElement value) {
    super(null);
    myName = name;
    myValue = value;
    value.setParent(this);
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public PsiAnnotationMemberValue getValue() {
    return (PsiAnnotationMemberValue)myValue;
  }

  @Override
  public PsiElement[] getChildren() {
    return new PsiElement[]{myValue};
  }

  @Override
  public String getText() {
    return (myName == null ? "" : myName + " = ") + myValue.getText();
  }
}
