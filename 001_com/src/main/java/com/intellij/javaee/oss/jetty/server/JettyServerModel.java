/*
 * Common base for Jetty server models. It holds the JNDI port, picks a version handler from the
 * server's version string, and validates the configuration. For persistence it copies settings
 * into a data bean that XmlSerializer writes under a data element. Subclasses supply the bean
 * class and the copying of their own fields to and from it. They also supply how deployed files
 * are copied and deleted.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.admin.JavaeeAdminClientImpl;
import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.jetty.admin.JettyAdminServerImpl;
import com.intellij.javaee.oss.jetty.version.JettyVersion6Handler;
import com.intellij.javaee.oss.jetty.version.JettyVersion741Handler;
import com.intellij.javaee.oss.jetty.version.JettyVersion7Handler;
import com.intellij.javaee.oss.jetty.version.JettyVersion9Handler;
import com.intellij.javaee.oss.jetty.version.JettyVersionHandler;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerModel;
import com.intellij.javaee.oss.util.Version;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.xmlb.SkipDefaultValuesSerializationFilters;
import com.intellij.util.xmlb.XmlSerializer;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jdom.Element;
import org.jetbrains.annotations.NonNls;

public abstract class JettyServerModel<T extends JettyModelData> extends JavaeeServerModel {
  /**
   * Each handler is one shared instance, returned by both getVersionHandler methods.
   */
  private static final JettyVersionHandler VERSION_6_HANDLER = new JettyVersion6Handler();
  private static final JettyVersionHandler VERSION_7_HANDLER = new JettyVersion7Handler();
  private static final JettyVersionHandler VERSION_741_HANDLER = new JettyVersion741Handler();
  private static final JettyVersionHandler VERSION_9_HANDLER = new JettyVersion9Handler();

  @NonNls protected static final String DATA_ELEMENT = "data";

  public static final int DEFAULT_JNDI_PORT = 1099;
  /**
   * A public field that JettyRunSettingsEditor sets directly; getServerPort reports it, and it
   * must be positive for checkConfiguration to pass.
   */
  public int JNDI_PORT = DEFAULT_JNDI_PORT;

  @NonNls private static final String JETTY_LOG_FILE_ID = "Jetty";

  protected String getLogFileId() {
    return JETTY_LOG_FILE_ID;
  }

  @NonNls
  protected String getDefaultUsername() {
    return doGetDefaultUsername();
  }

  @NonNls
  protected String getDefaultPassword() {
    return doGetDefaultPassword();
  }

  @NonNls
  protected static String doGetDefaultUsername() {
    return "";
  }

  @NonNls
  protected static String doGetDefaultPassword() {
    return "";
  }

  protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) throws Exception {
    return new JavaeeAdminClientImpl(new JettyAdminServerImpl(getVersionHandler()));
  }

  protected List<File> getLibraries() throws ExecutionException {
    final List<File> libraries = super.getLibraries();
    // Appends the home's lib folder to the base list, so that list must be mutable.
    libraries.add(getPathUnderHome("lib"));
    return libraries;
  }

  public int getServerPort() {
    return JNDI_PORT;
  }

  /**
   * Besides the port check, context paths must be unique among deployments that use the context
   * method; those using the default context root are skipped. Every deployment model is cast to
   * JettyDeploymentModel. E.g. two such deployments both set to /app raise an error naming /app.
   */
  public void checkConfiguration() throws RuntimeConfigurationException {
    super.checkConfiguration();
    if (JNDI_PORT <= 0) {
      throw new RuntimeConfigurationError(JettyBundle.getText("JettyServerModel.error.jmx"));
    }
    Set<String> contexts = new HashSet<String>();
    for (DeploymentModel deploymentModel : getCommonModel().getDeploymentModels()) {
      JettyDeploymentModel jettyDeploymentModel = (JettyDeploymentModel)deploymentModel;
      if (jettyDeploymentModel.getDeploymentMethod() instanceof JettyContextDeploymentMethod) {
        if (!jettyDeploymentModel.isDefaultContextRoot()) {
          String contextPath = jettyDeploymentModel.getContextRoot();
          if (!contexts.add(contextPath)) {
            throw new RuntimeConfigurationError(JavaeeBundle.getText("JettyServerModel.error.duplicate.context.path.text", contextPath));
          }
        }
      }
    }
  }

  /**
   * Without a data child, the element is read the base class's way. Otherwise the bean fills the
   * subclass fields and then the JNDI port, and a null bean leaves everything unchanged.
   */
  public void readExternal(final Element element) throws InvalidDataException {
    final Element dataElement = element.getChild(DATA_ELEMENT);
    if (dataElement == null) {
      super.readExternal(element);
    }
    else {
      final T settings = XmlSerializer.deserialize(dataElement, getDataClass());
      if (settings == null) return;

      readFromData(settings);
      JNDI_PORT = settings.getJndiPort();
    }
  }

  /**
   * Subclass fields and the port go into a fresh bean; values equal to the bean's defaults are
   * left out of the XML.
   */
  public void writeExternal(final Element element) throws WriteExternalException {
    final T settings = createData();
    writeToData(settings);
    settings.setJndiPort(JNDI_PORT);
    final Element dataElement = XmlSerializer.serialize(settings, new SkipDefaultValuesSerializationFilters());
    element.addContent(dataElement);
  }

  /**
   * Major 9 and above gets the 9 handler, and 6 and below gets the 6 handler. Versions 7.0 up to
   * 7.4.0 get the 7 handler, and everything else gets the 7.4.1 handler. E.g. 7.4.0 maps to the 7
   * handler, while 7.4.1, 7.5 and 8.1 map to the 7.4.1 handler.
   */
  public static JettyVersionHandler getVersionHandler(String versionText) {
    final Version version = new Version(versionText);
    if (version.getMajor() >= 9) {
      return VERSION_9_HANDLER;
    }
    else if (version.getMajor() <= 6) {
      return VERSION_6_HANDLER;
    }
    else if (version.getMajor() == 7 && (version.getMinor() < 4 || version.getMinor() == 4 && version.getMicro() < 1)) {
      return VERSION_7_HANDLER;
    }
    return VERSION_741_HANDLER;
  }

  public JettyVersionHandler getVersionHandler() {
    return getVersionHandler(getVersion());
  }

  public abstract boolean transferFile(File webAppFile, JettyDeployTarget deployTarget);
  public abstract boolean deleteFile(File webAppFile, JettyDeployTarget deployTarget);
  protected abstract Class<T> getDataClass();
  protected abstract T createData();
  protected abstract void readFromData(T settings);
  protected abstract void writeToData(T settings);
}
