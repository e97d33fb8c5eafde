/*
 * Creates the data source through the WebLogic agent extension given at construction, which has to
 * be a WebLogicAgent9Extension.
 */
package com.intellij.javaee.weblogic.actions.version9;

import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.weblogic.actions.WeblogicCreateDatasourceDialog;
import com.intellij.javaee.weblogic.agent.WebLogicAgent9Extension;
import com.intellij.javaee.weblogic.agent.WebLogicAgentExtension;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicConnectionPoolInfo;
import com.intellij.javaee.weblogic.agent.dataSource.WeblogicDataSourceInfo;
import com.intellij.openapi.project.Project;

/**
 * Creates the data source through the WebLogic 9 agent, a JDBC system resource with its connection pool.
 */
public class Weblogic9CreateDatasourceDialog extends WeblogicCreateDatasourceDialog {
  private final WebLogicAgentExtension myExtension;

  public Weblogic9CreateDatasourceDialog(Project project, WebLogicAgentExtension extension, String dsName) {
    super(project, dsName);
    myExtension = extension;
  }

  /**
   * Any other extension type fails this cast with a ClassCastException. myExtension is set by the
   * time this runs, since the base dialog calls this method only from its OK action, after
   * construction has finished.
   */
  protected void createDatasource(WeblogicDataSourceInfo info, WeblogicConnectionPoolInfo poolInfo, ErrorHandler errorHandler) {
    ((WebLogicAgent9Extension)myExtension).createDatasource(info, poolInfo, errorHandler);
  }
}
