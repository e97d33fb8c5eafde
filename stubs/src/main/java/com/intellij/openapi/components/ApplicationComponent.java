// Stand-in for the host's application component interface.
package com.intellij.openapi.components;

public interface ApplicationComponent {
  default void initComponent() {
  }

  default void disposeComponent() {
  }

  default String getComponentName() {
    return getClass().getName();
  }
}
