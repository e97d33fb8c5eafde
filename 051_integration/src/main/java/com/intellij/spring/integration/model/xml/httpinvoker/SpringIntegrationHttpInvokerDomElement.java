package com.intellij.spring.integration.model.xml.httpinvoker;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration HTTP invoker namespace.
 */
@Namespace("Spring Integration Http Invoker namespace key")
public interface SpringIntegrationHttpInvokerDomElement extends DomElement {
}
