// Stand-in for the host's compiler settings: the Java compilers registered for the project (extension point com.intellij.java.compiler) and the chosen one.
package com.intellij.compiler;

import com.intellij.compiler.impl.javaCompiler.BackendCompiler;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.project.Project;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CompilerConfigurationImpl extends CompilerConfiguration {
  public static final String JAVA_COMPILER_EP = "com.intellij.java.compiler";
  private final Project myProject;
  private List<BackendCompiler> myCompilers;
  private BackendCompiler myDefaultCompiler;

  CompilerConfigurationImpl(Project project) {
    myProject = project;
  }

  public synchronized Collection<BackendCompiler> getRegisteredJavaCompilers() {
    if (myCompilers == null) {
      myCompilers = new ArrayList<>();
      for (Registration r : PluginDescriptors.of(JAVA_COMPILER_EP)) {
        // Only a HostProject yields compilers here; for any other project an empty list is cached
        // and returned, unlike the host, whose list also holds its built-in javac.
        Object compiler = myProject instanceof HostProject ? ((HostProject)myProject).instanceOf(r) : null;
        if (compiler instanceof BackendCompiler) myCompilers.add((BackendCompiler)compiler);
      }
    }
    return myCompilers;
  }

  public BackendCompiler getDefaultCompiler() {
    return myDefaultCompiler;
  }

  public void setDefaultCompiler(BackendCompiler compiler) {
    myDefaultCompiler = compiler;
  }
}
