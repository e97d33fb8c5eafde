// Stand-in for the host's in-memory parameter list: adding a parameter adds a copy.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiParameter;
import com.intellij.psi.PsiParameterList;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Adding a LightParameter stores and returns a parented copy, not the argument; other elements go
 * to the interface default.
 */
public class LightParameterList extends LightElement implements PsiParameterList {
  private final List<PsiParameter> myParameters = new ArrayList<>();

  public LightParameterList() {
    super(null);
  }

  @Override
  public PsiParameter[] getParameters() {
    return myParameters.toArray(PsiParameter.EMPTY_ARRAY);
  }

  @Override
  public PsiElement add(PsiElement element) {
    if (!(element instanceof LightParameter)) return PsiParameterList.super.add(element);
    LightParameter copy = ((LightParameter)element).copy();
    copy.setParent(this);
    myParameters.add(copy);
    return copy;
  }

  @Override
  public PsiElement[] getChildren() {
    return getParameters();
  }

  @Override
  public String getText() {
    return "(" + myParameters.stream().map(PsiElement::getText).collect(Collectors.joining(", ")) + ")";
  }
}
