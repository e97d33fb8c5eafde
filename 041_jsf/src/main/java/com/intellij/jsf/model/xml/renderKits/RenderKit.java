package com.intellij.jsf.model.xml.renderKits;

import com.intellij.jsf.model.xml.JsfModelElement;

/**
 * A render-kit tag.
 */
public interface RenderKit extends JsfModelElement {
}
