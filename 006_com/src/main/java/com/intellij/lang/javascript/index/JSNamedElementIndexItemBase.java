package com.intellij.lang.javascript.index;

/**
 * An indexed symbol: its name, kind and the namespace it was declared in.
 */
public interface JSNamedElementIndexItemBase {
  enum NamedItemType {
    Definition, Function, FunctionExpression, FunctionProperty, Property, Variable, MemberVariable, MemberFunction, Clazz, Namespace,
    ImplicitFunction, ImplicitVariable, AttributeValue, ImplicitNamespace, Parameter
  }

  String getName();

  NamedItemType getType();

  JSNamespace getNamespace();
}
