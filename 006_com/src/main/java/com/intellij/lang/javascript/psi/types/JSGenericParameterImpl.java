package com.intellij.lang.javascript.psi.types;

/**
 * A type parameter such as T of a generic class or function.
 */
public class JSGenericParameterImpl extends JSTypeBaseImpl {
  private final String myName;

  public JSGenericParameterImpl(String name, JSTypeSource source) {
    super(source);
    myName = name;
  }

  public String getName() {
    return myName;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    return myName;
  }
}
