package com.intellij.spring.batch.model.xml.dom;

import com.intellij.util.xml.DomElement;

/**
 * What a step's next attribute may name: a step, decision, split or flow.
 */
public interface StepTarget extends DomElement {
}
