// Stand-in for the Java EE plug-in's transport type base: a name.
package com.intellij.javaee.transport;

public abstract class TransportTypeImpl implements TransportType {
  private final String myName;

  public TransportTypeImpl(String name) {
    myName = name;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }
}
