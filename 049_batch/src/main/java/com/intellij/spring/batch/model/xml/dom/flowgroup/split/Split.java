/*
 * Models a split element as a Spring bean DOM interface. A split holds transitions and a list of
 * nested flows, optionally names a task executor to run them, and names the element that follows
 * it.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup.split;

import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.batch.model.xml.dom.StepTarget;
import com.intellij.spring.batch.model.xml.dom.transitions.TransitionsGroup;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Stubbed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Split extends TransitionsGroup, DomSpringBean, SpringBatchDomElement {
  /**
   * The value is resolved as a Spring bean reference, and that bean must be a TaskExecutor.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(value = "org.springframework.core.task.TaskExecutor")
  GenericAttributeValue<SpringBeanPointer> getTaskExecutor();

  /**
   * Names the element to go to after the split, and is kept in DOM stubs.
   */
  @NotNull
  @Stubbed
  GenericAttributeValue<StepTarget> getNext();

  /**
   * Lists the nested flows of the split. The list is non-null, possibly empty, and kept in DOM
   * stubs.
   */
  @NotNull
  @Stubbed
  List<SplitFlow> getFlows();
}
