// Stand-in for the host's open project: a name, a base path and the project-level services and components the descriptors register.
package com.intellij.idea;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.HashMap;
import java.util.Map;

public class HostProject extends UserDataHolderBase implements Project {
  private static HostProject ourDefault;
  private final String myName;
  private final String myBasePath;
  private final Map<Registration, Object> myInstances = new HashMap<>();
  private boolean myDisposed;

  public HostProject(String name, String basePath) {
    myName = name;
    myBasePath = basePath;
  }

  /** The project the start opens: named "default", based in the working directory. */
  public static synchronized HostProject getDefault() {
    if (ourDefault == null) ourDefault = new HostProject("default", System.getProperty("user.dir"));
    return ourDefault;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public String getBasePath() {
    return myBasePath;
  }

  @Override
  public <T> T getComponent(Class<T> type) {
    Registration r = PluginDescriptors.serviceFor(type);
    return r != null && r.isProjectLevel() ? type.cast(instanceOf(r)) : null;
  }

  /** The registered service; where its creation failed (a licence check's refusal, say), that failure is thrown again, as the application's. */
  @Override
  public <T> T getService(Class<T> type) {
    T service = getComponent(type);
    Registration r = service == null ? PluginDescriptors.serviceFor(type) : null;
    if (r != null && r.isProjectLevel() && r.error() instanceof RuntimeException) throw (RuntimeException)r.error();
    return service;
  }

  /** This project's instance of a project-level entry, created on first call. */
  public Object instanceOf(Registration r) {
    synchronized (myInstances) {
      Object o = myInstances.get(r);
      if (o == null) {
        o = r.createFor(this);
        if (o != null) myInstances.put(r, o);
      }
      return o;
    }
  }

  @Override
  public boolean isDisposed() {
    return myDisposed;
  }

  @Override
  public void dispose() {
    myDisposed = true;
  }

  @Override
  public String toString() {
    return "Project " + myName;
  }
}
