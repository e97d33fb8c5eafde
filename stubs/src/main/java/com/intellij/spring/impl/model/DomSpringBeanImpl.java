// Stand-in for the Spring plug-in's base of DOM bean implementations: what DomSpringBean gives.
package com.intellij.spring.impl.model;

import com.intellij.spring.model.xml.DomSpringBean;

public abstract class DomSpringBeanImpl implements DomSpringBean {
}
