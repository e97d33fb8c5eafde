package com.intellij.javaee.model.xml.web;

import com.intellij.util.xml.DomElement;

/**
 * A servlet element of web.xml.
 */
public interface Servlet extends DomElement {
}
