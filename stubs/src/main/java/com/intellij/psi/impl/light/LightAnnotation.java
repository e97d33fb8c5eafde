// Stand-in for the host's in-memory annotation: its qualified name.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiAnnotation;

public class LightAnnotation extends LightElement implements PsiAnnotation {
  private final String myQualifiedName;
  private final LightAnnotationParameterList myParameterList = new LightAnnotationParameterList();

  public LightAnnotation(String qualifiedName) {
    super(null);
    myQualifiedName = qualifiedName;
    myParameterList.setParent(this);
  }

  /** Adds an attribute (a null name for the default one) whose value is a literal of the Java text, and gives the literal. */
  public LightLiteralExpression addAttribute(String name, String literalText) {
    LightLiteralExpression literal = new LightLiteralExpression(literalText);
    myParameterList.add(new LightNameValuePair(name, literal));
    return literal;
  }

  @Override
  public LightAnnotationParameterList getParameterList() {
    return myParameterList;
  }

  @Override
  public com.intellij.psi.PsiElement[] getChildren() {
    return new com.intellij.psi.PsiElement[]{myParameterList};
  }

  @Override
  public String getQualifiedName() {
    return myQualifiedName;
  }

  @Override
  public String getText() {
    return "@" + myQualifiedName + (myParameterList.getAttributes().length == 0 ? "" : myParameterList.getText());
  }

  @Override
  public LightAnnotation copy() {
    LightAnnotation copy = new LightAnnotation(myQualifiedName);
    for (com.intellij.psi.PsiNameValuePair pair : myParameterList.getAttributes()) copy.addAttribute(pair.getName(), pair.getValue().getText());
    return copy;
  }
}
