package com.intellij.spring.batch.model.xml.dom.flowgroup.split;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.batch.model.xml.dom.flowgroup.FlowGroup;
import com.intellij.spring.model.xml.DomSpringBean;

/**
 * One of the flows a split runs side by side.
 */
public interface SplitFlow extends FlowGroup, DomSpringBean, SpringBatchDomElement {
}
