/*
 * A data source whose JDBC work runs on the WebLogic server through the agent extension of the
 * server instance. A provider creates it with just a name, and that name is what the agent uses to
 * find the matching server-side data source.
 */
package com.intellij.javaee.weblogic.dataSource;

import com.intellij.javaee.dataSource.AbstractDataSource;
import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.JdbcOperation;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerExtension;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.weblogic.agent.WebLogicAgentExtension;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.DatabaseMessages;

public class WeblogicDataSource extends AbstractDataSource {

  public WeblogicDataSource(String name) {
    setName(name);
  }

  /**
   * Casts the instance to JavaeeServerInstance and its agent extension to WebLogicAgentExtension,
   * so it only works for instances of that kind; a missing extension trips the assertion.
   */
  public static WebLogicAgentExtension getAgentExtension(ServerInstance serverInstance) {
    JavaeeServerInstance applicationServerInstance = (JavaeeServerInstance)serverInstance;
    JavaeeServerExtension extension = applicationServerInstance.getExtension();
    LOG.assertTrue(extension != null);
    return (WebLogicAgentExtension)extension.getAgentExtension();
  }

  /**
   * The operation runs remotely and its result is returned as the agent produces it; errors go to
   * the supplied handler inside the agent call.
   */
  public <T> T performJdbcOperation(Project project, ServerInstance serverInstance,
                                    ErrorHandler errorHandler,  final JdbcOperation<T> operation) {
    ProgressManager progressManager = ProgressManager.getInstance();
    ProgressIndicator indicator = progressManager.getProgressIndicator();
    // With no progress running on this thread, an empty indicator lets the same call work outside
    // a progress task.
    if (indicator == null) {
      indicator = new EmptyProgressIndicator();
    }
    // Indeterminate because no progress fraction is known while connecting.
    indicator.setIndeterminate(true);
    indicator.setText(DatabaseMessages.message("message.datasource.progress.connecting.to.database"));
    return getAgentExtension(serverInstance).performJdbcOperation(getName(), indicator, project, serverInstance, errorHandler, operation);
  }

  protected String getSchemaName() {
    // Null means this source names no schema.
    return null;
  }

  public String getSourceName() {
    return WeblogicIntegration.getInstance().getPresentableName();
  }

}
