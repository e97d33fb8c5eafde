/*
 * Supplies the bean class name for channel adapter elements, based on which attributes appear in
 * the XML.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.util.xml.DomUtil;

public abstract class ChannelAdapterDomSpringBeanImpl extends DomSpringBeanImpl implements ChannelAdapterDomSpringBean {

  public String getClassName() {
    boolean hasChannel = DomUtil.hasXml(getChannel());
    // An id without a channel gives MessageChannel; a channel attribute, or neither attribute,
    // gives null.
    if (!hasChannel && !DomUtil.hasXml(getId())) {
      return null;
    }
    return hasChannel ? null : "org.springframework.integration.MessageChannel";
  }
}
