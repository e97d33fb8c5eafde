package com.intellij.jsf.model.xml.referencedBeans;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * A referenced-bean tag.
 */
public interface ReferencedBean extends JsfModelElement {
}
