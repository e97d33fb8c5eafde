package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

/**
 * A JDBC outbound gateway: its update as an attribute or a sub-element.
 */
public interface OutboundGateway extends Jdbc, EndpointDomBean {
  @Attribute("update")
  GenericAttributeValue<String> getUpdateAttr();

  GenericDomValue<String> getUpdate();
}
