// Stand-in for the Spring plug-in's map entry element: plain.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.DomElement;

public interface SpringEntry extends DomElement {
}
