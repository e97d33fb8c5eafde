package com.intellij.javaee.process.common;

import com.intellij.javaee.process.JavaeeProcessConnection;

/**
 * Sends values of one type across the process boundary as text. The receiving side rebuilds the value by the
 * parameter type's static load(String), or, for a listener interface, as a proxy of the listener the text names.
 */
public abstract class MethodResultTypeSerializer<T> {
  private final Class<T> myType;
  private JavaeeProcessConnection myConnection;

  public MethodResultTypeSerializer(Class<T> type) {
    myType = type;
  }

  public Class<T> getType() {
    return myType;
  }

  protected JavaeeProcessConnection getConnection() {
    return myConnection;
  }

  void setConnection(JavaeeProcessConnection connection) {
    myConnection = connection;
  }

  public String serialize(Object value) throws JavaeeProcessUtilException {
    return doSerializeResult(myType.cast(value));
  }

  protected abstract String doSerializeResult(T methodResult) throws JavaeeProcessUtilException;
}
