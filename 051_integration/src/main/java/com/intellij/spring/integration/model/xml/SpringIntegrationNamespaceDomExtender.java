package com.intellij.spring.integration.model.xml;

import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the top-level elements of one namespace to a beans file. Their XML names carry the namespace key of the
 * namespace's marker interface, so SpringIntegrationBeansExtensions decides which namespace URIs they match (and
 * SpringIntegrationDynamicDomExtender finds them again for chain children).
 */
public abstract class SpringIntegrationNamespaceDomExtender extends DomExtender<Beans> {
  private final String myNamespaceKey;
  private final Map<String, Class<? extends DomElement>> myElements = new LinkedHashMap<>();

  protected SpringIntegrationNamespaceDomExtender(Class<? extends DomElement> namespaceMarker) {
    myNamespaceKey = namespaceMarker.getAnnotation(Namespace.class).value();
  }

  protected void addElement(String localName, Class<? extends DomElement> type) {
    myElements.put(localName, type);
  }

  public void registerExtensions(Beans beans, DomExtensionsRegistrar registrar) {
    for (Map.Entry<String, Class<? extends DomElement>> element : myElements.entrySet()) {
      registrar.registerCollectionChildrenExtension(new XmlName(element.getKey(), myNamespaceKey), element.getValue());
    }
  }
}
