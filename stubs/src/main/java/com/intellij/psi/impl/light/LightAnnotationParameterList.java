// Stand-in for the host's annotation argument list, in memory.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiAnnotationParameterList;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An in-memory annotation argument list that holds the pairs given to add, makes itself their
 * parent and prints them as "(a = 1, b)".
 */
public class LightAnnotationParameterList extends LightElement implements PsiAnnotationParameterList {
  private final List<LightNameValuePair> myAttributes = new ArrayList<>();

  public LightAnnotationParameterList() {
    super(null);
  }

  void add(LightNameValuePair pair) {
    pair.setParent(this);
    myAttributes.add(pair);
  }

  @Override
  public PsiNameValuePair[] getAttributes() {
    return myAttributes.toArray(new PsiNameValuePair[0]);
  }

  @Override
  public PsiElement[] getChildren() {
    return getAttributes();
  }

  @Override
  public String getText() {
    return "(" + myAttributes.stream().map(PsiElement::getText).collect(Collectors.joining(", ")) + ")";
  }
}
