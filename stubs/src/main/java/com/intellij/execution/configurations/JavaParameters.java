// Stand-in for the host's Java start parameters: builds the java command line and starts it as a local process (in its working directory).
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.util.PathsList;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JavaParameters {
  /** configureByModule: the module's JDK, output and libraries. */
  public static final int JDK_AND_CLASSES = 3;
  private final PathsList myClassPath = new PathsList();
  private final ParametersList myVMParameters = new ParametersList();
  private final ParametersList myProgramParameters = new ParametersList();
  private String myMainClass;
  private Sdk myJdk;
  private String myWorkingDirectory;

  public void setMainClass(String mainClass) {
    myMainClass = mainClass;
  }

  public void setJdk(Sdk jdk) {
    myJdk = jdk;
  }

  /** The folder the process starts in; null for this one's. */
  public void setWorkingDirectory(String workingDirectory) {
    myWorkingDirectory = workingDirectory;
  }

  public void setWorkingDirectory(File workingDirectory) {
    myWorkingDirectory = workingDirectory.getPath();
  }

  public String getWorkingDirectory() {
    return myWorkingDirectory;
  }

  public Sdk getJdk() {
    return myJdk;
  }

  public PathsList getClassPath() {
    return myClassPath;
  }

  public ParametersList getVMParametersList() {
    return myVMParameters;
  }

  public ParametersList getProgramParametersList() {
    return myProgramParameters;
  }

  public void setUseDynamicClasspath(boolean useDynamicClasspath) {
  }

  /** java [vm parameters] -cp classpath main [program parameters], with the JDK's java or, without a JDK, this JVM's. */
  public List<String> toCommandLine() {
    String home = myJdk != null && myJdk.getHomePath() != null ? myJdk.getHomePath() : System.getProperty("java.home");
    List<String> command = new ArrayList<>();
    command.add(home + File.separator + "bin" + File.separator + "java");
    command.addAll(myVMParameters.getList());
    command.add("-cp");
    command.add(myClassPath.getPathsString());
    command.add(myMainClass);
    command.addAll(myProgramParameters.getList());
    return command;
  }

  public OSProcessHandler createOSProcessHandler() throws ExecutionException {
    try {
      ProcessBuilder builder = new ProcessBuilder(toCommandLine());
      if (myWorkingDirectory != null) builder.directory(new File(myWorkingDirectory));
      return new OSProcessHandler(builder.start(), String.join(" ", toCommandLine()));
    }
    catch (IOException e) {
      throw new ExecutionException(e);
    }
  }

  /** Adds the module's production output and the class roots of its libraries to the class path (the stand-in's modules have no JDK). */
  public void configureByModule(com.intellij.openapi.module.Module module, int classPathType) {
    com.intellij.openapi.roots.CompilerModuleExtension extension = com.intellij.openapi.roots.CompilerModuleExtension.getInstance(module);
    if (extension.getCompilerOutputUrl() != null) myClassPath.add(com.intellij.openapi.vfs.VfsUtilCore.urlToPath(extension.getCompilerOutputUrl()));
    for (String url : com.intellij.openapi.roots.ModuleRootManager.getInstance(module).getModuleLibraryUrls()) {
      String path = com.intellij.openapi.vfs.VfsUtilCore.urlToPath(url);
      myClassPath.add(path.endsWith("!/") ? path.substring(0, path.length() - 2) : path);
    }
  }
}
