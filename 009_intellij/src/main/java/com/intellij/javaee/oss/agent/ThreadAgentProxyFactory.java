/*
 * Confines an agent to one dedicated daemon thread. createProxy starts a single-thread executor,
 * builds the agent on it through the subclass's doCreateProxy, and returns a VendorSpecificAgent
 * proxy whose calls are each submitted to that thread and waited for. The subclass may store a
 * ThreadAgentCallback in the shared Ref, and every later call runs between its onStart and
 * onFinish. getExtension returns an extension proxy routed through the same thread, and destroy
 * shuts the thread down after it runs.
 */
package com.intellij.javaee.oss.agent;

import com.intellij.openapi.util.Ref;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call of the agent and of its extension runs on one agent thread, between the callback's onStart and
 * onFinish.
 */
public abstract class ThreadAgentProxyFactory implements AgentProxyFactory {
  private final ClassLoader myCallerClassLoader;

  protected ThreadAgentProxyFactory(ClassLoader callerClassLoader) {
    myCallerClassLoader = callerClassLoader;
  }

  protected ClassLoader getCallerClassLoader() {
    return myCallerClassLoader != null ? myCallerClassLoader : getClass().getClassLoader();
  }

  public VendorSpecificAgent createProxy(final List<File> libraries, final String agentClassName) throws Exception {
    final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
      Thread t = new Thread(r, "agent " + agentClassName);
      // The thread is a daemon, so a thread left running does not keep the JVM alive.
      t.setDaemon(true);
      return t;
    });
    // The Ref starts empty and is read on every call, so a callback that doCreateProxy stores
    // still applies to later calls.
    final Ref<ThreadAgentCallback> callbackRef = new Ref<ThreadAgentCallback>();
    final VendorSpecificAgent agent;
    try {
      // Creation itself runs on the agent thread, with no thread callback around it.
      agent = call(thread, null, new Callable<VendorSpecificAgent>() {
        public VendorSpecificAgent call() throws Exception {
          return doCreateProxy(libraries, agentClassName, callbackRef);
        }
      });
    }
    catch (Exception e) {
      // On failure the executor is shut down so its thread does not linger, and the exception then
      // propagates.
      thread.shutdown();
      throw e;
    }
    return (VendorSpecificAgent)Proxy.newProxyInstance(VendorSpecificAgent.class.getClassLoader(), new Class[]{VendorSpecificAgent.class},
                                                        new InvocationHandler() {
      public Object invoke(Object proxy, final Method method, final Object[] args) throws Throwable {
        // The calling thread blocks until the agent thread finishes the call.
        Object result = call(thread, callbackRef.get(), () -> invokeUnwrapped(method, agent, args));
        // The method is matched by name only. The returned extension passes through
        // doCreateExtensionProxy and is then wrapped so its own calls also run on the agent
        // thread; with the default hook, a null extension stays null.
        if (method.getName().equals("getExtension")) {
          // the extension's calls run on the agent thread too
          return new ExtensionProxyCreator() {
            protected InvocationHandler createInvocationHandler(final AgentExtension extension, Class<?> extensionClass, Class<?> extensionInterface) {
              return (extensionProxy, extensionMethod, extensionArgs) ->
                call(thread, callbackRef.get(), () -> invokeUnwrapped(extensionMethod, extension, extensionArgs));
            }
          }.createProxy(doCreateExtensionProxy((AgentExtension)result));
        }
        // Shutdown comes after the destroy call, so destroy itself still runs; later calls fail
        // with RejectedExecutionException.
        if (method.getName().equals("destroy")) thread.shutdown();
        return result;
      }
    });
  }

  private static Object invokeUnwrapped(Method method, Object target, Object[] args) throws Exception {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps the target's exception; an Error or other non-Exception cause stays wrapped in the
      // InvocationTargetException.
      throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
    }
  }

  /**
   * Runs the task on the executor with the callback around it and blocks until the result is
   * ready.
   */
  private static <T> T call(ExecutorService thread, final ThreadAgentCallback callback, final Callable<T> task) throws Exception {
    try {
      return thread.submit(new Callable<T>() {
        public T call() throws Exception {
          if (callback != null) callback.onStart();
          try {
            return task.call();
          }
          finally {
            // onFinish runs even when the task throws.
            if (callback != null) callback.onFinish();
          }
        }
      }).get();
    }
    catch (ExecutionException e) {
      // Rethrows the task's own exception; a cause that is not an Exception, such as an Error,
      // stays wrapped in ExecutionException.
      throw e.getCause() instanceof Exception ? (Exception)e.getCause() : e;
    }
  }

  /**
   * Runs on the agent thread; it builds the agent and may store a ThreadAgentCallback in
   * callbackRef.
   */
  protected abstract VendorSpecificAgent doCreateProxy(List<File> libraries, String agentClassName, Ref<ThreadAgentCallback> callbackRef)
    throws Exception;

  /**
   * A hook applied to each extension before it is wrapped; the default returns the extension
   * unchanged.
   */
  protected AgentExtension doCreateExtensionProxy(AgentExtension extension) {
    return extension;
  }
}
