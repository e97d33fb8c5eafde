/*
 * Holds two staging folder paths, one for each deploy target, keyed by the target's subfolder
 * name. The staging editor reads and writes them through getStagingPath and setStagingPath.
 * readFromData and writeToData copy them to and from JettyRemoteModelData, and checkConfiguration
 * rejects a path that is empty. transferFile and deleteFile reuse JettyLocalModel's static file
 * helpers, with the target's staging folder as the destination.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.transport.MultiTargetRemoteStagingEditor;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.transport.ServerModelWithTransport;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.util.xmlb.annotations.Tag;

import java.io.File;

/**
 * Model for a Jetty that runs elsewhere: deployments are staged in a folder per deploy target (its webapps and
 * contexts folders, reached from this machine), and the server is managed over JMX on its host.
 */
public class JettyRemoteModel extends JettyServerModel<JettyRemoteModel.JettyRemoteModelData>
  implements MultiTargetRemoteStagingEditor.Model, ServerModelWithTransport {
  /**
   * The provider receives the names "webapps" and "contexts", the same strings that getStagingPath
   * and setStagingPath compare against.
   */
  public static final MultiTargetRemoteStagingEditor.Provider STAGING_PROVIDER =
    new MultiTargetRemoteStagingEditor.Provider(JettyDeployTarget.WEBAPPS.getLocalHomeSubFolder(), JettyDeployTarget.CONTEXTS.getLocalHomeSubFolder());
  /**
   * An empty path means that target is not configured yet.
   */
  private String myWebappsPath = "";
  private String myContextsPath = "";

  public SettingsEditor<CommonModel> getEditor() {
    return new JettyRemoteEditor();
  }

  public String getStagingPath(String target) {
    // Any key other than "webapps", null included, selects the contexts path.
    return JettyDeployTarget.WEBAPPS.getLocalHomeSubFolder().equals(target) ? myWebappsPath : myContextsPath;
  }

  public void setStagingPath(String target, String path) {
    // Same rule as the getter: any key other than "webapps" writes the contexts path.
    if (JettyDeployTarget.WEBAPPS.getLocalHomeSubFolder().equals(target)) myWebappsPath = path;
    else myContextsPath = path;
  }

  /** Deploying needs the folders of both targets. */
  public boolean isDeployAllowed() {
    return !myWebappsPath.isEmpty() && !myContextsPath.isEmpty();
  }

  public void checkConfiguration() throws RuntimeConfigurationException {
    super.checkConfiguration();
    // Targets are checked in enum order, so when both paths are empty the error names webapps.
    for (JettyDeployTarget target : JettyDeployTarget.values()) {
      if (getStagingPath(target.getLocalHomeSubFolder()).isEmpty()) {
        // The message gets the subfolder name of the missing target as its parameter.
        throw new RuntimeConfigurationError(JettyBundle.getText("JettyRemoteModel.error.staging", target.getLocalHomeSubFolder()));
      }
    }
  }

  public boolean transferFile(File webAppFile, JettyDeployTarget deployTarget) {
    // For CONTEXTS the file goes to myContextsPath, for WEBAPPS to myWebappsPath, through the same
    // helper a local run uses.
    return JettyLocalModel.transferFile(webAppFile, new File(getStagingPath(deployTarget.getLocalHomeSubFolder())));
  }

  public boolean deleteFile(File webAppFile, JettyDeployTarget deployTarget) {
    return JettyLocalModel.deleteFile(webAppFile, new File(getStagingPath(deployTarget.getLocalHomeSubFolder())));
  }

  protected Class<JettyRemoteModelData> getDataClass() {
    // Names the bean type that holds this model's stored settings.
    return JettyRemoteModelData.class;
  }

  protected JettyRemoteModelData createData() {
    return new JettyRemoteModelData();
  }

  protected void readFromData(JettyRemoteModelData settings) {
    // Copies only the two paths; the JNDI port stays in the bean.
    myWebappsPath = settings.getWebappsPath();
    myContextsPath = settings.getContextsPath();
  }

  protected void writeToData(JettyRemoteModelData settings) {
    settings.setWebappsPath(myWebappsPath);
    settings.setContextsPath(myContextsPath);
  }

  /** Persisted form under the "data" tag. */
  @Tag("data")
  public static class JettyRemoteModelData implements JettyModelData {
    /**
     * Starts at the inherited DEFAULT_JNDI_PORT until a stored value replaces it.
     */
    private int myJndiPort = DEFAULT_JNDI_PORT;
    /**
     * Empty defaults keep the model's paths empty rather than null when nothing was stored.
     */
    private String myWebappsPath = "";
    private String myContextsPath = "";

    public int getJndiPort() {
      return myJndiPort;
    }

    public void setJndiPort(int jndiPort) {
      myJndiPort = jndiPort;
    }

    public String getWebappsPath() {
      return myWebappsPath;
    }

    public void setWebappsPath(String webappsPath) {
      myWebappsPath = webappsPath;
    }

    public String getContextsPath() {
      return myContextsPath;
    }

    public void setContextsPath(String contextsPath) {
      myContextsPath = contextsPath;
    }
  }
}
