package com.intellij.javaee.weblogic.agent.version9.mbeansModel;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.function.BiFunction;

import javax.management.Attribute;
import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * An MBean of a WebLogic MBean server, reached through a connection by its object name: attributes are read and set,
 * operations invoked by their WebLogic names; attributes naming other MBeans give their wrappers. Two wrappers of one
 * MBean are equal.
 */
public abstract class WL9MBeanBase {
  private final MBeanServerConnection myConnection;
  private final ObjectName myName;

  protected WL9MBeanBase(MBeanServerConnection connection, ObjectName name) {
    myConnection = connection;
    myName = name;
  }

  public ObjectName getObjectName() {
    return myName;
  }

  public String getName() throws IOException, JMException {
    return (String)getAttribute("Name");
  }

  protected Object getAttribute(String attribute) throws IOException, JMException {
    return myConnection.getAttribute(myName, attribute);
  }

  protected void setAttribute(String attribute, Object value) throws IOException, JMException {
    myConnection.setAttribute(myName, new Attribute(attribute, value));
  }

  protected Object invoke(String operation, Object[] params, String[] signature) throws IOException, JMException {
    return myConnection.invoke(myName, operation, params, signature);
  }

  /** The wrapper of an MBean an attribute or operation result names; null for none. */
  protected <T> T wrap(Object name, BiFunction<MBeanServerConnection, ObjectName, T> factory) {
    return name == null ? null : factory.apply(myConnection, (ObjectName)name);
  }

  protected <T> T getChild(String attribute, BiFunction<MBeanServerConnection, ObjectName, T> factory) throws IOException, JMException {
    return wrap(getAttribute(attribute), factory);
  }

  @SuppressWarnings("unchecked")
  protected <T> T[] getChildren(String attribute, Class<T> type, BiFunction<MBeanServerConnection, ObjectName, T> factory)
    throws IOException, JMException {
    ObjectName[] names = (ObjectName[])getAttribute(attribute);
    T[] result = (T[])Array.newInstance(type, names == null ? 0 : names.length);
    for (int i = 0; i < result.length; i++) result[i] = factory.apply(myConnection, names[i]);
    return result;
  }

  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && myName.equals(((WL9MBeanBase)o).myName);
  }

  public int hashCode() {
    return myName.hashCode();
  }
}
