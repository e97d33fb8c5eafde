/*
 * Tests the AspectJ Maven importer, taken from the registered Maven importer extensions: when it
 * applies to a project, which source and test folders it collects, what process writes into the
 * module's facet, language level and bytecode target, and which ajc jar and compiler settings
 * resolve picks. Each test builds its Maven project from mavenProject, under a fresh temporary
 * directory. The single HostProject field holds the compiler configuration, settings and
 * notifications that the assertions read back.
 */
package com.intellij.lang.aspectj.setup;

import com.intellij.compiler.CompilerConfiguration;
import com.intellij.compiler.CompilerConfigurationImpl;
import com.intellij.idea.HostProject;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.TestModule;
import com.intellij.lang.aspectj.build.AjIdeaCompiler;
import com.intellij.lang.aspectj.build.FakeAjc;
import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.lang.aspectj.facet.AjFacetConfiguration;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.pom.java.LanguageLevel;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jetbrains.idea.maven.importing.MavenImporter;
import org.jetbrains.idea.maven.importing.MavenRootModelAdapter;
import org.jetbrains.idea.maven.model.MavenArtifact;
import org.jetbrains.idea.maven.model.MavenPlugin;
import org.jetbrains.idea.maven.project.MavenProject;
import org.jetbrains.idea.maven.project.MavenProjectChanges;
import org.jetbrains.idea.maven.server.MavenEmbedderWrapper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class AjMavenImporterTest {
  /**
   * JUnit injects a new directory for each test; the pom.xml path resolves inside it, so the
   * expected folders are built from it.
   */
  @TempDir Path dir;
  private final HostProject project = new HostProject("p", "/p");
  /**
   * The importer is picked by type from all registered Maven importers; orElseThrow fails the test
   * setup if no AjMavenImporter is registered.
   */
  private final MavenImporter importer = new ExtensionPointName<MavenImporter>("org.jetbrains.idea.maven.importer")
    .getExtensionList().stream().filter(i -> i instanceof AjMavenImporter).findFirst().orElseThrow();

  /**
   * Builds a project with one aspectj-maven-plugin whose single execution has the given goal, and
   * one test-scoped dependency whose group and artifact match the aspect library used in the first
   * test.
   */
  private MavenProject mavenProject(String goal, String configuration) throws Exception {
    // The fragment is wrapped in a configuration element so that several sibling elements parse as
    // one document; an empty fragment gives an empty configuration element.
    Element config = new SAXBuilder().build(new StringReader("<configuration>" + configuration + "</configuration>")).getRootElement();
    MavenPlugin plugin = new MavenPlugin("org.codehaus.mojo", "aspectj-maven-plugin", List.of(new MavenPlugin.Execution(List.of(goal))), config);
    return new MavenProject(dir.resolve("pom.xml").toFile(), List.of(plugin),
                            List.of(new MavenArtifact("com.acme", "aspects", "1.0", "test", new File("aspects.jar"))));
  }

  @Test
  void importsTheAspectJPluginIntoAFacetWithSourceRootsAndLevels() throws Exception {
    // The compile goal makes the plugin applicable. The configuration sets source and target
    // levels, an aspect directory and one aspect library.
    MavenProject maven = mavenProject("compile", "<source>1.6</source><target>1.6</target><aspectDirectory>src/aj</aspectDirectory>"
                                                 + "<aspectLibraries><aspectLibrary><groupId>com.acme</groupId><artifactId>aspects</artifactId>"
                                                 + "</aspectLibrary></aspectLibraries>");
    assertTrue(importer.isApplicable(maven));
    List<String> sources = new ArrayList<>(), tests = new ArrayList<>();
    importer.collectSourceFolders(maven, sources);
    importer.collectTestFolders(maven, tests);
    // The collected folders use forward slashes, so the expected base converts the platform
    // separator; on Windows, backslashes would otherwise make the comparison fail.
    String base = dir.toString().replace(File.separatorChar, '/');
    assertEquals(List.of(base + "/src/aj"), sources);
    // The configuration names no test aspect folder, so this path is the one the importer adds on
    // its own.
    assertEquals(List.of(base + "/src/test/aspect"), tests);

    TestModule module = new TestModule("app", project);
    MavenRootModelAdapter rootModel = new MavenRootModelAdapter(new ModifiableRootModel(module));
    // Passes ALL changes and null for the arguments this path does not read; the facet settings,
    // language level and bytecode target checked below are what this call writes.
    importer.process(null, module, rootModel, null, maven, MavenProjectChanges.ALL, null, new ArrayList<>());

    AjModuleSettings settings = AjFacetConfiguration.getSettings(module);
    assertTrue(settings.overrideAspectPath);
    // The only artifact matching the aspect library is test-scoped, so the aspect path stays empty
    // even though the override flag is set, and a warning names its group, artifact and module.
    assertTrue(settings.aspectPath.isEmpty(), "a test-scoped aspect library is left out");
    assertEquals(LanguageLevel.JDK_1_6, rootModel.getLanguageLevel());
    // A source and target of 1.6 become the module's JDK_1_6 language level and its 1.6 bytecode
    // target.
    assertEquals("1.6", CompilerConfiguration.getInstance(project).getBytecodeTargetLevel(module));
    String warning = AspectJBundle.message("maven.importer.aspect.library", "com.acme", "aspects", "app");
    assertTrue(Arrays.stream(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, project))
                 .anyMatch(n -> n.getContent().equals(warning)));
  }

  @Test
  void ignoresThePluginWithoutACompileGoal() throws Exception {
    // With only a clean goal, the importer does not apply, and no source folder is collected even
    // from an empty configuration.
    MavenProject maven = mavenProject("clean", "");
    assertFalse(importer.isApplicable(maven));
    List<String> sources = new ArrayList<>();
    importer.collectSourceFolders(maven, sources);
    assertTrue(sources.isEmpty());
  }

  @Test
  void resolvingPicksTheNewestAjcJarAndMakesAjcTheProjectCompiler() throws Exception {
    // Each jar holds a single empty entry; only the entry names matter to these checks.
    byte[] none = new byte[0];
    Path v9 = FakeAjc.jar(dir.resolve("tools-9.jar"), "org/aspectj/tools/ajc/Main.class", none);
    Path v12 = FakeAjc.jar(dir.resolve("tools-12.jar"), "org/aspectj/tools/ajc/Main.class", none);
    Path rt = FakeAjc.jar(dir.resolve("rt.jar"), "org/aspectj/lang/JoinPoint.class", none);
    // Of the four artifacts, the 2.0 aspectjtools jar holds only a runtime class, and the
    // aspectjrt 9.0 artifact points at the 1.6.9 jar. The expected pick is the 1.6.12 jar, not the
    // highest version or the aspectjrt one.
    MavenEmbedderWrapper embedder = new MavenEmbedderWrapper(List.of(
      new MavenArtifact("org.aspectj", "aspectjtools", "1.6.9", "compile", v9.toFile()),
      new MavenArtifact("org.aspectj", "aspectjtools", "1.6.12", "compile", v12.toFile()),
      new MavenArtifact("org.aspectj", "aspectjtools", "2.0", "compile", rt.toFile()),
      new MavenArtifact("org.aspectj", "aspectjrt", "9.0", "compile", v9.toFile())));
    // Resolves with a test-compile goal, so this goal also leads to the ajc setup checked below.
    importer.resolve(project, mavenProject("test-compile", ""), null, embedder);

    AjCompilerSettings settings = AjIdeaCompilerSettings.getSettings(project);
    assertEquals(v12.toString(), settings.ajcPath);
    assertTrue(settings.explicitAspectPath);
    assertTrue(settings.delegateToJavac);
    // Resolving also makes the AspectJ compiler the project's default compiler, with an explicit
    // aspect path and delegation to javac turned on.
    assertInstanceOf(AjIdeaCompiler.class, ((CompilerConfigurationImpl)CompilerConfiguration.getInstance(project)).getDefaultCompiler());
  }
}
