package com.intellij.spring.batch.model.xml.dom;

import com.intellij.spring.batch.model.xml.dom.flowgroup.FlowGroup;
import com.intellij.spring.model.xml.DomSpringBean;

/**
 * A flow declared on its own, which jobs and flows name as their parent flow.
 */
public interface Flow extends DomSpringBean, FlowGroup, SpringBatchDomElement {
}
