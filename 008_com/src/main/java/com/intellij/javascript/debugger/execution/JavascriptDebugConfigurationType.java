/*
 * Registers a run configuration type for JavaScript debugging with a single factory that builds
 * JavaScriptDebugConfiguration templates, and offers lookups for the registered type instance and
 * its factory.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.execution.configurations.ConfigurationTypeUtil;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javascript.debugger.JSDebuggerBundle;
import com.intellij.openapi.project.Project;

import icons.JavaScriptDebuggerIcons;

import org.jetbrains.annotations.NotNull;

public class JavascriptDebugConfigurationType extends ConfigurationTypeBase {
  public JavascriptDebugConfigurationType() {
    super("JavascriptDebugType", JSDebuggerBundle.message("javascript.configuration.name"), JSDebuggerBundle
    .message("javascript.configuration.description"), JavaScriptDebuggerIcons.JavascriptDebuggerRunConfiguration);

    addFactory(new ConfigurationFactory(this) {
      @Override
      public boolean isConfigurationSingletonByDefault() {
        return true;
      }

      @Override
      public boolean canConfigurationBeSingleton() {
        return false;
      }

      @Override
      public RunConfiguration createTemplateConfiguration(Project project) {
        // Templates are created with an empty name; settings are filled in later through the
        // editor.
        return new JavaScriptDebugConfiguration(project, this, "");
      }
    });
  }

  public ConfigurationFactory getFactory() {
    // Index 0 is safe because the constructor adds exactly one factory, the anonymous one above.
    return getConfigurationFactories()[0];
  }

  @NotNull
  public static JavascriptDebugConfigurationType getTypeInstance() {
    // Finds the instance the platform registered by class instead of constructing a new one, so
    // every caller shares the same type object.
    return ConfigurationTypeUtil.findConfigurationType(JavascriptDebugConfigurationType.class);
  }
}
