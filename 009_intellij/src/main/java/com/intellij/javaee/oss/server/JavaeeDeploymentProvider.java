package com.intellij.javaee.oss.server;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.ExternalFileDeploymentProvider;
import com.intellij.javaee.deployment.JavaeeDeploymentUtil;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.ui.packaging.ExplodedWarArtifactType;
import com.intellij.javaee.ui.packaging.JavaeeArtifactTypeBase;
import com.intellij.javaee.ui.packaging.WarArtifactType;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.ArtifactType;

import java.util.Arrays;
import java.util.Collection;

/**
 * Deploys web applications to a server of an open-source integration through its server instance, which deploys,
 * undeploys and reports statuses through the server's admin.
 */
public class JavaeeDeploymentProvider implements DeploymentProvider {
  private final boolean mySupportArchivesOnly;

  public JavaeeDeploymentProvider() {
    this(false);
  }

  /** A provider that supports archives only takes no exploded applications. */
  public JavaeeDeploymentProvider(boolean supportArchivesOnly) {
    mySupportArchivesOnly = supportArchivesOnly;
  }

  public void doDeploy(Project project, J2EEServerInstance serverInstance, DeploymentModel model) {
    ((JavaeeServerInstance)serverInstance).deploy(model);
  }

  public void startUndeploy(J2EEServerInstance serverInstance, DeploymentModel model) {
    ((JavaeeServerInstance)serverInstance).undeploy(model);
  }

  /** An exploded application's resources change in place. */
  public boolean isResourcesReloadingSupported(CommonModel commonModel, ArtifactType artifactType) {
    return artifactType instanceof JavaeeArtifactTypeBase && !((JavaeeArtifactTypeBase)artifactType).isArchive();
  }

  /** Web archives and, unless the provider supports archives only, exploded web applications (folders). */
  public ExternalFileDeploymentProvider getExternalFileDeploymentProvider() {
    return JavaeeDeploymentUtil.getInstance().createExternalFileDeploymentProvider(!mySupportArchivesOnly, "war");
  }

  public Collection<? extends ArtifactType> getSupportedArtifactTypes() {
    return mySupportArchivesOnly ? Arrays.asList(WarArtifactType.getInstance())
                                 : Arrays.asList(WarArtifactType.getInstance(), ExplodedWarArtifactType.getInstance());
  }
}
