// Stand-in for the host's record of one descriptor entry (an extension, action, service or component): plain data plus a lazily created instance.
package com.intellij.idea;

import java.util.Map;

public final class Registration {
  public final String part;
  /** Extension point name ("com.intellij.lang.parserDefinition"), or "action", "group", "applicationComponent", "projectComponent", "moduleComponent". */
  public final String kind;
  public final String className;
  /** The service or component interface, where the descriptor names one. */
  public final String interfaceName;
  public final Map<String, String> attributes;
  private Object instance;
  private Throwable error;

  Registration(String part, String kind, String className, String interfaceName, Map<String, String> attributes) {
    this.part = part;
    this.kind = kind;
    this.className = className;
    this.interfaceName = interfaceName;
    this.attributes = attributes;
  }

  public String attribute(String name) {
    return attributes.get(name);
  }

  public boolean isProjectLevel() {
    return kind.endsWith("projectService") || kind.equals("projectComponent") || kind.endsWith("projectConfigurable")
      || PluginDescriptors.isProjectArea(kind);
  }

  public boolean isModuleLevel() {
    return kind.endsWith("moduleService") || kind.equals("moduleComponent");
  }

  /** The application-level instance, created on first call; project- and module-level ones live in their project. */
  public synchronized Object instance() {
    if (instance == null && error == null) {
      instance = createFor(null);
    }
    return instance;
  }

  public synchronized Throwable error() {
    return error;
  }

  /** The instance for this entry: the application-level one, or for a project- or module-level entry the given project's own. */
  public Object instance(HostProject project) {
    return isProjectLevel() || isModuleLevel() ? project.instanceOf(this) : instance();
  }

  /** Creates a new instance (for the project, where one is given); a failure is recorded and gives null. */
  Object createFor(HostProject project) {
    try {
      Class<?> c = Class.forName(className, true, Registration.class.getClassLoader());
      // a DOM implementation class is loaded, not created: the DOM makes its elements as subclasses of it
      if (kind.equals("com.intellij.dom.implementation")) return c;
      // an editor action's handler wraps the one the action had
      if (kind.equals("com.intellij.editorActionHandler")) {
        return c.getConstructor(com.intellij.openapi.editor.actionSystem.EditorActionHandler.class)
          .newInstance(com.intellij.openapi.editor.actionSystem.EditorActionManager.getInstance().getActionHandler(attribute("action")));
      }
      return attributes.containsKey("fieldName") ? c.getField(attributes.get("fieldName")).get(null) : Instantiator.create(c, project);
    }
    catch (Throwable t) {
      synchronized (this) {
        error = unwrap(t);
      }
      return null;
    }
  }

  static Throwable unwrap(Throwable t) {
    while ((t instanceof java.lang.reflect.InvocationTargetException || t instanceof ExceptionInInitializerError) && t.getCause() != null) {
      t = t.getCause();
    }
    return t;
  }

  public String describe() {
    String name = kind + " " + (attributes.containsKey("id") ? attributes.get("id") + " " : "") + className;
    Throwable e = error();
    return part + ": " + name + ": " + (e == null ? "ok" : "ERROR " + e);
  }
}
