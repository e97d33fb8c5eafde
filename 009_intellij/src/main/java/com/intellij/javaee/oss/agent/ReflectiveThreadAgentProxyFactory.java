/*
 * Thread agent proxy factory that hands proxy creation to a reflective factory, built on first
 * use, passing on an optional class-loader cache and the caller's loader. It never sets the thread
 * callback ref.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.openapi.util.Ref;

import java.io.File;
import java.util.List;

public class ReflectiveThreadAgentProxyFactory extends ThreadAgentProxyFactory
{
  private final AgentClassLoaderCache myClassLoaderCache;
  private ReflectiveAgentProxyFactory myDelegate;

  public ReflectiveThreadAgentProxyFactory()
  {
    // This constructor leaves both the cache and the caller loader null, and the delegate receives
    // them as null.
    super(null);
    myClassLoaderCache = null;
  }

  public ReflectiveThreadAgentProxyFactory(AgentClassLoaderCache classLoaderCache, ClassLoader callerClassLoader)
  {
    super(callerClassLoader);
    myClassLoaderCache = classLoaderCache;
  }

  /**
   * Built on first use and reused afterwards, so every proxy from this factory comes from one
   * delegate.
   */
  private ReflectiveAgentProxyFactory getDelegate()
  {
    if (myDelegate == null)
    {
      myDelegate = new ReflectiveAgentProxyFactory(myClassLoaderCache, getCallerClassLoader());
    }
    return myDelegate;
  }

  protected VendorSpecificAgent doCreateProxy(List<File> libraries, String agentClassName, Ref<ThreadAgentCallback> callbackRef)
    throws Exception
  {
    return getDelegate().createProxy(libraries, agentClassName);
  }
}
