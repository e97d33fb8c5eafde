/*
 * Models the step inside a partition, reusing the shared step settings from StepType.
 */
package com.intellij.spring.batch.model.xml.dom.partition;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.batch.model.xml.dom.StepType;

public interface PartitionStep extends StepType, SpringBatchDomElement {
}
