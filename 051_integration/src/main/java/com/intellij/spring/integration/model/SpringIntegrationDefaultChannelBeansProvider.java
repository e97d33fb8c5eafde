/*
 * Adds two implicit MessageChannel beans, named nullChannel and errorChannel, to a Spring model
 * whenever the module can see the MessageChannel class. accepts tests for that class, and
 * getImplicitBeans registers both fixed names under that type.
 */
package com.intellij.spring.integration.model;

import com.intellij.openapi.module.Module;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.SpringImplicitBeansProviderBase;
import com.intellij.spring.model.jam.stereotype.CustomSpringComponent;
import com.intellij.util.containers.hash.HashSet;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationDefaultChannelBeansProvider extends SpringImplicitBeansProviderBase {
  @Override
  protected boolean accepts(@NotNull final CommonSpringModel springModel, @NotNull Module module) {
    // Depends only on the module's classpath, not on what the model contains.
    return findClass(module, "org.springframework.integration.MessageChannel") != null;
  }

  @Override
  protected Collection<CustomSpringComponent> getImplicitBeans(@NotNull final CommonSpringModel model, @NotNull Module module) {
    // Capacity two fits the two names added below.
    final HashSet<CustomSpringComponent> result = new HashSet<CustomSpringComponent>(2);
    addImplicitBean(result, module, "org.springframework.integration.MessageChannel", "nullChannel");
    addImplicitBean(result, module, "org.springframework.integration.MessageChannel", "errorChannel");
    return result;
  }
}
