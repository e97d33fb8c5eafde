/*
 * Supplies the class loader and the call handler for StrictAgentProxyFactoryBase. The agent's
 * loader is a URLClassLoader over its libraries with the caller's loader as parent, and proxy
 * calls invoke the agent's methods directly on the calling thread.
 */
package com.intellij.javaee.oss.agent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

/**
 * Agent in a (cached) class loader over its libraries, parent the caller's loader; calls pass through reflection.
 */
public class ReflectiveAgentProxyFactory extends StrictAgentProxyFactoryBase {
  private final AgentClassLoaderCache myClassLoaderCache;
  private final ClassLoader myCallerClassLoader;

  public ReflectiveAgentProxyFactory(AgentClassLoaderCache classLoaderCache, ClassLoader callerClassLoader) {
    myClassLoaderCache = classLoaderCache;
    myCallerClassLoader = callerClassLoader;
  }

  protected ClassLoader createAgentClassLoader(URL[] agentLibraryUrls) {
    // A null caller loader falls back to the loader that loaded this factory class.
    ClassLoader parent = myCallerClassLoader != null ? myCallerClassLoader : getClass().getClassLoader();
    // With a cache, agents whose URL lists and parent are equal share one loader; without a cache,
    // each call makes a new loader.
    return myClassLoaderCache != null ? myClassLoaderCache.getClassLoader(agentLibraryUrls, parent)
                                      : new java.net.URLClassLoader(agentLibraryUrls, parent);
  }

  protected InvocationHandler createInvocationHandler(final VendorSpecificAgent agentImpl, ClassLoader agentClassLoader) {
    return new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
          return method.invoke(agentImpl, args);
        }
        catch (InvocationTargetException e) {
          // Rethrows the exception the agent threw instead of the reflective wrapper.
          throw e.getCause();
        }
      }
    };
  }
}
