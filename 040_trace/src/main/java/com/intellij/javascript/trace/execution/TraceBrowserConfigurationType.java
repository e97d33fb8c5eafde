/*
 * Registers the "Trace Browser Client" configuration type, with its ID, name, description and icon
 * taken from the bundle. Its single factory creates TraceBrowserConfiguration templates.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.project.Project;

import icons.SpyJSIcons;

/**
 * Type for "Trace Browser Client" Run/Debug config
 */
public class TraceBrowserConfigurationType extends ConfigurationTypeBase {
  public TraceBrowserConfigurationType() {
    super(
      TraceBundle.message("configuration.id"),
      TraceBundle.message("configuration.name"),
      TraceBundle.message("configuration.description"),
      SpyJSIcons.Spy_js
    );

    // The template configuration is named with the localized configuration name. New
    // configurations default to single-instance, yet that setting is reported as not changeable.
    addFactory(new ConfigurationFactory(this) {
      @Override
      public RunConfiguration createTemplateConfiguration(Project project) {
        return new TraceBrowserConfiguration(project, this, TraceBundle.message("configuration.name"));
      }

      @Override
      public boolean isConfigurationSingletonByDefault() {
        return true;
      }

      @Override
      public boolean canConfigurationBeSingleton() {
        return false;
      }
    });
  }
}
