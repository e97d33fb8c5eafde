package com.intellij.jsf.model.xml.navigationRules;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * A navigation-rule tag.
 */
public interface NavigationRule extends JsfModelElement {
}
