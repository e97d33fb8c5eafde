/*
 * Configures deployment for the JBoss server integration. It offers two deployment methods,
 * staging and native, and adds plain JAR artifacts to the types the base provider supports. For
 * external files, it merges the base provider's rules with a second provider built from the
 * JBoss-specific extensions. It also reports that deployment order matters and that deployments
 * must be undeployed on disconnect.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.deployment.DeploymentMethod;
import com.intellij.javaee.deployment.ExternalFileDeploymentProvider;
import com.intellij.javaee.deployment.JavaeeDeploymentUtil;
import com.intellij.javaee.oss.jboss.JBossBundle;
import com.intellij.javaee.oss.server.JavaeeDeploymentProvider;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.packaging.artifacts.ArtifactType;
import com.intellij.packaging.impl.artifacts.JarArtifactType;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JBossDeploymentProvider extends JavaeeDeploymentProvider {
  private final static Logger LOG = Logger.getInstance("#" + JBossDeploymentProvider.class.getName());

  /**
   * Both methods are built with the same two boolean flags and differ only in their display text.
   */
  public final static DeploymentMethod STAGING = new DeploymentMethod(JBossBundle.getText("JBossDeploymentProvider.method.staging"), false, true);
  public final static DeploymentMethod NATIVE = new DeploymentMethod(JBossBundle.getText("JBossDeploymentProvider.method.native"), false, true);

  private final static DeploymentMethod[] ourDeploymentMethods = new DeploymentMethod[] {STAGING, NATIVE};

  public DeploymentMethod[] getAvailableMethods() {
    return ourDeploymentMethods;
  }

  public Collection<? extends ArtifactType> getSupportedArtifactTypes() {
    final List<ArtifactType> result = new ArrayList<ArtifactType>();
    // Copies the base types into a new list first, so the JAR type is appended without modifying
    // the collection returned by the superclass.
    result.addAll(super.getSupportedArtifactTypes());
    result.add(JarArtifactType.getInstance());
    return result;
  }

  public ExternalFileDeploymentProvider getExternalFileDeploymentProvider() {
    final ExternalFileDeploymentProvider commonProvider = super.getExternalFileDeploymentProvider();

    // The merged provider below dereferences commonProvider on every call, so a null from the
    // superclass is flagged here rather than failing later inside the filter.
    LOG.assertTrue(commonProvider != null);

    // This second provider covers the JBoss-specific extensions. The combined filter accepts a
    // file if either filter does, so a .sar file passes through the specific filter even when the
    // common one rejects it.
    final ExternalFileDeploymentProvider specificProvider = JavaeeDeploymentUtil
        .getInstance().createExternalFileDeploymentProvider(true, JBossExtensions.SPECIFIC_EXTENSIONS);
    final FileFilter resultFileFilter = new FileFilter() {
      public boolean accept(File pathname) {
        return commonProvider.getDeployableFileFilter().accept(pathname) || specificProvider.getDeployableFileFilter().accept(pathname);
      }
    };

    return new ExternalFileDeploymentProvider() {
      // Directories follow the same either-provider rule as the file filter.
      public boolean isDirectoriesAllowed() {
        return commonProvider.isDirectoriesAllowed() || specificProvider.isDirectoriesAllowed();
      }

      @NotNull
      public FileFilter getDeployableFileFilter() {
        return resultFileFilter;
      }
    };
  }

  public boolean isDeployOrderMatter() {
    return true;
  }

  public boolean isNeedUndeployOnDisconnect() {
    return true;
  }
}
