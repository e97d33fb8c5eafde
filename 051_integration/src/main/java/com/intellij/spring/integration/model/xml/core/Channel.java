package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiType;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.converters.values.ClassArrayConverter;

import org.jetbrains.annotations.NotNull;

/**
 * Every channel is checked as a MessageChannel bean, and ChannelImpl narrows the class from
 * whichever queue child is present. The dispatcher attribute is bound by its explicit name because
 * getDispatcher already maps the dispatcher child element. The datatype attribute is resolved to
 * class references through ClassArrayConverter.
 */
@RequiredBeanType("org.springframework.integration.MessageChannel")
public interface Channel extends DomSpringBean, SpringIntegrationDomElement {

  /**
   * Returns the value of the interceptors child.
   *
   * @return the value of the interceptors child.
   */
  @NotNull
  ChannelInterceptors getInterceptors();

  /**
   * Returns the value of the queue child.
   *
   * @return the value of the queue child.
   */
  @NotNull
  Queue getQueue();

  /**
   * Returns the value of the priority-queue child.
   *
   * @return the value of the priority-queue child.
   */
  @NotNull
  PriorityQueue getPriorityQueue();

  /**
   * Returns the value of the rendezvous-queue child.
   *
   * @return the value of the rendezvous-queue child.
   */
  @NotNull
  GenericDomValue<String> getRendezvousQueue();

  /**
   * Returns the value of the dispatcher child.
   *
   * @return the value of the dispatcher child.
   */
  @NotNull
  Dispatcher getDispatcher();

  /**
   * Returns the scope attribute.
   *
   * @return the scope attribute.
   */
  @NotNull
  GenericAttributeValue<String> getScope();


  /**
   * Returns the datatype attribute.
   *
   * @return the datatype attribute.
   */
  @NotNull
  @Referencing(ClassArrayConverter.class)
  GenericAttributeValue<PsiType> getDatatype();

  /**
   * Returns the dispatcher attribute.
   *
   * @return the dispatcher attribute.
   */
  @NotNull
  @Attribute("dispatcher")
  GenericAttributeValue<String> getDispatcherAttr();
}
