package com.intellij.spring.batch.model.xml.dom;

import com.intellij.spring.batch.SpringBatchClassesConstants;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A job repository and the transaction manager and data source it works with (by default the beans of those names).
 */
public interface JobRepository extends DomSpringBean, SpringBatchDomElement {
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(SpringBatchClassesConstants.PLATFORM_TRANSACTION_MANAGER)
  GenericAttributeValue<SpringBeanPointer> getTransactionManager();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType(SpringBatchClassesConstants.SQL_DATA_SOURCE)
  GenericAttributeValue<SpringBeanPointer> getDataSource();
}
