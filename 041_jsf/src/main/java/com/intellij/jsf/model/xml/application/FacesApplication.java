package com.intellij.jsf.model.xml.application;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * The application tag of a faces-config file.
 */
public interface FacesApplication extends JsfModelElement {
}
