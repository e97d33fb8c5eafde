/*
 * Checks a Java EE facet or an artifact during a build by running one of two WebLogic compilers on
 * its output. The choice between the appc runner and the ejbc runner is fixed at construction by
 * the useAppc flag, and the display name is picked to match. Each validate call builds a new
 * runner for its input and runs it against the configured server, passing on any
 * ExecutionException the runner throws.
 */
package com.intellij.javaee.weblogic.build;

import com.intellij.execution.ExecutionException;
import com.intellij.javaee.appServerIntegrations.AppServerSpecificValidator;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.util.Version;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.ejbc.AppcRunner;
import com.intellij.javaee.weblogic.ejbc.EjbcRunner;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class WebLogicServerValidator extends AppServerSpecificValidator {
  private final Project myProject;
  private final ApplicationServer myServer;
  private final Version myVersion;
  /**
   * True selects AppcRunner, a subclass of EjbcRunner; false selects EjbcRunner itself.
   */
  private final boolean myUseAppc;
  /**
   * Resolved once from the message bundle so getDisplayName always matches the runner the validate
   * methods use.
   */
  private final String myDisplayName;

  public WebLogicServerValidator(@NotNull final Project project,
                                 final ApplicationServer server,
                                 final Version version,
                                 final boolean useAppc) {
    myProject = project;
    myServer = server;
    myVersion = version;
    myUseAppc = useAppc;
    myDisplayName = useAppc ? WeblogicBundle.message("weblogic.appc.name") : WeblogicBundle.message("weblogic.ejbc.name");
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  public void validate(final JavaeeFacet javaeeFacet, final File output, final CompileContext context) throws ExecutionException {
    // The facet form gets the project from the facet, so myProject is only used by the artifact
    // form below.
    EjbcRunner runner;
    if (myUseAppc) {
      runner = new AppcRunner(javaeeFacet, myVersion);
    }
    else {
      runner = new EjbcRunner(javaeeFacet, myVersion);
    }
    runner.run(output, context, myServer);
  }

  public void validate(final Artifact artifact, final File output, final CompileContext context) throws ExecutionException {
    EjbcRunner runner;
    if (myUseAppc) {
      // The artifact form needs the project passed in explicitly.
      runner = new AppcRunner(artifact, myProject, myVersion);
    }
    else {
      runner = new EjbcRunner(artifact, myProject, myVersion);
    }
    runner.run(output, context, myServer);
  }
}
