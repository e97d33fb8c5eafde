// Stand-in for the host's producer of run configurations from a context: a configuration of the type's first factory,
// set up by the subclass.
package com.intellij.execution.actions;

import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.configurations.ConfigurationType;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;

public abstract class RunConfigurationProducer<T extends RunConfiguration> {
  private final ConfigurationFactory myConfigurationFactory;

  protected RunConfigurationProducer(ConfigurationType configurationType) {
    myConfigurationFactory = configurationType.getConfigurationFactories()[0];
  }

  protected RunConfigurationProducer(ConfigurationFactory configurationFactory) {
    myConfigurationFactory = configurationFactory;
  }

  protected abstract boolean setupConfigurationFromContext(T configuration, ConfigurationContext context, Ref<PsiElement> sourceElement);

  public abstract boolean isConfigurationFromContext(T configuration, ConfigurationContext context);

  public boolean isPreferredConfiguration(ConfigurationFromContext self, ConfigurationFromContext other) {
    return false;
  }

  /** A new configuration set up from the context, or null when the context is not for this producer. */
  @SuppressWarnings("unchecked")
  public ConfigurationFromContext createConfigurationFromContext(ConfigurationContext context) {
    T configuration = (T)myConfigurationFactory.createTemplateConfiguration(context.getProject());
    Ref<PsiElement> sourceElement = new Ref<>(context.getPsiLocation());
    if (!setupConfigurationFromContext(configuration, context, sourceElement)) return null;
    return new ConfigurationFromContext(configuration, sourceElement.get());
  }
}
