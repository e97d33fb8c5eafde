package com.intellij.spring.batch.model.xml.dom;

import com.intellij.spring.batch.SpringBatchClassesConstants;
import com.intellij.spring.batch.model.xml.dom.flowgroup.FlowGroup;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A job: its steps, decisions, splits and flows, and the job repository it runs with (by default the bean "jobRepository").
 */
public interface Job extends DomSpringBean, FlowGroup, SpringBatchDomElement {
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(SpringBatchClassesConstants.JOB_REPOSITORY)
  GenericAttributeValue<SpringBeanPointer> getJobRepository();
}
