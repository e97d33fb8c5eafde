/*
 * Gives the nested flow DOM element its Spring bean behaviour.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class FlowGroupFlowImpl extends DomSpringBeanImpl implements FlowGroupFlow {
  @Nullable
  public String getClassName() {
    return "";
  }
}
