/*
 * Extends the common agent contract with data-source access: it lists the configured data-source
 * names, fetches a DataSource by name, and runs a JdbcOperation whose type parameter sets the type
 * of the result returned.
 */
package com.intellij.javaee.weblogic.agent;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.JdbcOperation;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.javaee.oss.agent.AgentExtension;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;

import javax.sql.DataSource;

public interface WebLogicAgentExtension extends AgentExtension {
  String[] getConfiguredDataSourceNames();

  <T> T performJdbcOperation(String s, final ProgressIndicator indicator, final Project project, final ServerInstance serverInstance,
                             final ErrorHandler errorHandler, final JdbcOperation<T> jdbcOperation);

  DataSource getDataSource(final String name);
}
