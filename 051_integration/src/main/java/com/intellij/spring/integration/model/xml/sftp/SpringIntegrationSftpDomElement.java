package com.intellij.spring.integration.model.xml.sftp;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Sftp namespace.
 */
@Namespace("Spring Integration Sftp namespace key")
public interface SpringIntegrationSftpDomElement extends DomElement {
}
