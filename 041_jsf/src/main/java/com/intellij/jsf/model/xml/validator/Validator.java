package com.intellij.jsf.model.xml.validator;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * A validator tag.
 */
public interface Validator extends JsfModelElement {
}
