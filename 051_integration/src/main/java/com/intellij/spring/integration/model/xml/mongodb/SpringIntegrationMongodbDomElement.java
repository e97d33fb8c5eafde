package com.intellij.spring.integration.model.xml.mongodb;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Mongodb namespace.
 */
@Namespace("Spring Integration Mongodb namespace key")
public interface SpringIntegrationMongodbDomElement extends DomElement {
}
