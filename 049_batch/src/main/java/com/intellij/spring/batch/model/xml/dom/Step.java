package com.intellij.spring.batch.model.xml.dom;

import com.intellij.spring.model.xml.DomSpringBean;

/**
 * A step declared on its own, outside a job.
 */
public interface Step extends DomSpringBean, StepType, SpringBatchDomElement {
}
