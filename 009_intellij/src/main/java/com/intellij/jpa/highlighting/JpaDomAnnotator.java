package com.intellij.jpa.highlighting;

import com.intellij.util.xml.highlighting.DomElementsAnnotator;

/**
 * Annotator of persistence.xml models.
 */
public class JpaDomAnnotator implements DomElementsAnnotator {
}
