/*
 * Runs one WebLogic compiler tool over an output folder or archive by starting a separate Java
 * process and waiting for it to exit. The BEA release chosen in the server's settings supplies
 * both the class path, from its lib folder, and the Java home; the command line is the same for
 * every tool, and only getMainClass differs. A nonzero exit becomes one error in the compile
 * context, and a zero exit reports nothing.
 */
package com.intellij.javaee.weblogic.ejbc;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.facet.JavaeeFacet;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.util.UrlCollector;
import com.intellij.javaee.oss.util.Version;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.beaInstallation.BeaVersion;
import com.intellij.javaee.weblogic.beaInstallation.WeblogicUtil;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompilerMessageCategory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.packaging.artifacts.Artifact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NonNls;

/**
 * Runs WebLogic's EJB compiler (weblogic.ejbc) over a facet's or an artifact's output, on the server's libraries and
 * the Java home of its release; a failure is reported into the compile context with the tool's output.
 */
public class EjbcRunner {
  public EjbcRunner(JavaeeFacet facet, Version version) {
  }

  public EjbcRunner(Artifact artifact, Project project, Version version) {
  }

  /**
   * Subclasses override this to run another tool on the same command line; the same name is also
   * used in the error message.
   */
  @NonNls
  protected String getMainClass() {
    return "weblogic.ejbc";
  }

  public void run(File output, CompileContext context, ApplicationServer server) throws ExecutionException {
    // Null where the BEA home lists no release of the chosen name; the library list then stays
    // empty.
    BeaVersion version = WeblogicUtil.getChosenVersion((JavaeePersistentData)server.getPersistentData());
    List<File> libraries = new ArrayList<File>();
    if (version != null) libraries.add(version.getLibDir());
    // The release's own Java home comes first, and the IDE's running JVM (java.home) is used only
    // where there is no release or it names no Java home.
    String javaHome = version != null && version.getJavaHome() != null ? version.getJavaHome() : System.getProperty("java.home");
    // The result is "<javaHome>/bin/java -cp <files joined by the platform path separator> <main
    // class> <output path>".
    GeneralCommandLine commandLine = new GeneralCommandLine(new File(javaHome, "bin/java").getPath(), "-cp",
                                                            StringUtil.join(new UrlCollector().collectFiles(libraries), File.pathSeparator),
                                                            getMainClass(), output.getPath());
    // Blocks until the tool exits and keeps its standard output and error in memory.
    ProcessOutput result = new CapturingProcessHandler(commandLine).runProcess();
    if (result.getExitCode() != 0) {
      // Standard output comes before standard error; where both are blank after trimming, the
      // message is only the bundle text with no trailing newline.
      String text = (result.getStdout() + result.getStderr()).trim();
      // The null file and -1 line and column leave the error attached to no source position.
      context.addMessage(CompilerMessageCategory.ERROR, WeblogicBundle.message("error.compiler.failed", getMainClass(), result.getExitCode()) +
                                                        (text.isEmpty() ? "" : "\n" + text), null, -1, -1);
    }
  }
}
