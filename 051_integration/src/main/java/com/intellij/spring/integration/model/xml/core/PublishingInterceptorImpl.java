/*
 * Gives the publishing interceptor element a fixed runtime class name. The class stays abstract,
 * so the other interface getters come from the DOM layer.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

public abstract class PublishingInterceptorImpl extends DomSpringBeanImpl implements PublishingInterceptor {

  public String getClassName() {
    return "org.springframework.integration.aop.MessagePublishingInterceptor";
  }
}
