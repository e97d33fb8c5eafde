package com.intellij.spring.batch.model.xml.dom;

import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringRef;

/**
 * An element that names its bean by a nested bean or a nested ref.
 */
public interface BeanElementGroup extends SpringBatchDomElement {
  SpringBean getBean();

  SpringRef getRef();
}
