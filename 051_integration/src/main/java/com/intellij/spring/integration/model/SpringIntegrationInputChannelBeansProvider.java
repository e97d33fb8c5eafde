/*
 * Makes an implicit MessageChannel bean for each input channel named in one local XML Spring
 * config, using the attribute's text as the bean name. accepts uses the same MessageChannel class
 * check as the default channel provider. getImplicitBeans scans the beans root for every
 * InputOutputChannelOwner and skips owners that have no input channel in the XML.
 */
package com.intellij.spring.integration.model;

import com.intellij.openapi.module.Module;
import com.intellij.spring.CommonSpringModel;
import com.intellij.spring.contexts.model.LocalXmlModel;
import com.intellij.spring.integration.model.xml.core.InputOutputChannelOwner;
import com.intellij.spring.model.SpringImplicitBeansProviderBase;
import com.intellij.spring.model.jam.stereotype.CustomSpringComponent;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.containers.hash.HashSet;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationInputChannelBeansProvider extends SpringImplicitBeansProviderBase {
  @Override
  protected boolean accepts(@NotNull final CommonSpringModel springModel, @NotNull Module module) {
    return findClass(module, "org.springframework.integration.MessageChannel") != null;
  }

  @Override
  protected Collection<CustomSpringComponent> getImplicitBeans(@NotNull final CommonSpringModel model, @NotNull Module module) {
    // Only a local XML model offers a DOM root to scan, so any other model gives an empty set.
    if (!(model instanceof LocalXmlModel)) return Collections.emptySet();
    final LocalXmlModel localXmlModel = (LocalXmlModel)model;

    final DomFileElement<Beans> root = localXmlModel.getRoot();
    // If the model has no parsed root file, no beans are produced.
    if (root == null) return Collections.emptySet();

    final Beans beansElement = root.getRootElement();
    final List<InputOutputChannelOwner> inputOutputChannelOwners = DomUtil.getDefinedChildrenOfType(beansElement, InputOutputChannelOwner.class, true, false);

    // Each owner adds at most one bean, so the owner count bounds the size.
    final HashSet<CustomSpringComponent> result = new HashSet<CustomSpringComponent>(inputOutputChannelOwners.size());
    for (InputOutputChannelOwner owner : inputOutputChannelOwners) {
      final GenericAttributeValue<SpringBeanPointer> inputChannel = owner.getInputChannel();
      // Owners whose XML omits the input channel are skipped.
      if (DomUtil.hasXml(inputChannel)) {
        // The name is taken as written and is not resolved: an input channel written as orders
        // yields a MessageChannel bean named orders.
        addImplicitBean(result, module, "org.springframework.integration.MessageChannel", inputChannel.getRawText());
      }
    }
    return result;
  }
}
