/*
 * Builds a Jetty context file for one deployment and hands it to the server model. deploy checks
 * the server configuration first, then has an anonymous JettyConfigFileWriter fill a WebAppContext
 * root with the context path and the absolute war path, and writes the file into a new temporary
 * folder. It then copies that file into the local session contexts folder if there is one, and
 * otherwise into the model's CONTEXTS target. undeploy builds the same file name from the source
 * and deletes it from the same place, so deploy and undeploy must be given the same source name.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.jetty.model.JettyConfigSetElement;
import com.intellij.javaee.oss.jetty.model.JettyWebRootElement;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Deploys a web application by a context file (&lt;name&gt;.xml, a WebAppContext with its context path and war) in
 * the folder Jetty's context scanner watches: the session's temporary contexts folder of a local run, else the
 * server's contexts target. Undeploying deletes that file.
 */
public class JettyContextDeploymentMethod extends JettyDeploymentMethod {
  public JettyContextDeploymentMethod() {
    super(JettyBundle.getText("JettyContextDeploymentMethod.name"));
  }

  public boolean deploy(DeploymentModel deployment, File source, JettyServerModel serverModel) throws IOException, RuntimeConfigurationException {
    serverModel.checkConfiguration();
    // A deployment model that is not a JettyDeploymentModel takes its path from the file name:
    // source app.war gives "/app".
    final String contextRoot = deployment instanceof JettyDeploymentModel ? ((JettyDeploymentModel)deployment).getContextRoot()
                                                                          : "/" + FileUtil.getNameWithoutExtension(source);
    final String war = source.getAbsolutePath();
    // createContent runs inside writeConfigFile and adds two Set elements to the Configure root,
    // using the final locals captured above.
    File contextFile = new JettyConfigFileWriter() {
      protected void createContent(JettyWebRootElement rootElement) {
        setupSet(rootElement, "contextPath", contextRoot);
        setupSet(rootElement, "war", war);
      }
    }.writeConfigFile(serverModel.getCommonModel().getProject(), serverModel.getVersionHandler(), getContextFileName(source),
                      serverModel.getVersionHandler().getWebAppClassName() + ".WebAppContext", FileUtil.createTempDirectory("context", "file"), null);
    File contextsFolder = getSessionContextsFolder(serverModel);
    // deploy returns whatever the chosen transfer returns.
    return contextsFolder != null ? JettyLocalModel.transferFile(contextFile, contextsFolder)
                                  : serverModel.transferFile(contextFile, JettyDeployTarget.CONTEXTS);
  }

  public boolean undeploy(DeploymentModel deployment, File source, JettyServerModel serverModel) {
    // Only the name is rebuilt here, matching what deploy wrote (app.war gives app.xml); the
    // folder is passed separately.
    File contextFile = new File(getContextFileName(source));
    File contextsFolder = getSessionContextsFolder(serverModel);
    return contextsFolder != null ? JettyLocalModel.deleteFile(contextFile, contextsFolder)
                                  : serverModel.deleteFile(contextFile, JettyDeployTarget.CONTEXTS);
  }

  /**
   * Adds a Set element whose name attribute is the property and whose tag text is the value.
   */
  private static void setupSet(JettyWebRootElement rootElement, String name, String value) {
    JettyConfigSetElement set = rootElement.addSet();
    set.getName().setValue(name);
    set.setValue(value);
  }

  /**
   * Deploy and undeploy both derive the file name here, so they agree on it.
   */
  private static String getContextFileName(File source) {
    return FileUtil.getNameWithoutExtension(source) + ".xml";
  }

  /**
   * A null result, for a remote model or when the local model returns none, sends both callers to
   * the model's CONTEXTS target.
   */
  private static File getSessionContextsFolder(JettyServerModel serverModel) {
    return serverModel instanceof JettyLocalModel ? ((JettyLocalModel)serverModel).getSessionTemporalContextsFolder() : null;
  }
}
