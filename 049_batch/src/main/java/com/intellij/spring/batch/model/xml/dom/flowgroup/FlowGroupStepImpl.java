/*
 * Gives the flow-group step DOM element its Spring bean behaviour.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class FlowGroupStepImpl extends DomSpringBeanImpl implements FlowGroupStep {
  @Nullable
  public String getClassName() {
    return "org.springframework.batch.core.Step";
  }
}
