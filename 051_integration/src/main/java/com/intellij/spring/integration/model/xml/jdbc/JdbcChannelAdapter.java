package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

/**
 * A JDBC channel adapter: its query as an attribute or a sub-element.
 */
public interface JdbcChannelAdapter extends Jdbc, ChannelAdapterDomSpringBean {
  @Attribute("query")
  GenericAttributeValue<String> getQueryAttr();

  GenericDomValue<String> getQuery();
}
