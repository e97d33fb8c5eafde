// Stand-in for the host's component container: creates a registered class through the constructor whose parameters it can supply.
package com.intellij.idea;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;

public final class Instantiator {
  private Instantiator() {
  }

  /**
   * A new instance of the class; constructor parameters get the project (where one is given), the application and
   * registered services or components. A Kotlin object (no callable constructor, static INSTANCE) gives its INSTANCE.
   */
  public static Object create(Class<?> c, HostProject project) throws Exception {
    return create(c, project, null);
  }

  /** As create(c, project), a Module parameter getting the module (by default the project's first, or a module of its own). */
  public static Object create(Class<?> c, HostProject project, com.intellij.openapi.module.Module module) throws Exception {
    Constructor<?>[] constructors = c.getDeclaredConstructors();
    if (Arrays.stream(constructors).allMatch(k -> Modifier.isPrivate(k.getModifiers()))) {
      try {
        Field f = c.getDeclaredField("INSTANCE");
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
          f.setAccessible(true);
          return f.get(null);
        }
      }
      catch (NoSuchFieldException ignored) {
      }
    }
    Arrays.sort(constructors, Comparator.comparingInt(Constructor::getParameterCount));
    for (Constructor<?> k : constructors) {
      Object[] args = arguments(k.getParameterTypes(), project, module);
      if (args != null) {
        k.setAccessible(true);
        return k.newInstance(args);
      }
    }
    throw new NoSuchMethodException("no constructor the host can call: " + c.getName());
  }

  private static Object[] arguments(Class<?>[] types, HostProject project, com.intellij.openapi.module.Module module) {
    Object[] args = new Object[types.length];
    for (int i = 0; i < types.length; i++) {
      Class<?> t = types[i];
      if (t == Project.class || t == HostProject.class) {
        if (project == null) return null;
        args[i] = project;
      }
      else if (t == Application.class) {
        args[i] = ApplicationManager.getApplication();
      }
      else if (t == com.intellij.openapi.module.Module.class) {
        if (module == null && project == null) return null;
        com.intellij.openapi.module.Module[] modules = com.intellij.openapi.module.ModuleManager.getInstance(project).getModules();
        args[i] = module != null ? module : modules.length > 0 ? modules[0] : new HostModule(project.getName(), project);
      }
      else {
        Registration r = PluginDescriptors.serviceFor(t);
        if (r == null && (args[i] = hostInstance(t, project)) != null) continue;
        if (r == null || ((r.isProjectLevel() || r.isModuleLevel()) && project == null)) return null;
        args[i] = r.instance(project);
        if (args[i] == null) return null;
      }
    }
    return args;
  }

  /** A host piece that no descriptor registers: the type's own static getInstance(), or getInstance(Project) for a project. */
  private static Object hostInstance(Class<?> type, HostProject project) {
    try {
      java.lang.reflect.Method m = type.getMethod("getInstance");
      return Modifier.isStatic(m.getModifiers()) && type.isAssignableFrom(m.getReturnType()) ? m.invoke(null) : null;
    }
    catch (ReflectiveOperationException e) {
      if (project == null) return null;
      try {
        java.lang.reflect.Method m = type.getMethod("getInstance", Project.class);
        return Modifier.isStatic(m.getModifiers()) && type.isAssignableFrom(m.getReturnType()) ? m.invoke(null, project) : null;
      }
      catch (ReflectiveOperationException e2) {
        return null;
      }
    }
  }
}
