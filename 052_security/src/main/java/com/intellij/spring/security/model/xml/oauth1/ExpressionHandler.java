/*
 * Expression handler element treated as a Spring bean, declaring no attributes of its own.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.model.xml.DomSpringBean;

public interface ExpressionHandler extends SpringSecurityOAuth1DomElement, DomSpringBean {

}
