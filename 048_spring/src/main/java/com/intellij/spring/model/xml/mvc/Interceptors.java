/*
 * DOM model of an interceptors container that holds inline beans, bean references and interceptor
 * elements. Each kind has an add method that creates a new child, and as a bean container it
 * reports its children through InterceptorsImpl.
 */
package com.intellij.spring.model.xml.mvc;

import com.intellij.spring.model.xml.DomSpringBeanContainer;
import com.intellij.spring.model.xml.beans.SpringBean;
import com.intellij.spring.model.xml.beans.SpringRef;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Namespace("Spring MVC namespace key")
public interface Interceptors extends DomElement, DomSpringBeanContainer {
  @NotNull
  List<SpringBean> getBeans();

  SpringBean addBean();

  @NotNull
  List<SpringRef> getRefs();

  SpringRef addRef();

  @NotNull
  List<Interceptor> getInterceptors();

  Interceptor addInterceptor();
}
