/*
 * Member-less marker DOM type shared by the ejb-jar.xml model types and editor roots.
 */
package com.intellij.javaee.model.xml;

import com.intellij.util.xml.DomElement;

public interface JavaeeDomModelElement extends DomElement {
}
