/*
 * Models a flow element nested inside a flow group as a Spring bean DOM interface. It can hold
 * transitions and names the flow it is based on.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup;

import com.intellij.spring.batch.model.xml.dom.Flow;
import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.batch.model.xml.dom.StepTarget;
import com.intellij.spring.batch.model.xml.dom.transitions.TransitionsGroup;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.Stubbed;

import org.jetbrains.annotations.NotNull;

public interface FlowGroupFlow extends TransitionsGroup, DomSpringBean, SpringBatchDomElement {
  /**
   * Maps to the required parent attribute, whose value is resolved to a Flow element.
   */
  @NotNull
  @Attribute("parent")
  @Required
  GenericAttributeValue<Flow> getParentFlow();

  /**
   * Names the element to go to next, and is kept in DOM stubs.
   */
  @NotNull
  @Stubbed
  GenericAttributeValue<StepTarget> getNext();
}
