/*
 * Runs ajc in-process for one module build target, using the project-level and module-level
 * AspectJ settings read at construction. build assembles the arguments in a fixed order: compiler
 * options, output directory, classpath and aspect path, then either the dirty source files or the
 * source roots. It then runs the ajc Main with an AjCompilerMessageHandler and maps reported
 * errors to ABORT and a clean run to OK. When the file step adds nothing, ajc is not run and
 * NOTHING_DONE is returned. Configuration problems are thrown as AjBuilder.AjBuildException, which
 * AjBuilder turns into an error message.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsModuleSettings;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.FileUtilRt;
import com.intellij.util.ArrayUtilRt;
import com.intellij.util.containers.ContainerUtilRt;

import gnu.trove.THashSet;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.aspectj.tools.ajc.Main;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.jps.ModuleChunk;
import org.jetbrains.jps.ProjectPaths;
import org.jetbrains.jps.builders.BuildRootIndex;
import org.jetbrains.jps.builders.DirtyFilesHolder;
import org.jetbrains.jps.builders.FileProcessor;
import org.jetbrains.jps.builders.java.JavaSourceRootDescriptor;
import org.jetbrains.jps.cmdline.BuildRunner;
import org.jetbrains.jps.incremental.CompileContext;
import org.jetbrains.jps.incremental.ModuleBuildTarget;
import org.jetbrains.jps.incremental.ModuleLevelBuilder;
import org.jetbrains.jps.incremental.ProjectBuildException;
import org.jetbrains.jps.incremental.java.JavaBuilder;
import org.jetbrains.jps.incremental.messages.ProgressMessage;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.java.JpsJavaExtensionService;
import org.jetbrains.jps.model.java.JpsJavaLibraryType;
import org.jetbrains.jps.model.java.JpsJavaModuleType;
import org.jetbrains.jps.model.library.JpsLibrary;
import org.jetbrains.jps.model.library.JpsLibraryRoot;
import org.jetbrains.jps.model.library.JpsOrderRootType;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.util.JpsPathUtil;

public class AjJpsCompiler {
  public static final Logger LOG = Logger.getInstance(AjJpsCompiler.class);
  /**
   * A JVM-wide system property, rewritten before every run, so its value follows the latest build
   * in this process.
   */
  private static final String AJC_MULTI_THREADED_PROPERTY = "aspectj.multithreaded";

  private final CompileContext myContext;
  private final ModuleChunk myChunk;
  private final ModuleBuildTarget myTarget;
  private final DirtyFilesHolder<JavaSourceRootDescriptor, ModuleBuildTarget> myHolder;
  private final AjCompilerSettings myCompilerSettings;
  private final AjModuleSettings myModuleSettings;

  public AjJpsCompiler(@NotNull CompileContext context,
                       @NotNull ModuleChunk chunk,
                       @NotNull ModuleBuildTarget target,
                       @NotNull DirtyFilesHolder<JavaSourceRootDescriptor, ModuleBuildTarget> holder) {
    myContext = context;
    myChunk = chunk;
    myTarget = target;
    myHolder = holder;

    JpsProject project = context.getProjectDescriptor().getProject();
    myCompilerSettings = AjJpsCompilerSettings.getSettings(project);
    // AjBuilder aborts before creating a compiler when these settings are null, so the assertion
    // only restates that precondition.
    assert myCompilerSettings != null : "Compiler settings component not initialized for " + project;

    JpsModule module = target.getModule();
    // May be null; getAspectPath checks for that before reading the module options.
    myModuleSettings = AjJpsModuleSettings.getSettings(module);
  }

  public ModuleLevelBuilder.ExitCode build() throws ProjectBuildException, IOException {
    if (LOG.isDebugEnabled()) LOG.debug("starting ajc for target: " + myTarget);
    myContext.processMessage(new ProgressMessage(AjJpsBundle.message("aj.progress.loading")));

    LOG.debug("multi-threaded AJC: " + BuildRunner.PARALLEL_BUILD_ENABLED);
    // Set to "true" when JPS builds in parallel and to an empty string otherwise.
    System.setProperty(AJC_MULTI_THREADED_PROPERTY, BuildRunner.PARALLEL_BUILD_ENABLED ? "true" : "");

    String[] args = getCommandLine();
    if (args != null) {
      Main compiler = new Main();
      AjCompilerMessageHandler mh = new AjCompilerMessageHandler(myContext);
      // Blocks until ajc finishes; messages reach the handler and the compile context while it
      // runs.
      compiler.run(args, mh);
      // Drops the messages the base handler stored. The error flag lives in a separate field and
      // is still read after clearing.
      mh.clearMessages();
      return mh.hasErrors() ? ModuleLevelBuilder.ExitCode.ABORT : ModuleLevelBuilder.ExitCode.OK;
    }

    return ModuleLevelBuilder.ExitCode.NOTHING_DONE;
  }

  @Nullable
  private String[] getCommandLine() throws IOException {
    List<String> command = ContainerUtilRt.newArrayList();

    setOptions(command);
    setOutputDir(command);
    setClasspath(command);

    // The size is recorded before adding files so that an empty file step can be detected;
    // returning null then makes build report NOTHING_DONE.
    int size = command.size();
    setFiles(command);
    if (command.size() == size) {
      LOG.debug("no files");
      return null;
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("command: " + command);
    }

    return ArrayUtilRt.toStringArray(command);
  }

  private void setOptions(List<String> command) {
    // Project-level AspectJ options come first, followed by the Java compilation options JPS
    // derives for this chunk.
    AjCompilerSettings.addFilteredCompilerOptions(command, myCompilerSettings);

    JavaBuilder.addCompilationOptions(command, myContext, myChunk, null);

    // -verbose asks ajc for informational messages; the handler turns the "compiling …" ones into
    // progress messages.
    command.add("-verbose");
  }

  private void setOutputDir(List<String> command) {
    File outputDir = myTarget.getOutputDir();
    // The output directory is created when it is absent, and a failed mkdirs aborts the build
    // through the exception.
    if (outputDir == null) {
      throw new AjBuilder.AjBuildException("missing output dir for target '" + myTarget + "'");
    }
    else if (!outputDir.isDirectory() && !outputDir.mkdirs()) {
      throw new AjBuilder.AjBuildException("unable to create output directory '" + outputDir + "'");
    }

    command.add("-d");
    command.add(outputDir.getPath());
  }

  private void setClasspath(List<String> command) {
    // Each entry is prefixed with the path separator, so the finished string starts with one and
    // substring(1) strips it. On Unix, a.jar and b.jar give ":a.jar:b.jar" and then "-classpath
    // a.jar:b.jar". Platform classpath entries precede the module classpath.
    StringBuilder arg = new StringBuilder();
    for (File file : ProjectPaths.getPlatformCompilationClasspath(myChunk, false)) {
      arg.append(File.pathSeparatorChar).append(file.getPath());
    }
    for (File file : ProjectPaths.getCompilationClasspath(myChunk, false)) {
      arg.append(File.pathSeparatorChar).append(file.getPath());
    }
    // Snapshot taken before ajcPath is appended, so the default aspect path equals the compile
    // classpath without the ajc path.
    String bareClassPath = arg.toString();

    if (!myCompilerSettings.ajcPath.isEmpty()) {
      arg.append(File.pathSeparatorChar).append(myCompilerSettings.ajcPath);
    }
    if (arg.length() > 0) {
      command.add("-classpath");
      command.add(arg.substring(1));
    }

    String aspectPath = getAspectPath();
    if (aspectPath == null) {
      aspectPath = bareClassPath;
    }
    // Both sources of the aspect path use the same leading-separator form, hence substring(1). A
    // non-null but empty aspect path adds no -aspectpath rather than falling back to the
    // classpath.
    if (aspectPath.length() > 0) {
      command.add("-aspectpath");
      command.add(aspectPath.substring(1));
    }
  }

  @Nullable
  private String getAspectPath() {
    StringBuilder arg = null;
    if (myModuleSettings != null && myModuleSettings.overrideAspectPath) {
      arg = new StringBuilder();
      addPaths(arg, myModuleSettings.aspectPath);
      if (myTarget.isTests()) {
        File outputDir = getModuleOutputDir(myTarget.getModule());
        arg.append(File.pathSeparatorChar).append(outputDir.getPath());
      }
    }
    if (myCompilerSettings.explicitAspectPath) {
      if (arg == null) arg = new StringBuilder();
      addPaths(arg, myCompilerSettings.aspectPath);
    }
    return arg != null ? arg.toString() : null;
  }

  /**
   * Only compiled roots of Java-type libraries and production outputs of Java-type modules are
   * added. Entries that fail to resolve, or have another type, are skipped without a message.
   */
  private static void addPaths(StringBuilder arg, List<AjPathEntries.Entry> entries) {
    for (AjPathEntries.Entry entry : entries) {
      if (entry instanceof AjPathEntries.LibraryEntry) {
        JpsLibrary library = ((AjPathEntries.LibraryEntry)entry).resolve();
        if (library != null && library.getType() instanceof JpsJavaLibraryType) {
          for (JpsLibraryRoot root : library.getRoots(JpsOrderRootType.COMPILED)) {
            File file = JpsPathUtil.urlToFile(root.getUrl());
            arg.append(File.pathSeparatorChar).append(file.getPath());
          }
        }
      }
      else if (entry instanceof AjPathEntries.ModuleEntry) {
        JpsModule module = ((AjPathEntries.ModuleEntry)entry).resolve();
        if (module != null && module.getModuleType() instanceof JpsJavaModuleType) {
          File outputDir = getModuleOutputDir(module);
          arg.append(File.pathSeparatorChar).append(outputDir.getPath());
        }
      }
    }
  }

  /**
   * Passing false selects the production output rather than the test output; a missing directory
   * aborts the build.
   */
  private static File getModuleOutputDir(JpsModule module) {
    File outputDir = JpsJavaExtensionService.getInstance().getOutputDirectory(module, false);
    if (outputDir == null) {
      throw new AjBuilder.AjBuildException("missing production output dir for module '" + module + "'");
    }
    return outputDir;
  }

  /**
   * Matches extensions with FileUtil's path hashing strategy, so letter case is compared the way
   * FileUtil compares paths on this system.
   */
  private static final Set<String> SOURCE_EXTENSIONS = new THashSet<String>(AjBuilder.COMPILABLE_FILE_EXTENSIONS, FileUtil.PATH_HASHING_STRATEGY);

  private void setFiles(final List<String> command) throws IOException {
    // In a forced build, each dirty .java or .aj file is passed to ajc by its own path, and every
    // dirty file is visited because apply returns true.
    if (myContext.getScope().isBuildForced(myTarget)) {
      myHolder.processDirtyFiles(new FileProcessor<JavaSourceRootDescriptor, ModuleBuildTarget>() {
        @Override
        public boolean apply(ModuleBuildTarget target, File file, JavaSourceRootDescriptor root) throws IOException {
          if (SOURCE_EXTENSIONS.contains(FileUtilRt.getExtension(file.getName()))) {
            command.add(file.getPath());
          }
          return true;
        }
      });
    }
    else {
      final StringBuilder arg = new StringBuilder();
      // Otherwise only the presence of a dirty file matters. The first one triggers listing the
      // target's source roots, and returning false stops the walk. With no dirty files nothing is
      // added, and the build is skipped.
      myHolder.processDirtyFiles(new FileProcessor<JavaSourceRootDescriptor, ModuleBuildTarget>() {
        @Override
        public boolean apply(ModuleBuildTarget target, File file, JavaSourceRootDescriptor _root) throws IOException {
          BuildRootIndex index = myContext.getProjectDescriptor().getBuildRootIndex();
          for (JavaSourceRootDescriptor root : index.getTargetRoots(myTarget, myContext)) {
            // Generated-source and temporary roots are left out, as are roots missing on disk.
            if (!root.isGeneratedSources && !root.isTemp) {
              File rootFile = root.getRootFile();
              if (rootFile.exists()) {
                arg.append(File.pathSeparatorChar).append(rootFile.getPath());
              }
            }
          }
          return false;
        }
      });
      // When no root qualifies, nothing is added, and getCommandLine treats the target as having
      // no files.
      if (arg.length() > 0) {
        command.add("-sourceroots");
        command.add(arg.substring(1));
      }
    }
  }
}
