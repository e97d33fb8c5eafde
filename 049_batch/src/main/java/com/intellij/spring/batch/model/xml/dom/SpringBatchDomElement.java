package com.intellij.spring.batch.model.xml.dom;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Batch namespace.
 */
@Namespace("Spring Batch namespace key")
public interface SpringBatchDomElement extends DomElement {
}
