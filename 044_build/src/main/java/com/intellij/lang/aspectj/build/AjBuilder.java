/*
 * Runs the AspectJ compiler as a JPS translator for a module chunk, but only when the project's
 * Java compiler id is "ajc". build checks, in order, the compiler id, the project-level settings,
 * that the ajc main class can be loaded, and that the chunk is not empty. It then either hands the
 * whole chunk to the registered JavaBuilder (delegation is on and the first module has no AspectJ
 * module settings) or, for a single-module chunk, runs one AjJpsCompiler per build target and
 * merges their exit codes. AjBuildException thrown during compilation becomes an error message and
 * an abort.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsModuleSettings;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtilRt;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.ModuleChunk;
import org.jetbrains.jps.builders.DirtyFilesHolder;
import org.jetbrains.jps.builders.java.JavaSourceRootDescriptor;
import org.jetbrains.jps.incremental.BuilderCategory;
import org.jetbrains.jps.incremental.BuilderRegistry;
import org.jetbrains.jps.incremental.CompileContext;
import org.jetbrains.jps.incremental.ModuleBuildTarget;
import org.jetbrains.jps.incremental.ModuleLevelBuilder;
import org.jetbrains.jps.incremental.ProjectBuildException;
import org.jetbrains.jps.incremental.java.JavaBuilder;
import org.jetbrains.jps.incremental.messages.BuildMessage;
import org.jetbrains.jps.incremental.messages.CompilerMessage;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.java.JpsJavaExtensionService;
import org.jetbrains.jps.model.module.JpsModule;

public class AjBuilder extends ModuleLevelBuilder {
  public static final Logger LOG = Logger.getInstance(AjBuilder.class);
  public static final String ID = "ajc";
  public static final String AJC_MAIN_CLASS = "org.aspectj.tools.ajc.Main";
  /**
   * Reported to JPS as this builder's file types and reused by AjJpsCompiler to choose which dirty
   * files go on the command line in forced builds.
   */
  public static final List<String> COMPILABLE_FILE_EXTENSIONS = Arrays.asList("java", "aj");

  public AjBuilder() {
    super(BuilderCategory.TRANSLATOR);
  }

  @NotNull
  @Override
  public String getPresentableName() {
    return ID;
  }

  @Override
  public ExitCode build(@NotNull final CompileContext context,
                        @NotNull ModuleChunk chunk,
                        @NotNull DirtyFilesHolder<JavaSourceRootDescriptor, ModuleBuildTarget> holder,
                        @NotNull OutputConsumer consumer) throws ProjectBuildException, IOException {
    JpsProject project = context.getProjectDescriptor().getProject();
    String compilerId = JpsJavaExtensionService.getInstance().getOrCreateCompilerConfiguration(project).getJavaCompilerId();
    // When another compiler is selected, NOTHING_DONE lets the other builders handle the chunk.
    if (!ID.equals(compilerId)) return ExitCode.NOTHING_DONE;

    AjCompilerSettings settings = AjJpsCompilerSettings.getSettings(project);
    if (settings == null) {
      String message = "Compiler settings component not initialized for " + project;
      LOG.error(message);
      context.processMessage(error(message));
      return ExitCode.ABORT;
    }

    try {
      // Only checks that the ajc entry class is visible to this builder's class loader; if it is
      // not, the error message names the configured ajcPath.
      Class.forName(AJC_MAIN_CLASS);
    }
    catch (ClassNotFoundException e) {
      context.processMessage(error(AjJpsBundle.message("aj.compiler.path.incorrect", settings.ajcPath)));
      return ExitCode.ABORT;
    }

    Set<JpsModule> modules = chunk.getModules();
    if (modules.isEmpty()) {
      LOG.info("No modules");
      return ExitCode.NOTHING_DONE;
    }

    // Only the first module's settings are read. The delegation check comes before the
    // module-count check, so a chunk of several modules can still be delegated to javac.
    AjModuleSettings moduleSettings = AjJpsModuleSettings.getSettings(modules.iterator().next());
    if (settings.delegateToJavac && moduleSettings == null) {
      List<ModuleLevelBuilder> builders = BuilderRegistry.getInstance().getBuilders(BuilderCategory.TRANSLATOR);
      for (ModuleLevelBuilder builder : builders) {
        if (builder instanceof JavaBuilder) {
          LOG.info("delegating to Java builder");
          // The whole chunk, dirty-file holder and output consumer go to the JavaBuilder found
          // among the registered translators, and its exit code is returned unchanged.
          return ((JavaBuilder)builder).doBuild(context, chunk, holder, consumer);
        }
      }
      // Reached only when no registered translator is a JavaBuilder.
      LOG.error("no Java builder among " + builders);
      context.processMessage(error("Internal error: Java builder missing"));
      return ExitCode.ABORT;
    }

    // From here on, a chunk with more than one module is rejected with an error that lists the
    // module names, so ajc never runs on such a chunk.
    if (modules.size() > 1) {
      String names = ContainerUtilRt.map2List(modules, new Function<JpsModule, String>() {
        @Override
        public String fun(JpsModule module) {
          return module.getName();
        }
      }).toString();
      context.processMessage(error(AjJpsBundle.message("aj.too.many.modules", names)));
      return ExitCode.ABORT;
    }

    // Starts at NOTHING_DONE and keeps whichever exit code is declared later in the enum. For
    // example, one target returning OK makes the chunk's result at least OK. ABORT from any target
    // returns at once and skips the remaining targets.
    ExitCode result = ExitCode.NOTHING_DONE;
    try {
      for (ModuleBuildTarget target : chunk.getTargets()) {
        AjJpsCompiler compiler = new AjJpsCompiler(context, chunk, target, holder);
        ExitCode targetResult = compiler.build();
        if (targetResult == ExitCode.ABORT) return targetResult;
        if (targetResult.compareTo(result) > 0) result = targetResult;
      }
      return result;
    }
    catch (AjBuildException e) {
      context.processMessage(error(e.getMessage()));
      return ExitCode.ABORT;
    }
  }

  @Override
  public List<String> getCompilableFileExtensions() {
    return COMPILABLE_FILE_EXTENSIONS;
  }

  /**
   * Every error this builder reports carries ID as its compiler name.
   */
  private static BuildMessage error(String text) {
    return new CompilerMessage(ID, BuildMessage.Kind.ERROR, text);
  }

  /**
   * Unchecked, so it can leave the command-line assembly in AjJpsCompiler without changing the
   * signatures of those methods.
   */
  public static class AjBuildException extends RuntimeException {
    public AjBuildException(@NotNull String message) {
      super(message);
    }
  }
}
