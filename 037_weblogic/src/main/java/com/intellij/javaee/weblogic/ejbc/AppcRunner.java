package com.intellij.javaee.weblogic.ejbc;

import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.util.Version;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import org.jetbrains.annotations.NonNls;

/**
 * Runs WebLogic's application compiler (weblogic.appc, from 8.1), which checks and compiles any Java EE module.
 */
public class AppcRunner extends EjbcRunner {
  public AppcRunner(JavaeeFacet facet, Version version) {
    super(facet, version);
  }

  public AppcRunner(Artifact artifact, Project project, Version version) {
    super(artifact, project, version);
  }

  @NonNls
  protected String getMainClass() {
    return "weblogic.appc";
  }
}
