package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

/**
 * The streams a chunk opens and closes.
 */
public interface Streams extends SpringBatchDomElement {
}
