package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the namespace registered as "Spring Security namespace key".
 */
@Namespace("Spring Security namespace key")
public interface SpringSecurityDomElement extends DomElement {
}
