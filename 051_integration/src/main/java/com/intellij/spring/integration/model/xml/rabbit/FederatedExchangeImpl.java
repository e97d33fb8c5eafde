/*
 * Types a federated-exchange element as a FederatedExchange bean. When the name attribute is
 * written, its raw text becomes the bean name; otherwise the inherited naming decides.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.Nullable;

public abstract class FederatedExchangeImpl extends DomSpringBeanImpl implements FederatedExchange {

  @Override
  @Nullable
  public String getBeanName() {
    if (DomUtil.hasXml(getName())) {
      return getName().getRawText();
    }
    return super.getBeanName();
  }

  @Nullable
  public String getClassName() {
    return "org.springframework.amqp.core.FederatedExchange";
  }
}
