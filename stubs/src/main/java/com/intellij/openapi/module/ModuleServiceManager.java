// Stand-in for the host's module services: a registered moduleService is created once per module, with the module as its constructor argument.
package com.intellij.openapi.module;

import com.intellij.idea.HostProject;
import com.intellij.idea.Instantiator;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.util.Key;

import java.util.HashMap;
import java.util.Map;

public class ModuleServiceManager {
  private static final Key<Map<Class<?>, Object>> SERVICES = Key.create("module services");

  public static <T> T getService(Module module, Class<T> serviceClass) {
    Registration r = PluginDescriptors.serviceFor(serviceClass);
    if (r == null || !r.isModuleLevel()) return null;
    synchronized (module) {
      Map<Class<?>, Object> services = module.getUserData(SERVICES);
      if (services == null) module.putUserData(SERVICES, services = new HashMap<>());
      Object service = services.get(serviceClass);
      if (service == null) {
        try {
          service = Instantiator.create(Class.forName(r.className, true, ModuleServiceManager.class.getClassLoader()), (HostProject)module.getProject(), module);
        }
        catch (Exception e) {
          throw new IllegalStateException("cannot create " + r.className, e);
        }
        services.put(serviceClass, service);
      }
      return serviceClass.cast(service);
    }
  }
}
