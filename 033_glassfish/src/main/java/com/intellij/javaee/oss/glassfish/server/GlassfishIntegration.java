/*
 * Describes the GlassFish server to the IDE's Java EE integration. It registers the four sun-*.xml
 * descriptors against their root interfaces and reads a home's version from the manifest of a
 * known jar. It also creates the persistent data, deployment models and deployment editors the
 * framework asks for. Other classes reach it, and through it the descriptors manager, by looking
 * it up from the integrations manager with getInstance().
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.oss.glassfish.GlassfishBundle;
import com.intellij.javaee.oss.glassfish.model.GlassfishAppRoot;
import com.intellij.javaee.oss.glassfish.model.GlassfishCmpRoot;
import com.intellij.javaee.oss.glassfish.model.GlassfishEjbRoot;
import com.intellij.javaee.oss.glassfish.model.GlassfishWebRoot;
import com.intellij.javaee.oss.server.JavaeeIntegration;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.SettingsEditor;

import java.io.File;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

import org.jetbrains.annotations.NonNls;

/**
 * The GlassFish application server integration: a home's version is that of its main jar (modules/glassfish.jar of
 * GlassFish 3 and later, under the home or its glassfish folder; lib/appserv-rt.jar of GlassFish 2); its descriptors
 * are the sun-*.xml files; each deployment may give its own context root.
 */
public class GlassfishIntegration extends JavaeeIntegration {
  /**
   * Tried in this order: a home with a glassfish subfolder, then a home that is itself the
   * glassfish folder, then the older lib jar. The first jar that yields a version decides.
   */
  @NonNls private static final String[] VERSION_JARS = {"glassfish/modules/glassfish.jar", "modules/glassfish.jar", "lib/appserv-rt.jar"};

  /**
   * Looked up by class from the integrations manager on every call.
   */
  public static GlassfishIntegration getInstance() {
    return AppServerIntegrationsManager.getInstance().getIntegration(GlassfishIntegration.class);
  }

  public String getName() {
    return GlassfishBundle.getText("GlassfishIntegration.name");
  }

  protected void collectDescriptors(JavaeeDescriptorsManager descriptorsManager) {
    // Each file name is paired with the root interface that GlassfishDomFileDescription maps to a
    // root tag; GlassfishUtil.getWebRoot reads the sun-web.xml entry.
    descriptorsManager.addItem(GlassfishAppRoot.class, "sun-application.xml");
    descriptorsManager.addItem(GlassfishEjbRoot.class, "sun-ejb-jar.xml");
    descriptorsManager.addItem(GlassfishCmpRoot.class, "sun-cmp-mappings.xml");
    descriptorsManager.addItem(GlassfishWebRoot.class, "sun-web.xml");
  }

  /** The Bundle-Version (else Implementation-Version) of the first main jar the home has. */
  protected String getServerVersion(String home) throws Exception {
    for (String path : VERSION_JARS) {
      File file = new File(home, path);
      // Absent paths are skipped, so a home needs to hold only one of the jars.
      if (!file.isFile()) continue;
      // try-with-resources closes the jar even when reading it throws; such an exception leaves
      // the method rather than trying the next path.
      try (JarFile jar = new JarFile(file)) {
        // A jar without a manifest gets empty attributes, so both lookups return null and the loop
        // moves on to the next path.
        Attributes attributes = jar.getManifest() == null ? new Attributes() : jar.getManifest().getMainAttributes();
        String version = attributes.getValue("Bundle-Version");
        // Example: a manifest whose only version entry is Implementation-Version 2.1 yields 2.1.
        if (version == null) version = attributes.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
        if (version != null) return version;
      }
    }
    // Reached when no listed jar exists or none names a version; the message gets the home as its
    // argument.
    throw new Exception(GlassfishBundle.getText("GlassfishIntegration.error.no.version", home));
  }

  public ApplicationServerPersistentData createPersistentData() {
    return new JavaeePersistentData();
  }

  public DeploymentModel createNewDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    // Each deployment gets a model that carries its own context root, edited by the editor below.
    return new GlassfishDeploymentModel(commonModel, source);
  }

  public SettingsEditor<DeploymentModel> createAdditionalDeploymentSettingsEditor(CommonModel commonModel, DeploymentSource source) {
    return new GlassfishDeploymentEditor(commonModel, source);
  }
}
