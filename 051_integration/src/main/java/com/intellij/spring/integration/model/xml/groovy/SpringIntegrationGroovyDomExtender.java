package com.intellij.spring.integration.model.xml.groovy;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;
import com.intellij.spring.integration.model.xml.core.HandlerEndpoint;
import com.intellij.util.xml.Namespace;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

/**
 * The top-level elements of the Spring Integration Groovy namespace; its script is an endpoint's handler.
 */
public class SpringIntegrationGroovyDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationGroovyDomExtender() {
    super(SpringIntegrationGroovyDomElement.class);
    addElement("control-bus", ControlBus.class);
  }

  /**
   * A Groovy script inside an endpoint that takes a handler bean.
   */
  public static class ScriptHandler extends DomExtender<HandlerEndpoint> {
    public void registerExtensions(HandlerEndpoint endpoint, DomExtensionsRegistrar registrar) {
      registrar.registerCollectionChildrenExtension(new XmlName("script", SpringIntegrationGroovyDomElement.class.getAnnotation(Namespace.class).value()),
                                                    Script.class);
    }
  }
}
