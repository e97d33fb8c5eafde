package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the namespace registered as "Spring Security OAuth2 namespace key".
 */
@Namespace("Spring Security OAuth2 namespace key")
public interface SpringSecurityOAuth2DomElement extends DomElement {
}
