package com.intellij.spring.integration.model.xml.redis;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Redis namespace.
 */
@Namespace("Spring Integration Redis namespace key")
public interface SpringIntegrationRedisDomElement extends DomElement {
}
