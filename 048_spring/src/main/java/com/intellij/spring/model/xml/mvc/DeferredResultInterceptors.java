package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringRef;
import com.intellij.util.xml.DomElement;

import java.util.List;

/**
 * The interceptors of async-support, as beans and refs.
 */
public interface DeferredResultInterceptors extends DomElement {
  List<SpringBean> getBeans();

  List<SpringRef> getRefs();
}
