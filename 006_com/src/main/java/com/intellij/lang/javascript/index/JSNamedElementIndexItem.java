/*
 * Declares the per-symbol record of the JavaScript index, whose flags, access, type and parameter
 * data are read and set in place; write takes a SerializationContext, which throws on any name not
 * entered by addName beforehand.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;

import java.io.IOException;

/**
 * An indexed symbol with its attributes: properties, access, declared type, and for parameters
 * their position and flags.
 */
public interface JSNamedElementIndexItem extends JSNamedElementIndexItemBase {
  /**
   * Flags a symbol can carry, tested with hasProperty and changed with setProperty.
   */
  enum Property {
    GetFunction, SetFunction, Constructor, Override, Dynamic, Interface, Constant, Static, ReferencesArguments, MinorImportance, Instance
  }

  JSIndexEntry getEntry();

  boolean isDeprecated();

  void setDeprecated(boolean deprecated);

  JSAttributeList.AccessType getAccessType();

  void setAccessType(JSAttributeList.AccessType accessType);

  boolean hasProperty(Property property);

  void setProperty(Property property, boolean value);

  String getTypeString();

  boolean isTypeExplicitlyDeclared();

  int getParameterIndex();

  void setParameterIndex(int index);

  void setParentFunction(JSNamedElementIndexItem function);

  boolean isParentFunction(JSNamedElementIndexItem function);

  String getInitializerText();

  boolean isOptionalParameter();

  void setOptionalParameter(boolean value);

  boolean isRestParameter();

  void setRestParameter(boolean value);

  AttributeName getAttributeName();

  void setAttributeName(AttributeName attributeName);

  boolean isGeckoSpecificSymbol();

  boolean isIESpecificSymbol();

  boolean isOperaSpecificSymbol();

  void markIESpecificSymbol();

  void markGeckoSpecificSymbol();

  void markOperaSpecificSymbol();

  void write(SerializationContext context) throws IOException;

  void enumerateNames(SerializationContext context);
}
