package com.intellij.javaee.model.xml;

import com.intellij.util.xml.DomElement;

/**
 * Any element of a Java EE descriptor model.
 */
public interface CommonDomModelElement extends DomElement {
}
