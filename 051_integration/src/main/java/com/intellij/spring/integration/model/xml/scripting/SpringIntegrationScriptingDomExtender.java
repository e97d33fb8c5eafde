/*
 * Registers script children, typed as ScriptType, under every handler endpoint, so scripting
 * elements can nest inside endpoints of other namespaces.
 */
package com.intellij.spring.integration.model.xml.scripting;

import com.intellij.spring.integration.model.xml.core.HandlerEndpoint;
import com.intellij.util.xml.Namespace;
import com.intellij.util.xml.XmlName;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;

/**
 * The script of the Spring Integration scripting namespace: an endpoint's handler.
 */
public class SpringIntegrationScriptingDomExtender extends DomExtender<HandlerEndpoint> {
  public void registerExtensions(HandlerEndpoint endpoint, DomExtensionsRegistrar registrar) {
    // The namespace key is read from the @Namespace annotation on
    // SpringIntegrationScriptingDomElement, so the script child lives in that same namespace;
    // getAnnotation returns null, and this line throws, if that annotation is removed.
    registrar.registerCollectionChildrenExtension(new XmlName("script", SpringIntegrationScriptingDomElement.class.getAnnotation(Namespace.class).value()),
                                                  ScriptType.class);
  }
}
