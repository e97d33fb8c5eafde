/*
 * Plugin-descriptor bean naming a JSON-RPC domain and its implementation class; getValue creates
 * one instance through the class's no-argument constructor on the first call.
 */
package com.jetbrains.browserConnection;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.util.xmlb.annotations.Attribute;

/**
 * A JSON-RPC domain that browsers may call: its name and the class whose instance serves it.
 */
public class JsonRpcDomainBean {
  public static final ExtensionPointName<JsonRpcDomainBean> EP_NAME = ExtensionPointName.create("com.jetbrains.jsonRpcDomain");

  @Attribute("name")
  public String name;

  @Attribute("implementation")
  public String implementation;

  @Attribute("overridable")
  public boolean overridable;

  private Object value;

  /**
   * Synchronized so that concurrent first calls share one instance; a failure throws
   * IllegalStateException and leaves the value null for a retry.
   */
  public synchronized Object getValue() {
    if (value == null) {
      try {
        value = Class.forName(implementation).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    return value;
  }
}
