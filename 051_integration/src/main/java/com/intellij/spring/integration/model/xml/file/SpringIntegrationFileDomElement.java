package com.intellij.spring.integration.model.xml.file;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration File namespace.
 */
@Namespace("Spring Integration File namespace key")
public interface SpringIntegrationFileDomElement extends DomElement {
}
