// Stand-in for the host's javac backend: its check wants a project JDK; its option helper writes the output directory and class path.
package com.intellij.compiler.impl.javaCompiler.javac;

import com.intellij.compiler.OutputParser;
import com.intellij.compiler.impl.javaCompiler.BackendCompiler;
import com.intellij.compiler.impl.javaCompiler.ModuleChunk;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.ProjectRootManager;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reduced javac backend: the check passes only when the project has an SDK, launching always
 * throws IOException, the parsers and configurable are null, and addCommandLineOptions writes only
 * -d and -classpath, ignoring its other arguments.
 */
public class JavacCompiler implements BackendCompiler {
  private final Project myProject;

  public JavacCompiler(Project project) {
    myProject = project;
  }

  public String getId() {
    return "Javac";
  }

  public String getPresentableName() {
    return "Javac";
  }

  public Configurable createConfigurable() {
    return null;
  }

  public Set<FileType> getCompilableFileTypes() {
    return Collections.emptySet();
  }

  public OutputParser createErrorParser(String outputPath, Process process) {
    return null;
  }

  public OutputParser createOutputParser(String outputPath) {
    return null;
  }

  public boolean checkCompiler(CompileScope scope) {
    return ProjectRootManager.getInstance(myProject).getProjectSdk() != null;
  }

  public Process launchProcess(ModuleChunk chunk, String outputDir, CompileContext compileContext) throws IOException {
    throw new IOException("javac is not part of this host");
  }

  public void compileFinished() {
  }

  public static void addCommandLineOptions(ModuleChunk chunk, List<String> commandLine, String outputPath, Sdk jdk, boolean version1_0,
                                           boolean version1_1, List<File> tempFiles, boolean addSourcePath, boolean useTempFile,
                                           boolean isAnnotationProcessingMode) {
    commandLine.add("-d");
    commandLine.add(outputPath);
    commandLine.add("-classpath");
    commandLine.add(chunk.getCompilationClasspath());
  }
}
