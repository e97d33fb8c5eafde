/*
 * Registers the tracing run configuration type with its bundle-provided id, name, description and
 * icon, along with one factory. That factory creates TraceNodeConfiguration templates named after
 * the type.
 */
package com.intellij.javascript.trace.execution;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationTypeBase;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.project.Project;

import icons.SpyJSIcons;

public class TraceNodeConfigurationType extends ConfigurationTypeBase{

  public TraceNodeConfigurationType() {
    super(TraceBundle.message("configuration.node.id"),  TraceBundle.message("configuration.node.name"),  TraceBundle.message("configuration.node.description"), SpyJSIcons.Spyjs_nodejs );
    // Reports singleton-by-default as true while also reporting that configurations cannot be
    // singletons.
    addFactory(new ConfigurationFactory(this){
        @Override
        public boolean isConfigurationSingletonByDefault() {
          return true;
        }

        public RunConfiguration createTemplateConfiguration(Project project) {
          return new TraceNodeConfiguration(project, this, TraceBundle.message("configuration.node.name"));
        }

        @Override
        public boolean canConfigurationBeSingleton() {
          return false;
        }
    });
  }

}
