// Stand-in for the host's stored name/value properties: values held in memory, one store per project.
package com.intellij.ide.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PropertiesComponent {
  private static final Key<PropertiesComponent> KEY = Key.create("PropertiesComponent");
  /**
   * Values live only in memory here and are lost when the program ends, unlike the host's store,
   * which saves them with the application or project settings.
   */
  private final Map<String, String> myValues = new ConcurrentHashMap<>();

  private static final PropertiesComponent ourApplicationProperties = new PropertiesComponent();

  /** The application's properties. */
  public static PropertiesComponent getInstance() {
    return ourApplicationProperties;
  }

  public static PropertiesComponent getInstance(Project project) {
    synchronized (project) {
      PropertiesComponent component = project.getUserData(KEY);
      if (component == null) project.putUserData(KEY, component = new PropertiesComponent());
      return component;
    }
  }

  public String getValue(String name) {
    return myValues.get(name);
  }

  public boolean isValueSet(String name) {
    return myValues.containsKey(name);
  }

  public boolean getBoolean(String name, boolean defaultValue) {
    return isValueSet(name) ? Boolean.parseBoolean(getValue(name)) : defaultValue;
  }

  /** Sets the value; a null value unsets it. */
  public void setValue(String name, String value) {
    if (value == null) myValues.remove(name);
    else myValues.put(name, value);
  }
}
