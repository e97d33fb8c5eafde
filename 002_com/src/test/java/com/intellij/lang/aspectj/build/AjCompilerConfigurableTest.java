/*
 * Tests the AspectJ compiler settings in the host: the settings page's round trip through reset,
 * isModified and apply, the loading of saved state into the live settings object, and the choice
 * of the ajc jar for the build process's class path. Each test works on a HostProject whose
 * services hand out the settings object being checked.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.compiler.CompilerConfiguration;
import com.intellij.compiler.CompilerConfigurationImpl;
import com.intellij.compiler.server.CompileServerPathProvider;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.aspectj.build.config.AjCompileServerPathProvider;
import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaCompilerSettings;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.options.Configurable;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AjCompilerConfigurableTest {
  @TempDir Path dir;
  private final HostProject project = new HostProject("p", "/p");

  @Test
  void theSettingsPageShowsAndWritesTheProjectsAjcSettings() throws Exception {
    // Takes the first registered Java compiler and casts it, so this test relies on the AspectJ
    // compiler being registered first.
    AjIdeaCompiler compiler = (AjIdeaCompiler)((CompilerConfigurationImpl)CompilerConfiguration.getInstance(project))
      .getRegisteredJavaCompilers().iterator().next();
    AjCompilerSettings settings = AjIdeaCompilerSettings.getSettings(project);
    settings.ajcPath = "/opt/aj/aspectjtools.jar";
    settings.cmdLineParams = "-Xlint";
    settings.delegateToJavac = true;

    // Reset loads the page from the settings as they stand, -Xlint with the existing heap size, so
    // right after it the page is not modified.
    Configurable page = compiler.createConfigurable();
    assertNotNull(page.createComponent());
    page.reset();
    assertFalse(page.isModified());
    // Changing the settings behind the page makes it differ from them. apply then writes the
    // page's values back, which undoes both edits while the untouched fields keep their values.
    settings.cmdLineParams = "-showWeaveInfo";
    settings.heapSize = "512";
    assertTrue(page.isModified());
    page.apply();
    assertEquals("-Xlint", settings.cmdLineParams);
    assertEquals("", settings.heapSize);
    assertEquals("/opt/aj/aspectjtools.jar", settings.ajcPath);
    assertTrue(settings.delegateToJavac);
    assertFalse(page.isModified());
  }

  @Test
  void loadedStateGoesIntoTheSettingsObjectAlreadyHandedOut() {
    // Taken before loadState to check that loading copies into this same object instead of
    // replacing it.
    AjCompilerSettings live = AjIdeaCompilerSettings.getSettings(project);
    AjCompilerSettings loaded = new AjCompilerSettings();
    loaded.ajcPath = "/x/aspectjtools.jar";
    loaded.debugInfo = false;
    ServiceManager.getService(project, AjIdeaCompilerSettings.class).loadState(loaded);
    assertSame(live, AjIdeaCompilerSettings.getSettings(project));
    assertEquals("/x/aspectjtools.jar", live.ajcPath);
    assertFalse(live.debugInfo);
  }

  @Test
  void theBuildProcessGetsTheAjcJarOnlyAJarWithTheAjcMainClassCounts() throws Exception {
    // Only the first jar holds org/aspectj/tools/ajc/Main.class. The other two are a jar without
    // it and a plain text file named .jar.
    Path good = FakeAjc.jar(dir.resolve("tools.jar"), "org/aspectj/tools/ajc/Main.class", new byte[0]);
    Path other = FakeAjc.jar(dir.resolve("rt.jar"), "org/aspectj/lang/JoinPoint.class", new byte[0]);
    Path text = Files.writeString(dir.resolve("notes.jar"), "not a jar");
    AjIdeaCompilerSettings.getSettings(project).ajcPath = good.toString();
    // The path provider is built from the first registered compileServer.pathProvider extension,
    // and it lists just the configured ajc jar.
    CompileServerPathProvider provider = (CompileServerPathProvider)project.instanceOf(
      PluginDescriptors.of("com.intellij.compileServer.pathProvider").get(0));
    assertEquals(List.of(good.toString()), provider.getClassPath());

    assertTrue(AjCompileServerPathProvider.checkCompilerJar(good.toString()));
    assertFalse(AjCompileServerPathProvider.checkCompilerJar(other.toString()));
    assertFalse(AjCompileServerPathProvider.checkCompilerJar(text.toString()));
    // A missing file and an empty path are rejected as well.
    assertFalse(AjCompileServerPathProvider.checkCompilerJar(dir.resolve("missing.jar").toString()));
    assertFalse(AjCompileServerPathProvider.checkCompilerJar(""));
  }
}
