/*
 * Models a decision element of a Spring Batch XML flow as an IntelliJ DOM interface. A decision
 * can hold transitions, be the target of another step's next, and act as a Spring bean. Its
 * decider attribute points to another bean.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.batch.model.xml.dom.StepTarget;
import com.intellij.spring.batch.model.xml.dom.transitions.TransitionsGroup;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Decision extends TransitionsGroup, StepTarget, DomSpringBean, SpringBatchDomElement {

  /**
   * The decider value is resolved as a Spring bean reference, and that bean must be of type
   * JobExecutionDecider.
   */
  @NotNull
  @RequiredBeanType(value = "org.springframework.batch.core.job.flow.JobExecutionDecider")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getDecider();
}
