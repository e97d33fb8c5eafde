package com.intellij.javaee.process.common;

import com.intellij.javaee.process.JavaeeProcessConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns call arguments into what is sent: the text of the first registered type the argument is an instance of,
 * else the argument itself (serialized).
 */
public class MethodParamSerializer {
  private final JavaeeProcessConnection myConnection;
  private final List<MethodResultTypeSerializer<?>> myTypes = new ArrayList<MethodResultTypeSerializer<?>>();

  public MethodParamSerializer(JavaeeProcessConnection connection) {
    myConnection = connection;
  }

  public void addType(MethodResultTypeSerializer<?> type) {
    type.setConnection(myConnection);
    myTypes.add(type);
  }

  public Object serialize(Object arg) throws JavaeeProcessUtilException {
    if (arg == null) return null;
    for (MethodResultTypeSerializer<?> type : myTypes) {
      if (type.getType().isInstance(arg)) return type.serialize(arg);
    }
    return arg;
  }
}
