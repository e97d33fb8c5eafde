package com.intellij.jsf.model.xml;

import com.intellij.util.xml.DomElement;

/**
 * An element of a faces-config file's DOM.
 */
public interface JsfModelElement extends DomElement {
}
