/*
 * Puts a dynamic proxy in front of an agent extension, typed as the most specific AgentExtension
 * interface found and calling the handler a subclass supplies.
 */
package com.intellij.javaee.oss.agent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Wraps an agent extension in a proxy of its AgentExtension sub-interface, through the subclass's handler.
 */
public abstract class ExtensionProxyCreator {
  public AgentExtension createProxy(AgentExtension extension) {
    // A null extension stays null, so callers need no separate check.
    if (extension == null) return null;
    Class<?> extensionClass = extension.getClass();
    // Takes the first interface that extends AgentExtension, walking from the concrete class up
    // its superclasses; if there is none, AgentExtension itself is used.
    Class<?> extensionInterface = findExtensionInterface(extensionClass);
    // The proxy is defined in that interface's class loader, so it implements the same interface
    // type the extension does.
    return (AgentExtension)Proxy.newProxyInstance(extensionInterface.getClassLoader(), new Class[]{extensionInterface},
                                                  createInvocationHandler(extension, extensionClass, extensionInterface));
  }

  private static Class<?> findExtensionInterface(Class<?> c) {
    for (Class<?> k = c; k != null; k = k.getSuperclass()) {
      for (Class<?> i : k.getInterfaces()) {
        if (AgentExtension.class.isAssignableFrom(i)) return i;
      }
    }
    return AgentExtension.class;
  }

  protected abstract InvocationHandler createInvocationHandler(AgentExtension extension, Class<?> extensionClass, Class<?> extensionInterface);
}
