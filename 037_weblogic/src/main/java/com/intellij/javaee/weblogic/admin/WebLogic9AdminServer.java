/*
 * Binds the WebLogic admin-server base to the version 9 agent. The constructor passes the fixed
 * specifics module name, specifics jar path and agent class name to the base. The datasource
 * dialog hook returns a version 9 dialog wired to this server's agent extension. Deployment,
 * polling and datasource checks are all inherited.
 */
package com.intellij.javaee.weblogic.admin;

import com.intellij.javaee.oss.agent.AgentProxyFactory;
import com.intellij.javaee.weblogic.actions.WeblogicCreateDatasourceDialog;
import com.intellij.javaee.weblogic.actions.version9.Weblogic9CreateDatasourceDialog;
import com.intellij.javaee.weblogic.runDebug.configuration.WeblogicModel;
import com.intellij.openapi.project.Project;

import java.io.File;
import java.util.List;

public class WebLogic9AdminServer extends WebLogicAdminServerBase {

  private static final String SPECIFICS_MODULE_NAME = "webLogicSrv";
  private static final String SPECIFICS_JAR_PATH = "specifics/weblogicSpecifics.jar";

  public WebLogic9AdminServer(final AgentProxyFactory agentProxyFactory, final List<File> instanceLibraries,
                              final WeblogicModel weblogicModel, final boolean local) throws Exception {
    super(agentProxyFactory, instanceLibraries, weblogicModel,
          local, SPECIFICS_MODULE_NAME, SPECIFICS_JAR_PATH,
          "com.intellij.javaee.weblogic.agent.WebLogicAgent9");
  }

  protected WeblogicCreateDatasourceDialog createDataSourceDialog(Project project, String dsName) {
    return new Weblogic9CreateDatasourceDialog(project, getWebLogicAgentExtension(), dsName);
  }
}
