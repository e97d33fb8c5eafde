/*
 * Binds the partition settings to the Spring Batch DOM element type.
 */
package com.intellij.spring.batch.model.xml.dom.partition;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

public interface Partition extends PartitionType, SpringBatchDomElement {
}
