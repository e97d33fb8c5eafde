/*
 * Adds ServletContext and ServletConfig as implicit beans named servletContext and servletConfig.
 * It does so only for modules that have a web facet. accepts is the gate, and getImplicitBeans
 * builds the beans without looking at the model.
 */
package com.intellij.spring.web;

import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.Module;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.model.SpringImplicitBeansProviderBase;
import com.intellij.spring.model.jam.stereotype.CustomSpringComponent;
import com.intellij.util.containers.hash.HashSet;

import java.util.Collection;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpringWebImplicitBeansProvider extends SpringImplicitBeansProviderBase{

  protected boolean accepts(@NotNull final CommonSpringModel springModel, @NotNull final Module module) {
    // Returns true as soon as the module has at least one WebFacet, whatever the Spring model
    // holds.
    return !WebFacet.getInstances(module).isEmpty();
  }

  protected Collection<CustomSpringComponent> getImplicitBeans(@NotNull CommonSpringModel model, @NotNull Module module) {
    // The capacity of 2 matches the two addImplicitBean calls below.
    Set<CustomSpringComponent> beans = new HashSet<>(2);
    addImplicitBean(beans, module, "javax.servlet.ServletContext", "servletContext");
    addImplicitBean(beans, module, "javax.servlet.ServletConfig", "servletConfig");
    return beans;
  }
}
