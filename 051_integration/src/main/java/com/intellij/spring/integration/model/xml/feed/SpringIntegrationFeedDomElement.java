package com.intellij.spring.integration.model.xml.feed;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Feed namespace.
 */
@Namespace("Spring Integration Feed namespace key")
public interface SpringIntegrationFeedDomElement extends DomElement {
}
