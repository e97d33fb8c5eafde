/*
 * Builds an agent proxy whose agent is loaded by a URL class loader parented on the caller's
 * loader. It also fills in a thread callback that swaps the thread context class loader to that
 * agent loader between onStart and onFinish. Proxy creation records the agent loader in a shared
 * ref that the callback later reads, so createProxy has to finish before onStart runs. Extension
 * proxies bridge interfaces across loaders: each parameter type is reloaded by name and the
 * same-named method is called on the real extension class.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.openapi.util.Ref;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ContextThreadAgentProxyFactory extends ThreadAgentProxyFactory
{
  public ContextThreadAgentProxyFactory()
  {
    this(null);
  }
  
  public ContextThreadAgentProxyFactory(@Nullable ClassLoader callerClassLoader)
  {
    super(callerClassLoader);
  }

  protected VendorSpecificAgent doCreateProxy(List<File> libraries, final String agentClassName,
                                              Ref<ThreadAgentCallback> callbackRef) throws Exception
  {
    // Filled in from inside createProxy, through createInvocationHandler, so that the thread
    // callback below can switch to the agent's loader.
    Ref<ClassLoader> agentClassLoaderRef = new Ref<ClassLoader>();
    VendorSpecificAgent result = new ParentLoaderAgentProxyFactoryBase()
      {
        // Parents the agent loader on the caller's loader instead of the base default, which is
        // the factory class's own loader.
        protected ClassLoader getParent()
        {
          return ContextThreadAgentProxyFactory.this.getCallerClassLoader();
        }

        protected InvocationHandler createInvocationHandler(final VendorSpecificAgent agentImpl, ClassLoader agentClassLoader)
        {
          agentClassLoaderRef.set(agentClassLoader);
          return new InvocationHandler()
            {
              public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
              {
                // Calls straight through on the agent instance; the context-loader switch is done
                // by the callback, not here.
                return method.invoke(agentImpl, args);
              }
            };
        }
    }.createProxy(libraries, agentClassName);

    // Shared by onStart and onFinish; onStart must run before onFinish for the restore to put back
    // the loader that was current on entry.
    final Ref<ClassLoader> initialClassLoaderRef = new Ref<ClassLoader>();
    callbackRef.set(new ThreadAgentCallback()
    {
      public void onStart()
      {
        initialClassLoaderRef.set(Thread.currentThread().getContextClassLoader());
        // Classes that agent code looks up through the context loader then resolve against the
        // agent libraries.
        Thread.currentThread().setContextClassLoader(agentClassLoaderRef.get());
      }

      public void onFinish()
      {
        Thread.currentThread().setContextClassLoader(initialClassLoaderRef.get());
      }
    });
    return result;
  }

  /**
   * The returned proxy forwards each call by method name and parameter type names, not by Method
   * identity.
   */
  protected AgentExtension doCreateExtensionProxy(AgentExtension extension)
  {
    return new ExtensionProxyCreator()
      {
        protected InvocationHandler createInvocationHandler(final AgentExtension extension,
                                                            final Class<?> extensionClass,
                                                            final Class<?> extensionInterface)
        {
          return new InvocationHandler()
            {
              public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
              {
                // Parameter types of the called interface method can come from a different loader
                // than the extension's, so each is reloaded by name through the extension
                // interface's loader to make getMethod match the real signature.
                Class<?>[] parameterTypes = method.getParameterTypes();
                Class<?>[] delegateParameterTypes = new Class<?>[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++)
                {
                  delegateParameterTypes[i] = extensionInterface.getClassLoader().loadClass(parameterTypes[i].getName());
                }
                Method delegateMethod = extensionClass.getMethod(method.getName(), delegateParameterTypes);
                // Arguments are passed unchanged, so they must already be instances the real
                // method accepts.
                return delegateMethod.invoke(extension, args);
              }
            };
        }
      }.createProxy(extension);
  }
}
