/*
 * Chooses a WebLogic build validator, or none, based on the server's configured major version.
 * From version 8 on, every facet or artifact gets a validator that runs appc. Below 8, only EJB
 * facets and EJB application artifacts get one, and it runs ejbc. Anything else returns null.
 */
package com.intellij.javaee.weblogic.build;

import com.intellij.javaee.appServerIntegrations.AppServerSpecificValidator;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.artifact.JavaeeArtifactUtil;
import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.util.Version;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.ArtifactType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WebLogicValidatorsFactory {
  private WebLogicValidatorsFactory() {
  }

  private static Version getVersion(@NotNull final ApplicationServer server) {
    // Assumes the server's persistent data is a JavaeePersistentData; any other type fails with a
    // ClassCastException.
    final JavaeePersistentData data = (JavaeePersistentData) server.getPersistentData();
    return new Version(data.VERSION);
  }

  @Nullable
  public static AppServerSpecificValidator createValidator(final JavaeeFacet javaeeFacet, @NotNull final ApplicationServer server) {
    final Version version = getVersion(server);
    final Project project = javaeeFacet.getModule().getProject();
    // For example, version 10.3 has major 10 and gets appc for any facet, while 7.0 with a web
    // facet falls through and returns null.
    if (version.getMajor() >= 8) {
      return new WebLogicServerValidator(project, server, version, true);
    }
    else if (EjbFacet.ID.equals(javaeeFacet.getTypeId())) {
      return new WebLogicServerValidator(project, server, version, false);
    }
    return null;
  }

  @Nullable
  public static AppServerSpecificValidator createValidator(@NotNull final ApplicationServer server, final ArtifactType artifactType, final Project project) {
    final Version version = getVersion(server);
    if (version.getMajor() >= 8) {
      return new WebLogicServerValidator(project, server, version, true);
    }
    else if (JavaeeArtifactUtil.getInstance().isEjbApplication(artifactType)) {
      return new WebLogicServerValidator(project, server, version, false);
    }
    return null;
  }
}
