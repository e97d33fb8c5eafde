package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

import java.util.List;

/** A node of a property's value grammar of the CSS tables: a keyword, a completion lookup, or a group of nodes. */
public interface CssPropertyValue {
  /** The keyword or completion lookup of the node; "" for a group. */
  Object getValue();

  List<? extends CssPropertyValue> getChildren();

  /** Whether the term (or the element in it) fits this node. */
  boolean isValueBelongs(PsiElement element);
}
