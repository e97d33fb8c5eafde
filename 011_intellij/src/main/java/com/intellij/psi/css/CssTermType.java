package com.intellij.psi.css;

/** The kind of a value term: length, colour, identifier, ... */
public interface CssTermType {
  CssTermType UNKNOWN = new CssTermType() {
    @Override
    public String toString() {
      return "UNKNOWN";
    }
  };
}
