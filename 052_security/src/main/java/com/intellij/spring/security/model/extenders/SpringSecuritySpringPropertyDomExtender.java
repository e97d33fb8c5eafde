/*
 * Lets Spring property elements hold two child tag names that are both read as
 * FilterInvocationDefinitionSource. Both tag names go through one private helper, which pairs each
 * name with the security namespace key and registers it.
 */
package com.intellij.spring.security.model.extenders;

import com.intellij.spring.model.xml.beans.SpringProperty;
import com.intellij.spring.security.model.xml.FilterInvocationDefinitionSource;
import com.intellij.spring.security.model.xml.SpringSecurityDomElement;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

import org.jetbrains.annotations.NotNull;

public class SpringSecuritySpringPropertyDomExtender extends DomExtender<SpringProperty> {
  @Override
  public void registerExtensions(@NotNull final SpringProperty springProperty, @NotNull final DomExtensionsRegistrar registrar) {
    // Both tag names map to the same DOM interface, so code reading the property's children sees
    // them as one type and cannot tell which tag was written.
    register(registrar, "filter-invocation-definition-source", FilterInvocationDefinitionSource.class);
    register(registrar, "filter-security-metadata-source", FilterInvocationDefinitionSource.class);
  }

  private static void register(DomExtensionsRegistrar registrar, String xmlTagName,
                               final Class<? extends SpringSecurityDomElement> domElementClass) {
    // A collection extension, so a repeated tag becomes a separate child element each time.
    registrar.registerCollectionChildrenExtension(new XmlName(xmlTagName, "Spring Security namespace key"), domElementClass);
  }
}
