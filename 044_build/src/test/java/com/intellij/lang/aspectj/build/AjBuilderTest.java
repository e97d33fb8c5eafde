/*
 * Runs the AspectJ module-level builder, found through ServiceLoader, against JPS projects
 * assembled in memory over real files in a temporary directory. target adds a module with output
 * directories and a source root holding Hello.java, and build installs the AspectJ settings on the
 * project, points ajcPath at the location of the ajc Main class and calls the builder with a
 * minimal CompileContext that only collects messages. JUnit gives each test a new instance, so the
 * project, roots, messages and settings start empty for every test.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsCompilerSettings;
import org.jetbrains.jps.ModuleChunk;
import org.jetbrains.jps.builders.BuildRootIndex;
import org.jetbrains.jps.builders.java.JavaSourceRootDescriptor;
import org.jetbrains.jps.cmdline.ProjectDescriptor;
import org.jetbrains.jps.incremental.BuilderService;
import org.jetbrains.jps.incremental.CompileContext;
import org.jetbrains.jps.incremental.CompileScope;
import org.jetbrains.jps.incremental.ModuleBuildTarget;
import org.jetbrains.jps.incremental.ModuleLevelBuilder;
import org.jetbrains.jps.incremental.ModuleLevelBuilder.ExitCode;
import org.jetbrains.jps.incremental.messages.BuildMessage;
import org.jetbrains.jps.incremental.messages.CompilerMessage;
import org.jetbrains.jps.model.JpsElementFactory;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.java.JpsJavaExtensionService;
import org.jetbrains.jps.model.java.JpsJavaModuleType;
import org.jetbrains.jps.model.module.JpsModule;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class AjBuilderTest {
  @TempDir Path dir;
  private final JpsProject project = JpsElementFactory.getInstance().createProject();
  private final BuildRootIndex roots = new BuildRootIndex();
  private final List<BuildMessage> messages = new ArrayList<>();
  private final AjCompilerSettings settings = new AjCompilerSettings();

  /**
   * Takes the first builder of the AjBuilderService found among the registered BuilderService
   * implementations; none found fails the test.
   */
  private ModuleLevelBuilder builder() {
    for (BuilderService service : ServiceLoader.load(BuilderService.class)) {
      if (service instanceof AjBuilderService) return service.createModuleLevelBuilders().get(0);
    }
    throw new AssertionError("AjBuilderService is not registered");
  }

  private ModuleBuildTarget target(String name, String source) throws Exception {
    JpsModule module = project.addModule(JpsElementFactory.getInstance().createModule(name, JpsJavaModuleType.INSTANCE));
    JpsJavaExtensionService.getInstance().setOutputDirectories(module, dir.resolve(name + "-out").toFile(), dir.resolve(name + "-test").toFile());
    ModuleBuildTarget target = new ModuleBuildTarget(module, false);
    File src = Files.createDirectories(dir.resolve(name + "-src")).toFile();
    Files.writeString(src.toPath().resolve("Hello.java"), source);
    roots.addRoot(target, new JavaSourceRootDescriptor(src, target, false, false));
    return target;
  }

  private ExitCode build(ModuleBuildTarget... targets) throws Exception {
    project.getContainer().setChild(AjJpsCompilerSettings.ROLE, new AjJpsCompilerSettings(settings));
    // The code source of ajc's Main class is the jar or class directory it was loaded from, turned
    // from a URI into a file path.
    settings.ajcPath = new File(org.aspectj.tools.ajc.Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    ProjectDescriptor descriptor = new ProjectDescriptor(project, roots);
    CompileContext context = new CompileContext() {
      public ProjectDescriptor getProjectDescriptor() { return descriptor; }
      // An empty set of targets is passed to the scope; the context answers only the descriptor
      // and message calls the builder makes here.
      public CompileScope getScope() { return new CompileScope(Set.of()); }
      public void processMessage(BuildMessage message) { messages.add(message); }
    };
    ModuleChunk chunk = new ModuleChunk(new LinkedHashSet<>(List.of(targets)));
    // Hello.java is the only file handed to the processor from each target root, and offering
    // stops once the processor returns false.
    return builder().build(context, chunk, processor -> {
      for (ModuleBuildTarget t : targets) {
        for (JavaSourceRootDescriptor root : roots.getTargetRoots(t, context)) {
          if (!processor.apply(t, new File(root.getRootFile(), "Hello.java"), root)) return;
        }
      }
    }, null);
  }

  @Test
  void compilesJavaAndAspectsWithAjcWhenAjcIsTheProjectCompiler() throws Exception {
    JpsJavaExtensionService.getInstance().getOrCreateCompilerConfiguration(project).setJavaCompilerId("ajc");
    ModuleBuildTarget target = target("app", "public class Hello { public static void main(String[] a) {} }");
    Files.writeString(dir.resolve("app-src/Trace.aj"), "public aspect Trace { before(): execution(* Hello.main(..)) {} }");

    assertEquals(ExitCode.OK, build(target), messages.toString());
    assertTrue(new File(target.getOutputDir(), "Hello.class").isFile());
    // Trace.aj is never handed to the processor, so this shows the aspect source was compiled all
    // the same.
    assertTrue(new File(target.getOutputDir(), "Trace.class").isFile());
    assertTrue(messages.stream().anyMatch(m -> m.getMessageText().equals("Compiling Hello.java...")), messages.toString());
  }

  @Test
  void reportsSourceErrorsWithFileAndLineAndAborts() throws Exception {
    JpsJavaExtensionService.getInstance().getOrCreateCompilerConfiguration(project).setJavaCompilerId("ajc");
    ModuleBuildTarget target = target("bad", "public class Hello {\n  int x = ;\n}\n");

    assertEquals(ExitCode.ABORT, build(target));
    CompilerMessage error = (CompilerMessage)messages.stream().filter(m -> m.getKind() == BuildMessage.Kind.ERROR).findFirst().orElseThrow();
    assertTrue(error.getSourcePath().endsWith("Hello.java"), error.getSourcePath());
    assertEquals(2, error.getLine());
  }

  @Test
  void leavesTheChunkToOtherBuildersUnlessAjcIsSelected() throws Exception {
    ModuleBuildTarget target = target("plain", "class Hello {}");
    // Without ajc selected as the project's Java compiler the builder does nothing, posts no
    // message and writes no class.
    assertEquals(ExitCode.NOTHING_DONE, build(target));
    assertTrue(messages.isEmpty());
    assertFalse(new File(dir.toFile(), "plain-out/Hello.class").exists());
  }

  @Test
  void rejectsChunksOfSeveralModulesUnlessDelegatedToJavac() throws Exception {
    JpsJavaExtensionService.getInstance().getOrCreateCompilerConfiguration(project).setJavaCompilerId("ajc");
    ModuleBuildTarget a = target("a", "class Hello {}"), b = target("b", "class Hello {}");
    assertEquals(ExitCode.ABORT, build(a, b));
    // The message must list the chunk's module names as "[a, b]".
    assertEquals(AjJpsBundle.message("aj.too.many.modules", "[a, b]"), messages.get(0).getMessageText());

    messages.clear();
    settings.delegateToJavac = true;
    // With delegation to javac the same two-module chunk is left to other builders, and no message
    // is posted.
    assertEquals(ExitCode.NOTHING_DONE, build(a, b), "the host's Java builder takes modules without an AspectJ facet");
    assertTrue(messages.isEmpty(), messages.toString());
  }
}
