/*
 * Models a step element inside a flow group as a Spring bean DOM interface. The step takes its
 * step settings from StepType and has an id and a next target.
 */
package com.intellij.spring.batch.model.xml.dom.flowgroup;

import com.intellij.ide.presentation.Presentation;
import com.intellij.spring.batch.model.xml.dom.SpringBatchDomElement;
import com.intellij.spring.batch.model.xml.dom.StepTarget;
import com.intellij.spring.batch.model.xml.dom.StepType;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.ParentScopeProvider;
import com.intellij.util.xml.Scope;
import com.intellij.util.xml.Stubbed;

import org.jetbrains.annotations.NotNull;

@Presentation
public interface FlowGroupStep extends DomSpringBean, StepType, SpringBatchDomElement {

  /**
   * The id is scoped through ParentScopeProvider, which binds it to the parent element.
   */
  @Scope(ParentScopeProvider.class)
  @NotNull
  GenericAttributeValue<String> getId();

  /**
   * Names the element to go to next, and is kept in DOM stubs.
   */
  @Stubbed
  @NotNull
  GenericAttributeValue<StepTarget> getNext();
}
