/*
 * A listener inside a chunk tasklet, with the shared listener shape, typed as a Spring Batch DOM
 * element.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.spring.batch.model.xml.dom.ListenerType;
import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

public interface ChunkTaskletListener extends ListenerType, SpringBatchDomElement {
}
