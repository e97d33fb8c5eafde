/*
 * Holds the settings for a GlassFish server reached over the network: admin port, secure flag,
 * whether GlassFish itself uploads deployments, and transport settings kept in a
 * SimpleRemoteServerModelDelegate. checkConfiguration validates the port, then either limits
 * non-localhost deployments to archives when GlassFish uploads, or hands the check to the
 * delegate, and runs the superclass checks last. readExternal and writeExternal persist every
 * setting through the nested GlassfishRemoteModelData bean under a "data" child element, and fall
 * back to the superclass reader when that child is absent. clone gives the copy its own delegate
 * bound to the copy.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.glassfish.GlassfishBundle;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModel;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModelData;
import com.intellij.javaee.oss.transport.SimpleRemoteServerModelDelegate;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.transport.TransportTarget;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.xmlb.SkipDefaultValuesSerializationFilters;
import com.intellij.util.xmlb.XmlSerializer;
import com.intellij.util.xmlb.annotations.Tag;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;

public class GlassfishRemoteModel extends GlassfishServerModel implements SimpleRemoteServerModel {
  @NonNls private static final String DATA_ELEMENT = "data";

  /**
   * Initial value of ADMIN_PORT and of the bean's admin port, so both sides of serialization agree
   * on the default.
   */
  public static int DEFAULT_ADMIN_PORT = 4848;

  private static boolean DEFAULT_UPLOAD_WITH_GLASSFISH = true;
  private static boolean DEFAULT_SECURED = false;

  /**
   * Returned by getServerPort, so this is the port the base server model works with, not the HTTP
   * port.
   */
  public int ADMIN_PORT = DEFAULT_ADMIN_PORT;

  private boolean myUploadWithGlassfish = DEFAULT_UPLOAD_WITH_GLASSFISH;

  private boolean mySecured = DEFAULT_SECURED;
  /**
   * The delegate is bound to this model through init(this); clone builds a fresh binding for each
   * copy.
   */
  private SimpleRemoteServerModelDelegate myTransportDelegate = new SimpleRemoteServerModelDelegate().init(this);


  public SettingsEditor<CommonModel> getEditor() {
    return new GlassfishRemoteEditor();
  }

  public boolean isUploadWithGlassfish() {
    return myUploadWithGlassfish;
  }

  public void setUploadWithGlassfish(final boolean uploadWithGlassfish) {
    myUploadWithGlassfish = uploadWithGlassfish;
  }

  public String getTransportHostId() {
    return myTransportDelegate.getTransportHostId();
  }

  public void setTransportHostId(final String transportHostId) {
    myTransportDelegate.setTransportHostId(transportHostId);
  }

  public TransportTarget getTransportStagingTarget() {
    return myTransportDelegate.getTransportStagingTarget();
  }

  public void setTransportStagingTarget(final TransportTarget transportStagingTarget) {
    myTransportDelegate.setTransportStagingTarget(transportStagingTarget);
  }

  public String getStagingRemotePath() {
    return myTransportDelegate.getStagingRemotePath();
  }

  public void setStagingRemotePath(String stagingRemotePath) {
    myTransportDelegate.setStagingRemotePath(stagingRemotePath);
  }

  public boolean isSecured() {
    return mySecured;
  }

  public void setSecured(final boolean secured) {
    mySecured = secured;
  }

  public String prepareDeployment(final String sourcePath, final boolean prepareNameOnly) throws RuntimeConfigurationException {
    return myTransportDelegate.prepareDeployment(sourcePath, prepareNameOnly);
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    // Only non-positive values are rejected here: 0 fails, 4848 passes.
    if (ADMIN_PORT <= 0) {
      throw new RuntimeConfigurationError(GlassfishBundle.getText("GlassfishRemoteModel.error.admin"));
    }
    // GlassFish-side upload and the delegate's transport are alternatives, so only one of them is
    // validated.
    if (myUploadWithGlassfish) {
      final CommonModel model = getCommonModel();
      if (!JavaeeServerInstanceImpl.isLocalhost(model)) {
        // in case of remote server and automated uploading we allow only archives
        for (DeploymentModel deploymentModel : model.getDeploymentModels()) {
          // The first exploded (non-archive) source stops the check with an error; later sources
          // are not examined.
          if (!deploymentModel.getDeploymentSource().isArchive()) {
            throw new RuntimeConfigurationError(GlassfishBundle.getText("GlassfishRemoteModel.error.cant.upload.exploded"));
          }
        }
      }
    }
    else {
      // Without GlassFish upload, the delegate validates its own host and staging settings.
      myTransportDelegate.checkConfiguration();
    }
    // Superclass checks run only if none of the checks above threw.
    super.checkConfiguration();
  }

  public boolean isDeployAllowed() {
    // With GlassFish upload on, deployment is always allowed; otherwise the delegate decides.
    return myUploadWithGlassfish || myTransportDelegate.isDeployAllowed();
  }

  protected int getServerPort() {
    return ADMIN_PORT;
  }

  public void readExternal(final Element element) throws InvalidDataException {
    // A missing "data" child marks the older settings layout.
    final Element dataElement = element.getChild(DATA_ELEMENT);
    if (dataElement == null) {
      super.readExternal(element); // read old settings
      // These flags are absent from the old layout, so they are reset to defaults instead of
      // keeping values from an earlier read.
      myUploadWithGlassfish = DEFAULT_UPLOAD_WITH_GLASSFISH;
      mySecured = DEFAULT_SECURED;
    }
    else {
      final GlassfishRemoteModelData settings = XmlSerializer.deserialize(dataElement, GlassfishRemoteModelData.class);
      // A null result leaves every current value unchanged.
      if (settings == null) return;

      // The delegate reads its transport fields from the same bean before the GlassFish-specific
      // fields are copied.
      myTransportDelegate.readFromData(settings);
      myUploadWithGlassfish = settings.isUploadWithGlassfish();
      mySecured = settings.isSecured();
      ADMIN_PORT = settings.getAdminPort();
      USERNAME = settings.getUsername();
      PASSWORD = settings.getPassword();
      PRESERVE = settings.isPreserve();
      VIRTUAL_SERVER = settings.getVirtualServer();
    }
  }

  public void writeExternal(final Element element) throws WriteExternalException {
    final GlassfishRemoteModelData settings = new GlassfishRemoteModelData();
    myTransportDelegate.writeToData(settings);
    settings.setUploadWithGlassfish(myUploadWithGlassfish);
    settings.setSecured(mySecured);
    settings.setAdminPort(ADMIN_PORT);
    settings.setUsername(USERNAME);
    settings.setPassword(PASSWORD);
    settings.setPreserve(PRESERVE);
    settings.setVirtualServer(VIRTUAL_SERVER);

    // The filter omits fields equal to the bean's initial values; an admin port of 4848 is not
    // written, and readExternal gets it back from the field initializer.
    final Element dataElement = XmlSerializer.serialize(settings, new SkipDefaultValuesSerializationFilters());
    element.addContent(dataElement);
  }

  public Object clone() throws CloneNotSupportedException {
    GlassfishRemoteModel result = (GlassfishRemoteModel)super.clone();
    // A cloned delegate, initialized against the copy, replaces the one carried over by
    // super.clone, so transport edits on the copy stay separate from this model.
    result.myTransportDelegate = ((SimpleRemoteServerModelDelegate)myTransportDelegate.clone()).init(result);
    return result;
  }


  /**
   * Serialized under the "data" tag read by readExternal; the field initializers are the defaults
   * that the skip-default filter compares against, so changing one changes what is written.
   */
  @Tag("data")
  public static class GlassfishRemoteModelData extends SimpleRemoteServerModelData {
    @Tag("username")
    private String myUsername = GlassfishServerModel.doGetDefaultUsername();

    @Tag("password")
    private String myPassword = GlassfishServerModel.doGetDefaultPassword();

    @Tag("preserve")
    private boolean myPreserve;

    @Tag("admin-port")
    private int myAdminPort = DEFAULT_ADMIN_PORT;

    @Tag("upload-with-glassfish")
    private boolean myUploadWithGlassfish = DEFAULT_UPLOAD_WITH_GLASSFISH;

    @Tag("secured")
    private boolean mySecured = DEFAULT_SECURED;

    @Tag("virtual-server")
    private String myVirtualServer;

    public int getAdminPort() {
      return myAdminPort;
    }

    public void setAdminPort(final int adminPort) {
      myAdminPort = adminPort;
    }

    public String getUsername() {
      return myUsername;
    }

    public void setUsername(final String username) {
      myUsername = username;
    }

    public String getPassword() {
      return myPassword;
    }

    public void setPassword(final String password) {
      myPassword = password;
    }

    public boolean isPreserve() {
      return myPreserve;
    }

    public void setPreserve(final boolean preserve) {
      myPreserve = preserve;
    }

    public boolean isUploadWithGlassfish() {
      return myUploadWithGlassfish;
    }

    public void setUploadWithGlassfish(final boolean uploadWithGlassfish) {
      myUploadWithGlassfish = uploadWithGlassfish;
    }

    public boolean isSecured() {
      return mySecured;
    }

    public void setSecured(final boolean secured) {
      mySecured = secured;
    }

    public String getVirtualServer() {
      return myVirtualServer;
    }

    public void setVirtualServer(final String virtualServer) {
      myVirtualServer = virtualServer;
    }
  }
}
