package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;

import java.util.List;

/**
 * A stored procedure channel adapter with its parameters.
 */
public interface StoredProcInboundChannelAdapter extends ChannelAdapterDomSpringBean, SpringIntegrationJdbcDomElement {
  List<Parameter> getParameters();
}
