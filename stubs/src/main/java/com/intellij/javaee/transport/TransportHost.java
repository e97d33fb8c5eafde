// Stand-in for the Java EE plug-in's transport host: a type, an id and a name.
package com.intellij.javaee.transport;

public class TransportHost {
  private final TransportType myType;
  private final String myId;
  private final String myName;

  public TransportHost(TransportType type, String id, String name) {
    myType = type;
    myId = id;
    myName = name;
  }

  public TransportType getType() {
    return myType;
  }

  public String getId() {
    return myId;
  }

  public String getName() {
    return myName;
  }
}
