package com.intellij.jsf.model.xml.factory;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * The factory tag of a faces-config file.
 */
public interface Factory extends JsfModelElement {
}
