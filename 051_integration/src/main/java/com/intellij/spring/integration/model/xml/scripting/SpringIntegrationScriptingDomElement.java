package com.intellij.spring.integration.model.xml.scripting;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Scripting namespace.
 */
@Namespace("Spring Integration Scripting namespace key")
public interface SpringIntegrationScriptingDomElement extends DomElement {
}
