// Stand-in for the host's compile chunk: modules compiled together, their files, the sources filter (2: tests), the JDK and class path.
package com.intellij.compiler.impl.javaCompiler;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

/**
 * Holds the modules, files, sources filter, JDK and class path exactly as passed, with no checks,
 * so nulls pass through.
 */
public class ModuleChunk {
  public static final int SOURCES = 1;
  public static final int TEST_SOURCES = 2;
  private final Module[] myModules;
  private final List<VirtualFile> myFiles;
  private final int mySourcesFilter;
  private final Sdk myJdk;
  private final String myCompilationClasspath;

  public ModuleChunk(Module[] modules, List<VirtualFile> files, int sourcesFilter, Sdk jdk, String compilationClasspath) {
    myModules = modules;
    myFiles = files;
    mySourcesFilter = sourcesFilter;
    myJdk = jdk;
    myCompilationClasspath = compilationClasspath;
  }

  public Module[] getModules() {
    return myModules;
  }

  public List<VirtualFile> getFilesToCompile() {
    return myFiles;
  }

  public int getSourcesFilter() {
    return mySourcesFilter;
  }

  public Sdk getJdk() {
    return myJdk;
  }

  public String getCompilationClasspath() {
    return myCompilationClasspath;
  }
}
