// Stand-in for the Spring plug-in's base of the DOM elements of its model: plain.
package com.intellij.spring.model.xml;

import com.intellij.util.xml.DomElement;

public interface SpringModelElement extends DomElement {
}
