package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssTermType;

/** A term kind, known by its name. */
public class CssTermTypeImpl implements CssTermType {
  private final String myName;

  public CssTermTypeImpl(String name) {
    myName = name;
  }

  @Override
  public String toString() {
    return myName;
  }
}
