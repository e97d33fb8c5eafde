/*
 * Plugs WebLogic into the IDE's Java EE server framework by filling in the hooks of
 * JavaeeIntegration. Many methods hand out a fresh WebLogic-specific object: the deployment
 * provider and model, the settings editor, the data-source provider, the server helper and the
 * validators. Others give fixed answers such as null or true, or have empty bodies. The server
 * version and library locations come either from a WeblogicInstallationWrapper built for a path or
 * from the BeaVersion chosen in the persistent data.
 */
package com.intellij.javaee.weblogic.appServerIntegration;

import com.intellij.icons.AllIcons;
import com.intellij.javaee.appServerIntegrations.AppServerSpecificValidator;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.dataSource.DataSourceProvider;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.oss.server.JavaeeIntegration;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.server.JavaeeServerHelper;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.applicationServer.WeblogicApplicationServerHelper;
import com.intellij.javaee.weblogic.applicationServer.WeblogicDeploymentSettingsEditor;
import com.intellij.javaee.weblogic.beaInstallation.BeaVersion;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicInstallationWrapper;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicUtil;
import com.intellij.javaee.weblogic.build.WebLogicValidatorsFactory;
import com.intellij.javaee.weblogic.dataSource.WeblogicDataSourceProviderImpl;
import com.intellij.javaee.weblogic.runDebug.deployment.WLDeploymentModel;
import com.intellij.javaee.weblogic.runDebug.deployment.WeblogicDeploymentProvider;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.packaging.artifacts.ArtifactType;
import com.intellij.util.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WeblogicIntegration extends JavaeeIntegration {

  /**
   * Looks up the registered instance through AppServerIntegrationsManager rather than constructing
   * one.
   */
  public static WeblogicIntegration getInstance() {
    return AppServerIntegrationsManager.getInstance().getIntegration(WeblogicIntegration.class);
  }

  @NotNull
  @Override
  public Icon getIcon() {
    return AllIcons.Providers.Oracle;
  }

  @NotNull
  @Override
  public Icon getBigIcon() {
    return AllIcons.Providers.Oracle;
  }

  /**
   * The flag is inverted: a hosted server gets a provider built with false, and any other gets one
   * built with true.
   */
  public DeploymentProvider getDeploymentProvider(boolean isHosted) {
    return new WeblogicDeploymentProvider(!isHosted);
  }

  /**
   * Registers no descriptors.
   */
  protected void collectDescriptors(final JavaeeDescriptorsManager descriptorsManager) {

  }

  @NotNull     
  public String getName() {
    return WeblogicBundle.message("weblogic.integration.presentable.name");
  }

  /**
   * No name or version is read from templates, so both lookups give null.
   */
  public String getNameFromTemplate(String path) throws Exception {
    return null;
  }

  public String getVersionFromTemplate(String path) throws Exception {
    return null;
  }

  @NotNull
  protected String getServerVersion(String path) throws Exception {
    // The path must pass the wrapper's validity check, otherwise an Exception is thrown with a
    // bundle message naming the path.
    WeblogicInstallationWrapper wrapper = new WeblogicInstallationWrapper(path);
    if (!wrapper.isValid()) {
      throw new Exception(WeblogicBundle.message("message.text.weblogic.server.configuration.directory.is.not.bea.home", path));
    }

    // Joins every version's name with a comma and space, so versions named A and B give "A, B" and
    // no versions give an empty string.
    List<String> versionNames = new ArrayList<String>();
    for (BeaVersion beaVersion : wrapper.getVersions()) {
      versionNames.add(beaVersion.getName());
    }
    return StringUtil.join(versionNames, ", ");

  }

  /**
   * Accepts any path and name without checking them.
   */
  protected void checkValidServerHome(String path, String name) throws Exception {

  }

  protected boolean allLibrariesFound(Collection<String> jarNames, Function<String, String> pathToFileName) {
    // Reports the libraries as found whatever jar names are asked for.
    return true;
  }

  protected void addLibraryLocations(JavaeePersistentData data, List<File> libs) {
    // Adds only the lib directory of the chosen version, and leaves the list unchanged when no
    // version is chosen.
    BeaVersion beaVersion = WeblogicUtil.getChosenVersion(data);

    if (beaVersion == null) {
      return;
    }

    libs.add(beaVersion.getLibDir());
  }

  protected void addLibraryLocations(String path, List<File> libs) {
    // The path-only overload is not supported, so library locations come only from the
    // persistent-data overload above.
    throw new UnsupportedOperationException();
  }

  public String getContextRoot(JavaeeFacet facet) {
    // No WebLogic-specific context root is supplied for a facet.
    return null;
  }

  /**
   * The choice of validator is left to WebLogicValidatorsFactory, and the result may be null.
   */
  @Nullable
  public AppServerSpecificValidator getAppServerSpecificValidator(@NotNull JavaeeFacet facet, @NotNull ApplicationServer server) {
    return WebLogicValidatorsFactory.createValidator(facet, server);
  }

  /**
   * Same delegation, keyed by artifact type and project instead of by facet.
   */
  public AppServerSpecificValidator getAppServerSpecificValidator(@NotNull ApplicationServer server, ArtifactType artifactType, @NotNull Project project) {
    return WebLogicValidatorsFactory.createValidator(server, artifactType, project);
  }

  /**
   * Each call to this method and the three below returns a new provider, editor, model or helper,
   * and none of them caches its result.
   */
  public DataSourceProvider getDataSourceProvider() {
    return new WeblogicDataSourceProviderImpl();
  }

  public SettingsEditor<DeploymentModel> createAdditionalDeploymentSettingsEditor(final CommonModel model, DeploymentSource deploymentSource) {
    return new WeblogicDeploymentSettingsEditor(model, deploymentSource);
  }

  public DeploymentModel createNewDeploymentModel(final CommonModel model,
                                                           final DeploymentSource deploymentSource) {
    return new WLDeploymentModel(model, deploymentSource);
  }

  protected JavaeeServerHelper createServerHelper() {
    return new WeblogicApplicationServerHelper();
  }
}
