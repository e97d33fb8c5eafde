package com.intellij.spring.integration.model.xml.ftp;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Ftp namespace.
 */
@Namespace("Spring Integration Ftp namespace key")
public interface SpringIntegrationFtpDomElement extends DomElement {
}
