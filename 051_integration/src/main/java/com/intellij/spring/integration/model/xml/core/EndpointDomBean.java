package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.xml.DomSpringBean;

/**
 * An endpoint or other element that declares a bean.
 */
public interface EndpointDomBean extends DomSpringBean {
}
