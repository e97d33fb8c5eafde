package com.intellij.spring.batch.model.xml.dom.transitions;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;

/**
 * A transition of a step, decision, split or flow: next.
 */
public interface Next extends SpringBatchDomElement {
}
