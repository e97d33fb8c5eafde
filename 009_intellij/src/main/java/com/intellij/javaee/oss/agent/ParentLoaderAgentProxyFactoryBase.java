package com.intellij.javaee.oss.agent;

import java.net.URL;
import java.net.URLClassLoader;

public abstract class ParentLoaderAgentProxyFactoryBase extends StrictAgentProxyFactoryBase
{
  /**
   * Agent libraries load in a URLClassLoader whose parent is getParent(); subclasses override
   * getParent to pick another parent.
   */
  protected ClassLoader createAgentClassLoader(URL[] agentLibraryUrls)
  {
    return new URLClassLoader(agentLibraryUrls, getParent());
  }

  protected ClassLoader getParent()
  {
    return getClass().getClassLoader();
  }
}
