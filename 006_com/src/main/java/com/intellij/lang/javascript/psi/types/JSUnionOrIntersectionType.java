package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;

import java.util.List;

/**
 * A type made of several types: a union (A|B) or an intersection (A&amp;B).
 */
public interface JSUnionOrIntersectionType extends JSType {
  List<JSType> getTypes();
}
