package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the namespace registered as "Spring Security OAuth1 namespace key".
 */
@Namespace("Spring Security OAuth1 namespace key")
public interface SpringSecurityOAuth1DomElement extends DomElement {
}
