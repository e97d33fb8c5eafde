/*
 * Joins the chunk tasklet's attributes and children with the Spring Batch DOM element contract.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet.chunk;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

public interface Chunk extends ChunkTaskletType, SpringBatchDomElement {

}
