/*
 * Types a direct-exchange element as a DirectExchange bean. When the name attribute is written,
 * e.g. name="orders", its raw text "orders" is the bean name; otherwise the inherited naming
 * applies.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.Nullable;

public abstract class DirectExchangeImpl extends DomSpringBeanImpl implements DirectExchange {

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
    return "org.springframework.amqp.core.DirectExchange";
  }
}
