/*
 * Runs the AspectJ compiler (org.aspectj.tools.ajc.Main) as a separate JVM process for a module
 * chunk, or hands the chunk to the registered javac backend when the settings allow delegation and
 * the chunk's first module has no AspectJ facet. launchProcess builds the argument list under a
 * read action. getCommand writes the options from getOptions into a temp file and passes it as a
 * single @file argument. getOptions combines filtered ajc settings and javac-style options, adds
 * the AspectJ runtime jar to the classpath, inserts -aspectpath from getAspectPath, and appends
 * the source files chosen by getFilesToCompile. The delegate picked in launchProcess decides which
 * parsers later read the output, and compileFinished must run afterwards to delete the temp files
 * and drop that delegate.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.compiler.CompilerConfiguration;
import com.intellij.compiler.CompilerConfigurationImpl;
import com.intellij.compiler.OutputParser;
import com.intellij.compiler.impl.CompilerUtil;
import com.intellij.compiler.impl.javaCompiler.BackendCompiler;
import com.intellij.compiler.impl.javaCompiler.ModuleChunk;
import com.intellij.compiler.impl.javaCompiler.javac.JavacCompiler;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.AspectJFileType;
import com.intellij.lang.aspectj.build.config.AjCompileServerPathProvider;
import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjIdeaPathEntries;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import com.intellij.lang.aspectj.facet.AjFacet;
import com.intellij.lang.aspectj.facet.AjFacetConfiguration;
import com.intellij.lang.aspectj.util.LibraryUtil;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.projectRoots.JavaSdkType;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.roots.CompilerModuleExtension;
import com.intellij.openapi.roots.ContentIterator;
import com.intellij.openapi.roots.ModuleFileIndex;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.roots.libraries.Library;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PathsList;
import com.intellij.util.containers.ContainerUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AjIdeaCompiler implements BackendCompiler {
  public static final Logger LOG = Logger.getInstance("#com.intellij.lang.aspectj.compiler.ajc.AjcCompiler");
  /**
   * Read once, when the class loads; a missing property parses as false. When true,
   * getFilesToCompile passes the chunk's own file list through unchanged.
   */
  public static final boolean AJC_INCREMENTAL = Boolean.parseBoolean(System.getProperty("idea.ajc.incremental"));

  /**
   * Thirty seconds, used by testCompiler as the limit for the version check process.
   */
  private static final int AJC_TEST_TIMEOUT = 30 * 1000;
  /**
   * Accepted source types, also used by isCompilable to filter module content in non-incremental
   * builds.
   */
  private static final Set<FileType> COMPILABLE_TYPES = ContainerUtil.newTroveSet(StdFileTypes.JAVA, AspectJFileType.INSTANCE);

  /**
   * Collects the options file from getCommand and any temp files
   * JavacCompiler.addCommandLineOptions registers through the same list; compileFinished deletes
   * them all and empties it.
   */
  private final List<File> myTempFiles = new ArrayList<File>();

  private final Project myProject;

  /**
   * Non-null only between a delegating launchProcess and compileFinished; while set, both parser
   * factories forward to it.
   */
  private BackendCompiler mySubstitute = null;

  public AjIdeaCompiler(final Project project) {
    myProject = project;
  }

  @NotNull
  public Set<FileType> getCompilableFileTypes() {
    return COMPILABLE_TYPES;
  }

  @NotNull
  public String getId() {
    return "ajc";
  }

  @NotNull
  public String getPresentableName() {
    return AspectJBundle.message("compiler.ajc.name");
  }

  @NotNull
  public Configurable createConfigurable() {
    AjCompilerConfigurable configurable = new AjCompilerConfigurable(AjIdeaCompilerSettings.getSettings(myProject), myProject);

    return configurable;
  }

  public OutputParser createErrorParser(@NotNull String outputPath, Process process) {
    // The error parser gets a null output path, while the output parser below receives the real
    // one.
    return mySubstitute != null ? mySubstitute.createErrorParser(outputPath, process) : new AjCompilerOutputParser(null);
  }

  public OutputParser createOutputParser(@NotNull String outputPath) {
    return mySubstitute != null ? mySubstitute.createOutputParser(outputPath) : new AjCompilerOutputParser(outputPath);
  }

  /**
   * Succeeds at once for a scope with no affected modules; otherwise an invalid ajc jar path shows
   * an error dialog and fails, and a valid one defers the rest of the check to javac.
   */
  public boolean checkCompiler(CompileScope scope) {
    Module[] modules = scope.getAffectedModules();
    if (modules.length == 0) {
      return true;
    }
    String path = AjIdeaCompilerSettings.getSettings(myProject).ajcPath;
    if (!AjCompileServerPathProvider.checkCompilerJar(path)) {
      Messages.showErrorDialog(AjJpsBundle.message("aj.compiler.path.incorrect", path), getPresentableName());
      return false;
    }

    Project project = modules[0].getProject();
    return new JavacCompiler(project).checkCompiler(scope);
  }

  @Override
  @NotNull
  public Process launchProcess(@NotNull final ModuleChunk chunk,
                               @NotNull final String outputDir,
                               @NotNull final CompileContext compileContext) throws IOException {
    final AjCompilerSettings ajcSettings = AjIdeaCompilerSettings.getSettings(myProject);
    final Module[] modules = chunk.getModules();

    assert modules.length > 0;

    // Cleared first so a delegate chosen for an earlier chunk cannot receive this chunk's output
    // parsing.
    mySubstitute = null;
    // Only the first module's facet is checked, so a chunk mixing faceted and non-faceted modules
    // is decided by module order.
    if (ajcSettings.delegateToJavac && AjFacet.getInstance(modules[0]) == null) {
      final CompilerConfigurationImpl compilerConfig = (CompilerConfigurationImpl)CompilerConfiguration.getInstance(myProject);
      for (BackendCompiler compiler : compilerConfig.getRegisteredJavaCompilers()) {
        if (compiler instanceof JavacCompiler) {
          mySubstitute = compiler;
          return mySubstitute.launchProcess(chunk, outputDir, compileContext);
        }
      }
      // Reached when delegation is requested but no registered Java compiler is a JavacCompiler.
      throw new IOException("Internal error: Java compiler missing");
    }

    List<String> command;
    // Building the command reads module roots, libraries and the file index, which needs read
    // access; finish runs in finally so the lock is released even if writing the options file
    // throws.
    AccessToken token = ApplicationManager.getApplication().acquireReadActionLock();
    try {
      command = getCommand(chunk, outputDir, compileContext);
    }
    finally {
      token.finish();
    }

    compileContext.getProgressIndicator().setText(AjJpsBundle.message("aj.progress.loading"));

    return launchCompiler(myProject, ajcSettings.ajcPath, ajcSettings.heapSize, command);
  }

  /**
   * Runs ajc with -version. A timeout, fully empty output or a non-zero exit throws IOException;
   * for a non-zero exit the message is stderr, then a blank line, then stdout when both exist. On
   * success only trimmed stdout is returned, which is empty if the text came only on stderr.
   */
  public static String testCompiler(Project project, String ajToolsJarPath, String heapSize) throws IOException {
    List<String> command = new ArrayList<String>();
    command.add("-version");

    final Process process = launchCompiler(project, ajToolsJarPath, heapSize, command);
    CapturingProcessHandler handler = new CapturingProcessHandler(process);
    ProcessOutput output = handler.runProcess(AJC_TEST_TIMEOUT);

    if (output.isTimeout()) {
      throw new IOException("Timeout");
    }

    String out = output.getStdout().trim();
    String err = output.getStderr().trim();

    String result;
    if (out.length() > 0) {
      result = err.length() > 0 ? err + "\n\n" + out : out;
    }
    else {
      if (err.length() > 0) {
        result = err;
      }
      else {
        throw new IOException("Empty output");
      }
    }

    if (output.getExitCode() != 0) {
      throw new IOException(result);
    }

    return out;
  }

  /**
   * Requires the project SDK to be a Java SDK with a tools path, otherwise
   * IllegalArgumentException. Builds "java -ea [-Xmx<heap>m] -classpath <tools><sep><ajtools>
   * org.aspectj.tools.ajc.Main <command>"; for example a heapSize of "512" yields -Xmx512m, and an
   * empty heapSize adds no -Xmx.
   */
  private static Process launchCompiler(final Project project, final String ajToolsJarPath, final String heapSize, List<String> command)
    throws IOException {

    Sdk jdk = ProjectRootManager.getInstance(project).getProjectSdk();
    if (jdk == null || !(jdk.getSdkType() instanceof JavaSdkType)) {
      throw new IllegalArgumentException(AspectJBundle.message("compiler.ajc.no.jdk"));
    }

    JavaSdkType sdkType = (JavaSdkType)jdk.getSdkType();
    String toolsJarPath = sdkType.getToolsPath(jdk);
    if (toolsJarPath == null) {
      throw new IllegalArgumentException(AspectJBundle.message("compiler.ajc.no.tools.jar"));
    }

    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath(sdkType.getVMExecutablePath(jdk));
    commandLine.addParameter("-ea");
    if (!StringUtil.isEmpty(heapSize)) {
      commandLine.addParameter(StringUtil.join("-Xmx", heapSize, "m"));
    }
    commandLine.addParameter("-classpath");
    commandLine.addParameter(StringUtil.join(Arrays.asList(toolsJarPath, ajToolsJarPath), File.pathSeparator));
    commandLine.addParameter("org.aspectj.tools.ajc.Main");
    commandLine.addParameters(command);
    VirtualFile baseDir = project.getBaseDir();
    // The project base directory becomes the working directory only when it exists as a directory;
    // otherwise the default is kept.
    if (baseDir != null && baseDir.isDirectory()) {
      commandLine.setWorkDirectory(baseDir.getPath());
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("call: "+commandLine.getCommandLineString());
    }

    try {
      return commandLine.createProcess();
    }
    catch (ExecutionException e) {
      // Converted so every caller deals with IOException alone.
      throw e.toIOException();
    }
  }

  /**
   * Returns exactly two arguments, -verbose and @<options file>, with one option per line in the
   * file. The writer is closed in finally before the path is used, so ajc reads a fully flushed
   * file.
   */
  private List<String> getCommand(final ModuleChunk chunk, final String outputDir, final CompileContext compileContext)
    throws IOException {

    List<String> command = new ArrayList<String>(2);

    command.add("-verbose");

    List<String> compilerOptions = getOptions(chunk, outputDir, compileContext);
    File messageFile = FileUtil.createTempFile("ajc", ".tmp");
    // deleteOnExit is a fallback; the file is also registered for deletion in compileFinished.
    messageFile.deleteOnExit();
    myTempFiles.add(messageFile);

    StringBuilder sb = new StringBuilder();
    PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(messageFile)));
    try {
      for (String option : compilerOptions) {
        writer.println(option);
        // The joined option string is built only when debug logging is on, purely for the log line
        // below.
        if (LOG.isDebugEnabled()) {
          sb.append(option).append(' ');
        }
      }
    }
    finally {
      writer.close();
    }
    command.add("@" + messageFile.getAbsolutePath());
    if (LOG.isDebugEnabled()) {
      LOG.debug("temp: "+sb.toString());
    }

    return command;
  }

  private List<String> getOptions(final ModuleChunk chunk, final String outputDir, final CompileContext compileContext)
                                                                                                           throws IOException {
    // A LinkedList because the loop below removes and inserts entries through a ListIterator while
    // walking.
    List<String> commandLine = new LinkedList<String>();

    AjCompilerSettings.addFilteredCompilerOptions(commandLine, AjIdeaCompilerSettings.getSettings(myProject));

    // javac-style options, including -classpath
    JavacCompiler.addCommandLineOptions(chunk, commandLine, outputDir, chunk.getJdk(), false, false, myTempFiles,
                                        false, false, false);

    // Computed before the loop; null means neither modules nor project settings define an aspect
    // path.
    String aspectPath = getAspectPath(chunk);

    ListIterator<String> iter = commandLine.listIterator();
    while (iter.hasNext()) {
      String cmd = iter.next();
      // Removed here because getCommand already puts -verbose on the real command line.
      if ("-verbose".equals(cmd)) {
        iter.remove();
        continue;
      }
      if ("-classpath".equals(cmd)) {
        // Assumes the classpath value directly follows the flag; the iterator now points at it, so
        // set replaces that value.
        String cp = iter.next();
        // Prefers the AspectJ runtime from project libraries, falling back to the ajc jar path
        // from settings; with cp "a.jar" on Unix the value becomes "a.jar:<jar>".
        String jar = LibraryUtil.findAjRunTimePath(myProject);
        if (jar == null) {
          jar = AjIdeaCompilerSettings.getSettings(myProject).ajcPath;
        }
        iter.set(cp + File.pathSeparator + jar);
        // Without a configured aspect path, the original classpath (before the runtime jar was
        // appended) is used as the aspect path.
        if (aspectPath == null) {
          aspectPath = cp;
        }
        if (!StringUtil.isEmpty(aspectPath)) {
          // add inserts after the current element, so -aspectpath and its value follow the
          // classpath value, and the iterator continues past them.
          iter.add("-aspectpath");
          iter.add(aspectPath);
        }
      }
    }

    final Collection<VirtualFile> files = getFilesToCompile(chunk, compileContext);

    for (VirtualFile file : files) {
      String filePath = file.getPath();
      filePath = FileUtil.toSystemDependentName(filePath);
      // Paths are converted to platform separators and quoted so spaces survive inside the options
      // file.
      commandLine.add(CompilerUtil.quotePath(filePath));
    }
    return commandLine;
  }

  /**
   * Module entries come first, for each module that overrides its aspect path, followed by
   * project-level entries when explicitly enabled; returns null only when neither source applies.
   */
  @Nullable
  private String getAspectPath(final ModuleChunk chunk) {
    PathsList pathsList = null;

    // sources filter 2: test sources
    boolean tests = chunk.getSourcesFilter() == 2;

    for (Module module : chunk.getModules()) {
      AjModuleSettings settings = AjFacetConfiguration.getSettings(module);
      if (settings != null && settings.overrideAspectPath) {
        Map<AjPathEntries.Entry, Object> modep =
          AjIdeaPathEntries.mapEntries(settings.aspectPath, new AjIdeaPathEntries.Context(module));
        if (pathsList == null) {
          pathsList = new PathsList();
        }
        fillPathList(pathsList, modep);

        // For test chunks each overriding module also contributes its own compiler output path.
        if (tests) {
          CompilerModuleExtension cme = CompilerModuleExtension.getInstance(module);
          if (cme != null) {
            pathsList.add(cme.getCompilerOutputPath());
          }
        }
      }
    }

    AjCompilerSettings settings = AjIdeaCompilerSettings.getSettings(myProject);
    if (settings.explicitAspectPath) {
      Map<AjPathEntries.Entry, Object> compilep =
        AjIdeaPathEntries.mapEntries(settings.aspectPath, new AjIdeaPathEntries.Context(myProject));
      if (pathsList == null) {
        pathsList = new PathsList();
      }
      fillPathList(pathsList, compilep);
    }

    return pathsList != null ? pathsList.getPathsString() : null;
  }

  /**
   * Library values contribute their class roots and module values their compiler output path; any
   * other mapped value is ignored.
   */
  private static void fillPathList(final PathsList pathsList, final Map<AjPathEntries.Entry, Object> modep) {
    for (Object o : modep.values()) {
      if (o instanceof Library) {
        pathsList.addVirtualFiles(((Library) o).getFiles(OrderRootType.CLASSES));
      }
      else if (o instanceof Module) {
        CompilerModuleExtension cme = CompilerModuleExtension.getInstance((Module) o);
        if (cme != null) {
          pathsList.add(cme.getCompilerOutputPath());
        }
      }
    }
  }

  /**
   * Original list is used as is in rebuild or incremental case.
   * Otherwise all compilable content files of the chunk's modules are added to it.
   *
   * @see CompileContext#isRebuild
   * @see ModuleChunk#getFilesToCompile
   */
  private static Collection<VirtualFile> getFilesToCompile(final ModuleChunk chunk, final CompileContext context) {
    final List<VirtualFile> original = chunk.getFilesToCompile();

    // Incremental mode and full rebuilds trust the chunk's list as is.
    if (AJC_INCREMENTAL || context.isRebuild()) {
      return original;
    }

    // A set, so files found by the content scan and files from the original list are counted once.
    final Set<VirtualFile> files = ContainerUtil.newHashSet();
    final CompilerConfiguration configuration = CompilerConfiguration.getInstance(context.getProject());
    final boolean tests = chunk.getSourcesFilter() == 2;

    for (final Module module : chunk.getModules()) {
      final ModuleFileIndex fileIndex = ModuleRootManager.getInstance(module).getFileIndex();
      fileIndex.iterateContent(new ContentIterator() {
        public boolean processFile(final VirtualFile f) {
          // Keeps only non-directory Java or AspectJ files whose test-source status matches the
          // chunk and that are not excluded from compilation.
          if (!f.isDirectory() &&
              isCompilable(f) &&
              tests == fileIndex.isInTestSourceContent(f) &&
              !configuration.isExcludedFromCompilation(f)) {
            files.add(f);
          }
          // Returning true keeps the content iteration going over every file.
          return true;
        }
      });
    }

    // The chunk's original files are always kept, even those the filter above would have skipped.
    files.addAll(original);

    return files;
  }

  private static boolean isCompilable(VirtualFile file) {
    final FileType type = file.getFileType();
    return COMPILABLE_TYPES.contains(type);
  }

  public void compileFinished() {
    // Deletion runs asynchronously, and the list is cleared at once so the next compile starts
    // empty.
    FileUtil.asyncDelete(myTempFiles);
    myTempFiles.clear();
    if (mySubstitute != null) {
      // The delegate gets its own cleanup and is then dropped so the parser factories return to
      // the ajc parser.
      mySubstitute.compileFinished();
      mySubstitute = null;
    }
  }
}
