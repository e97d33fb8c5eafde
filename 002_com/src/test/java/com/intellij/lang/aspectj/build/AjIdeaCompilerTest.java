/*
 * Tests the AspectJ compiler in the host by launching the fake ajc jar from FakeAjc, which echoes
 * its arguments and the lines of its @-file. setUp picks the registered AjIdeaCompiler and points
 * the project settings at that jar. setJdk gives the project an SDK whose tools path is the same
 * jar and whose VM is the JVM running the tests. compile launches one chunk, captures stdout and
 * returns the option-file lines for the tests to check.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.compiler.CompilerConfiguration;
import com.intellij.compiler.CompilerConfigurationImpl;
import com.intellij.compiler.impl.javaCompiler.ModuleChunk;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.idea.HostProject;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.TestModule;
import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaCompilerSettings;
import com.intellij.lang.aspectj.facet.AjFacetConfiguration;
import com.intellij.lang.aspectj.facet.AjFacetType;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.projectRoots.JavaSdkType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.projectRoots.SdkTypeId;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AjIdeaCompilerTest {
  @TempDir Path dir;
  private HostProject project;
  private AjIdeaCompiler compiler;
  private AjCompilerSettings settings;
  private Path ajc;
  private TestModule module;

  @BeforeEach
  void setUp() throws Exception {
    project = new HostProject("p", dir.toString());
    module = new TestModule("m", project);
    // Filters by type instead of taking the first registered compiler, so the other registered
    // compilers do not matter here.
    compiler = (AjIdeaCompiler)((CompilerConfigurationImpl)CompilerConfiguration.getInstance(project)).getRegisteredJavaCompilers()
      .stream().filter(c -> c instanceof AjIdeaCompiler).findFirst().orElseThrow();
    settings = AjIdeaCompilerSettings.getSettings(project);
    ajc = FakeAjc.compile(dir);
    settings.ajcPath = ajc.toString();
  }

  private void setJdk() {
    JavaSdkType type = new JavaSdkType() {
      public String getToolsPath(Sdk sdk) { return ajc.toString(); }
      public String getVMExecutablePath(Sdk sdk) { return Path.of(System.getProperty("java.home"), "bin", "java").toString(); }
    };
    ProjectRootManager.getInstance(project).setProjectSdk(new Sdk() {
      public SdkTypeId getSdkType() { return type; }
    });
  }

  /**
   * The chunk has one source, A.java, and the class path "/lib/a.jar", and the context asks for a
   * rebuild.
   */
  private List<String> compile(Module m) throws Exception {
    Path src = Files.writeString(dir.resolve("A.java"), "class A {}");
    ModuleChunk chunk = new ModuleChunk(new Module[]{m}, List.of(LocalFileSystem.getInstance().findFileByIoFile(src.toFile())),
                                        ModuleChunk.SOURCES, null, "/lib/a.jar");
    CompileContext context = new CompileContext() {
      public boolean isRebuild() { return true; }
      public ProgressIndicator getProgressIndicator() { return new EmptyProgressIndicator(); }
    };
    Process process = compiler.launchProcess(chunk, dir.resolve("out").toString(), context);
    List<String> lines = new CapturingProcessHandler(process).runProcess(30000).getStdout().lines().toList();
    compiler.compileFinished();
    // The fake ajc echoes each argument as "arg ...", so these checks show that ajc gets -verbose
    // first and an argument file second.
    assertEquals("arg -verbose", lines.get(0));
    assertTrue(lines.get(1).startsWith("arg @"), lines.toString());
    // Keeps only the argument file's lines, with the "opt " prefix cut off.
    return lines.stream().filter(l -> l.startsWith("opt ")).map(l -> l.substring(4)).toList();
  }

  @Test
  void launchesAjcInItsOwnJvmWithTheOptionsInAnArgumentFile() throws Exception {
    setJdk();
    // Of the user's parameters only -Xlint reaches the argument file: -verbose is already passed
    // on the command line and -target 1.5 is dropped. The heap size does not appear among ajc's
    // arguments.
    settings.cmdLineParams = "-Xlint -verbose -target 1.5";
    settings.heapSize = "64";
    String out = dir.resolve("out").toString();
    // Expected order: user options, -g, the output directory, a class path made of the chunk's
    // entries plus the ajc jar, -aspectpath with /lib/a.jar, then the sources.
    assertEquals(List.of("-Xlint", "-g", "-d", out, "-classpath", "/lib/a.jar" + File.pathSeparator + ajc, "-aspectpath", "/lib/a.jar",
                         dir.resolve("A.java").toString()), compile(module));
  }

  @Test
  void aModuleOverridingTheAspectPathWithNothingGetsNoAspectPath() throws Exception {
    setJdk();
    AjFacetType type = FacetType.findInstance(AjFacetType.class);
    AjFacetConfiguration configuration = type.createDefaultConfiguration();
    // Turning the override on without adding any aspect path entries removes -aspectpath
    // altogether.
    configuration.getState().overrideAspectPath = true;
    FacetManager.getInstance(module).addFacet(type.createFacet(module, "AspectJ", configuration, null));
    assertFalse(compile(module).contains("-aspectpath"));
  }

  @Test
  void testsTheCompilerWithVersionAndReportsAFailingStart() throws Exception {
    setJdk();
    // With a JDK set and heap "64", asking the jar for its version returns the line the fake
    // prints for -version.
    assertEquals("AspectJ Compiler 1.9.27 (fake)", AjIdeaCompiler.testCompiler(project, ajc.toString(), "64"));
    IOException e = assertThrows(IOException.class, () -> AjIdeaCompiler.testCompiler(project, ajc.toString(), "x"));
    // The heap value is wrapped as -Xmx<value>m, so "x" becomes -Xmxxm. The JVM refuses that
    // option, and the error text includes it.
    assertTrue(e.getMessage().contains("-Xmxxm"), e.getMessage());
  }

  @Test
  void refusesToStartWithoutAJdkOrWithoutJavacToDelegateTo() {
    // No project SDK is set in this test, so checking the compiler fails with the bundle's no-JDK
    // message.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> AjIdeaCompiler.testCompiler(project, ajc.toString(), ""));
    assertEquals(AspectJBundle.message("compiler.ajc.no.jdk"), e.getMessage());
    settings.delegateToJavac = true;
    ModuleChunk chunk = new ModuleChunk(new Module[]{module}, List.of(), ModuleChunk.SOURCES, null, "");
    // With delegation to javac switched on and still no JDK, launching fails with an IOException
    // instead.
    assertThrows(IOException.class, () -> compiler.launchProcess(chunk, "out", new CompileContext() {}));
  }

  @Test
  void checksTheAjcJarBeforeCompiling() {
    CompileScope scope = new CompileScope() {
      public Module[] getAffectedModules() { return new Module[]{module}; }
    };
    // A scope built without overriding anything passes the check even before a JDK is set.
    assertTrue(compiler.checkCompiler(new CompileScope() {}));
    settings.ajcPath = dir.resolve("missing.jar").toString();
    // A missing ajc jar fails the check for a scope that names the module.
    assertFalse(compiler.checkCompiler(scope));
    settings.ajcPath = ajc.toString();
    setJdk();
    assertTrue(compiler.checkCompiler(scope));
  }
}
