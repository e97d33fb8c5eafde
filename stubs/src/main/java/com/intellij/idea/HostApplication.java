// Stand-in for the host application: gives the application-level services and components the descriptors register.
package com.intellij.idea;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.UserDataHolderBase;

public class HostApplication extends UserDataHolderBase implements Application {
  /** The pool behind executeOnPooledThread: daemon threads. */
  public static final java.util.concurrent.ExecutorService POOL = java.util.concurrent.Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "pooled");
    t.setDaemon(true);
    return t;
  });
  public static final com.intellij.util.messages.MessageBus MESSAGE_BUS = new com.intellij.util.messages.MessageBus();

  @Override
  public <T> T getComponent(Class<T> type) {
    Registration r = PluginDescriptors.serviceFor(type);
    return r != null && !r.isProjectLevel() && !r.isModuleLevel() ? type.cast(r.instance()) : null;
  }

  @Override
  /** The registered service; where its creation failed (a licence check's refusal, say), that failure is thrown again. */
  public <T> T getService(Class<T> type) {
    T service = getComponent(type);
    Registration r = service == null ? PluginDescriptors.serviceFor(type) : null;
    if (r != null && r.error() instanceof RuntimeException) throw (RuntimeException)r.error();
    return service;
  }

  @Override
  public boolean isDisposed() {
    return false;
  }

  @Override
  public void dispose() {
  }
}
