package com.intellij.jsf.model.xml.lifecycle;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * The lifecycle tag of a faces-config file.
 */
public interface Lifecycle extends JsfModelElement {
}
