/*
 * Describes a file watcher task that compiles TypeScript files with tsc. It is offered only for
 * files whose dialect is the TypeScript dialect. Its template passes the file name with a source
 * map flag, runs in the file's directory, names the .js and .js.map outputs, and attaches an
 * output filter for tsc messages. The static getPattern is shared with
 * TypeScriptFileWatcherBasedAnnotator, which compares it with task filters to decide whether to
 * suppress its own problems.
 */
package com.intellij.lang.javascript.watcher;

import com.intellij.ide.macro.FileDirMacro;
import com.intellij.ide.macro.FileNameMacro;
import com.intellij.ide.macro.FileNameWithoutExtension;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.lang.javascript.dialects.TypeScriptLanguageDialect;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.plugins.watcher.config.FileTypeBackgroundTaskConsumer;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.PsiFile;
import com.intellij.tools.FilterInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeScriptTaskConsumer extends FileTypeBackgroundTaskConsumer {

  protected TypeScriptTaskConsumer() {
    super(TypeScriptFileType.INSTANCE);
  }

  @Override
  public boolean isAvailable(PsiFile psiFile) {
    return DialectDetector.dialectOfFile(psiFile) == TypeScriptLanguageDialect.DIALECT_OPTION_HOLDER;
  }

  @NotNull
  @Override
  public TaskOptions getOptionsTemplate() {
    TaskOptions base = new TaskOptions();
    base.setName(TypeScriptFileType.INSTANCE.getName());
    base.setDescription("Compiles .ts files into .js files");
    base.setFileExtension(TypeScriptFileType.INSTANCE.getDefaultExtension());
    base.setScopeName(PsiBundle.message("psi.search.scope.project"));
    // False means the task is not limited to root files.
    base.setTrackOnlyRoot(false);
    final String fileNameMacro = new FileNameMacro().getName();
    base.setArguments("--sourcemap $" + fileNameMacro + "$");
    base.setWorkingDir("$" + new FileDirMacro().getName() + "$");
    final String fileNameWithoutExtensionMacro = new FileNameWithoutExtension().getName();
    // The two outputs are separated by a colon. For app.ts the macros expand to app.js and
    // app.js.map.
    base.setOutput("$" + fileNameWithoutExtensionMacro + "$.js:$" + fileNameWithoutExtensionMacro + "$.js.map");
    // The annotator looks for this filter, so changing its name or pattern stops the annotator
    // from deferring to this task.
    base.setOutputFilters(getFilters());
    return base;
  }

  @Override
  public void additionalConfiguration(@NotNull Project project, @Nullable PsiFile psiFile, @NotNull TaskOptions options) {
    super.additionalConfiguration(project, psiFile, options);
    // On Windows the wrapper name tsc.cmd is looked up instead of the bare name.
    final String runMe = SystemInfo.isWindows ? "tsc.cmd" : "tsc";
    options.setProgram(findExecutableInPath(runMe));
  }

  public static FilterInfo[] getFilters() {
    return new FilterInfo[]{new FilterInfo(getPattern(), "tsc", "tsc error format")};
  }

  public static String getPattern() {
    return "$FILE_PATH$\\($LINE$,$COLUMN$\\): $MESSAGE$$";
  }

  @Nullable
  public String getTrackOnlyRootFilesLabel() {
    return "Compile main files only";
  }
}
