package com.intellij.javaee.oss.agent;

import com.intellij.javaee.oss.util.UrlCollector;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.List;

/**
 * Loads the agent class from the libraries in its own class loader, creates it, and hands it out behind a proxy
 * of VendorSpecificAgent whose handler the subclass gives.
 */
public abstract class StrictAgentProxyFactoryBase implements AgentProxyFactory {
  public VendorSpecificAgent createProxy(List<File> libraries, String agentClassName) throws Exception {
    ClassLoader agentClassLoader = createAgentClassLoader(new UrlCollector().collectUrls(libraries));
    VendorSpecificAgent agentImpl = (VendorSpecificAgent)agentClassLoader.loadClass(agentClassName).getDeclaredConstructor().newInstance();
    return (VendorSpecificAgent)Proxy.newProxyInstance(VendorSpecificAgent.class.getClassLoader(), new Class[]{VendorSpecificAgent.class},
                                                        createInvocationHandler(agentImpl, agentClassLoader));
  }

  protected abstract ClassLoader createAgentClassLoader(URL[] agentLibraryUrls);

  protected abstract InvocationHandler createInvocationHandler(VendorSpecificAgent agentImpl, ClassLoader agentClassLoader);
}
