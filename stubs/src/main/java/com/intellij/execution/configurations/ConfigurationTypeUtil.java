// Stand-in for the host's lookup of registered run configuration types (extension com.intellij.configurationType).
package com.intellij.execution.configurations;

import com.intellij.openapi.extensions.ExtensionPointName;

public class ConfigurationTypeUtil {
  public static <T extends ConfigurationType> T findConfigurationType(Class<T> type) {
    return ExtensionPointName.<ConfigurationType>create("com.intellij.configurationType").findExtension(type);
  }
}
