/*
 * Holds the settings of a remote JBoss server: two connection ports, credentials, domain mode and
 * server group. Host, staging target and remote path are forwarded to a
 * SimpleRemoteServerModelDelegate. Version-specific behaviour comes from contributions registered
 * per version handler id, and both getServerPort and the first step of checkConfiguration ask the
 * contribution chosen for the configured home. Settings persist as one "data" XML element built
 * from JBossRemoteModelData, while an element lacking that child is handed to the superclass.
 * Cloning rebuilds the contributions and rebinds a copied delegate so the copy reads its own
 * fields.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.jboss.version.JBossContributionsProvider;
import com.intellij.javaee.oss.jboss.version.JBossVersion6Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.oss.jboss.version.JBossVersionContribution;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModel;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModelData;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModelDelegate;
import com.intellij.javaee.oss.util.Version;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.transport.TransportTarget;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.SkipDefaultValuesSerializationFilters;
import com.intellij.util.xmlb.XmlSerializer;
import com.intellij.util.xmlb.annotations.Tag;

import java.io.File;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;

public class JBossRemoteModel extends JBossServerModel implements SimpleRemoteServerModel {
  /**
   * Version-dependent part of validation and port selection; initRemote registers one
   * implementation for each of the version 6 and 7 handler ids, plus one through addDefault.
   */
  private interface RemoteModelContribution extends JBossVersionContribution {
    void checkConfiguration() throws RuntimeConfigurationException;

    int getServerPort();
  }
  @NonNls private static final String DATA_ELEMENT = "data";
  /**
   * These defaults are shared with JBossRemoteModelData, so a new model and new data start with
   * the same ports.
   */
  public static final int DEFAULT_JNDI_PORT = 1099;
  public static final int DEFAULT_MANAGEMENT_PORT = 9999;

  /**
   * Checked and returned only by the version 6 contribution; MANAGEMENT_PORT plays that role for
   * the version 7 contribution.
   */
  public int JNDI_PORT = DEFAULT_JNDI_PORT;
  public int MANAGEMENT_PORT = DEFAULT_MANAGEMENT_PORT;
  /**
   * Holds the transport host, staging target and remote path; init(this) binds it to this model,
   * and clone has to repeat that binding for the copy.
   */
  private SimpleRemoteServerModelDelegate myTransportDelegate = new SimpleRemoteServerModelDelegate().init(this);
  private JBossContributionsProvider<RemoteModelContribution> myContributionsProvider;

  public JBossRemoteModel() {
    initRemote();
  }

  /**
   * The anonymous contributions read the fields of the enclosing instance, so the constructor and
   * clone each call this for their own object.
   */
  private void initRemote() {
    myContributionsProvider = new JBossContributionsProvider<RemoteModelContribution>(RemoteModelContribution.class);
    myContributionsProvider.add(JBossVersion6Handler.ID, new RemoteModelContribution() {
      @Override
      public void checkConfiguration() throws RuntimeConfigurationException {
        // Zero or negative ports are rejected; no upper bound is checked.
        if (JNDI_PORT <= 0) {
          throw new RuntimeConfigurationError(JBossBundle.getText("JBossRemoteModel.error.jmx"));
        }
      }

      @Override
      public int getServerPort() {
        return JNDI_PORT;
      }
    });
    myContributionsProvider.add(JBossVersion7Handler.ID, new RemoteModelContribution() {
      @Override
      public void checkConfiguration() throws RuntimeConfigurationException {
        if (MANAGEMENT_PORT <= 0) {
          throw new RuntimeConfigurationError(JBossBundle.getText("JBossRemoteModel.error.management"));
        }
        // A domain setup needs a server group, and both null and the empty string fail.
        if (isDomain() && StringUtil.isEmpty(getServerGroup())) {
          throw new RuntimeConfigurationError(JBossBundle.getText("JBossServerModel.error.server.group"));
        }
        // Runs last, so port and server group errors are reported before JDK problems.
        checkProcessJdk();
      }

      @Override
      public int getServerPort() {
        return MANAGEMENT_PORT;
      }
    });
    // This contribution accepts any settings and reports port 0.
    myContributionsProvider.addDefault(new RemoteModelContribution() {
      @Override
      public void checkConfiguration() throws RuntimeConfigurationException {
      }

      @Override
      public int getServerPort() {
        return 0;
      }
    });
  }

  public SettingsEditor<CommonModel> getEditor() {
    return new JBossRemoteEditor();
  }

  /**
   * The transport accessors below only forward to the delegate.
   */
  public String getTransportHostId() {
    return myTransportDelegate.getTransportHostId();
  }

  public void setTransportHostId(String transportHostId) {
    myTransportDelegate.setTransportHostId(transportHostId);
  }

  public TransportTarget getTransportStagingTarget() {
    return myTransportDelegate.getTransportStagingTarget();
  }

  public void setTransportStagingTarget(TransportTarget transportStagingTarget) {
    myTransportDelegate.setTransportStagingTarget(transportStagingTarget);
  }


  public String getStagingRemotePath() {
    return myTransportDelegate.getStagingRemotePath();
  }

  public void setStagingRemotePath(String stagingRemotePath) {
    myTransportDelegate.setStagingRemotePath(stagingRemotePath);
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    getContribution(myContributionsProvider).checkConfiguration();
    CommonModel commonModel = getCommonModel();
    boolean hasTransportDeployments = false;
    for (DeploymentModel model : commonModel.getDeploymentModels()) {
      DeploymentMethod method = model.getDeploymentMethod();
      // Staging deployments only set a flag, so the transport settings are validated once after
      // the loop.
      if (method == JBossDeploymentProvider.STAGING) {
        hasTransportDeployments = true;
      }
      else if (method == JBossDeploymentProvider.NATIVE) {
        // Native deployment needs server 7.1.0 or later: a 7.0.2 home compares below zero and
        // fails, while 7.1.0 compares equal and passes.
        if (new Version(getVersion()).compare(7, 1, 0) < 0) {
          throw new RuntimeConfigurationError(JBossBundle.getText("JBossServerModel.error.deployment.method.version"));
        }
        File sourceFile = model.getDeploymentSource().getFile();
        // A directory source is refused for native deployment, and a null file passes this check.
        if (sourceFile != null && sourceFile.isDirectory()) {
          throw new RuntimeConfigurationError(JBossBundle.getText("JBossServerModel.error.artifact.type"));
        }
      }
    }
    // Without any staging deployment the transport settings are not validated, so they may be left
    // blank.
    if (hasTransportDeployments) {
      myTransportDelegate.checkConfiguration();
    }
    super.checkConfiguration();
  }

  public boolean isDeployAllowed() {
    return myTransportDelegate.isDeployAllowed();
  }

  /**
   * The port comes from the version contribution: JNDI_PORT for the version 6 handler,
   * MANAGEMENT_PORT for version 7, and 0 from the addDefault contribution.
   */
  protected int getServerPort() {
    return getContribution(myContributionsProvider).getServerPort();
  }


  public String prepareDeployment(String sourcePath, boolean prepareNameOnly) throws RuntimeConfigurationException {
    return myTransportDelegate.prepareDeployment(sourcePath, prepareNameOnly);
  }

  @Override
  public void readExternal(Element element) throws InvalidDataException {
    Element dataElement = element.getChild(DATA_ELEMENT);
    // An element with no data child is read entirely by the superclass.
    if (dataElement == null) {
      super.readExternal(element);
    }
    else {
      JBossRemoteModelData data = XmlSerializer.deserialize(dataElement, JBossRemoteModelData.class);
      // If deserialization yields null, the model keeps its current values.
      if (data == null) return;
      myTransportDelegate.readFromData(data);
      MANAGEMENT_PORT = data.getManagementPort();
      JNDI_PORT = data.getJndiPort();
      USERNAME = data.getUsername();
      PASSWORD = data.getPassword();
      DOMAIN = data.isDomain();
      SERVER_GROUP = data.getServerGroup();
    }
  }

  /**
   * The data element is always written, so reading this output back takes the deserialize branch
   * of readExternal.
   */
  public void writeExternal(Element element) throws WriteExternalException {
    JBossRemoteModelData data = new JBossRemoteModelData();
    myTransportDelegate.writeToData(data);
    data.setManagementPort(MANAGEMENT_PORT);
    data.setJndiPort(JNDI_PORT);
    data.setUsername(USERNAME);
    data.setPassword(PASSWORD);
    data.setDomain(DOMAIN);
    data.setServerGroup(SERVER_GROUP);

    // The filter leaves out fields still equal to their values in a new JBossRemoteModelData, for
    // example a JNDI port of 1099.
    Element dataElement = XmlSerializer.serialize(data, new SkipDefaultValuesSerializationFilters());
    element.addContent(dataElement);
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // super.clone runs JBossServerModel.clone, which rebuilds that class's own contributions for
    // the copy.
    JBossRemoteModel clone = (JBossRemoteModel)super.clone();
    // Rebuilt so the version checks and getServerPort read the clone's ports instead of the source
    // model's.
    clone.initRemote();
    // The delegate is copied and rebound with init(clone), so it refers to the clone and not to
    // this model.
    clone.myTransportDelegate = ((SimpleRemoteServerModelDelegate)myTransportDelegate.clone()).init(clone);
    return clone;
  }

  @Tag(DATA_ELEMENT)
  public static class JBossRemoteModelData extends SimpleRemoteServerModelData {
    /**
     * Defaults come from the static helpers because this static nested class has no model instance
     * to ask.
     */
    @Tag("username") private String myUsername = doGetDefaultUsername();
    @Tag("password") private String myPassword = doGetDefaultPassword();
    @Tag("jndi-port") private int myJndiPort = DEFAULT_JNDI_PORT;
    @Tag("management-port") private int myManagementPort = DEFAULT_MANAGEMENT_PORT;
    @Tag("domain") private boolean myDomain = false;
    @Tag("server-group") private String myServerGroup;

    public int getJndiPort() {
      return myJndiPort;
    }

    public void setJndiPort(int jndiPort) {
      myJndiPort = jndiPort;
    }

    public int getManagementPort() {
      return myManagementPort;
    }

    public void setManagementPort(int managementPort) {
      myManagementPort = managementPort;
    }

    public String getUsername() {
      return myUsername;
    }

    public void setUsername(String username) {
      myUsername = username;
    }

    public String getPassword() {
      return myPassword;
    }

    public void setPassword(String password) {
      myPassword = password;
    }

    public boolean isDomain() {
      return myDomain;
    }

    public void setDomain(boolean domain) {
      myDomain = domain;
    }

    public String getServerGroup() {
      return myServerGroup;
    }

    public void setServerGroup(String serverGroup) {
      myServerGroup = serverGroup;
    }
  }
}
