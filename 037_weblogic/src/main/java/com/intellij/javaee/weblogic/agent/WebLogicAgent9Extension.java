/*
 * Extends the WebLogic agent contract with one operation that creates a data source from a
 * data-source description and a pool description, given an error handler.
 */
package com.intellij.javaee.weblogic.agent;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicConnectionPoolInfo;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicDataSourceInfo;

public interface WebLogicAgent9Extension extends WebLogicAgentExtension {
  void createDatasource(final WeblogicDataSourceInfo info, final WeblogicConnectionPoolInfo poolInfo, final ErrorHandler errorHandler);
}
