package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;

import java.util.List;

/**
 * A stored procedure outbound gateway with its parameters.
 */
public interface StoredProcOutboundGateway extends EndpointDomBean, SpringIntegrationJdbcDomElement {
  List<Parameter> getParameters();
}
