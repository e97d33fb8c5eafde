/*
 * Describes a file watcher task that runs the traceur compiler on ECMAScript 6 files. isAvailable
 * offers the task only for files whose detected dialect is ECMAScript 6. getOptionsTemplate
 * supplies default settings written with IDE macros. additionalConfiguration then sets the program
 * to whatever findExecutableInPath returns for the platform's executable name.
 */
package com.intellij.lang.javascript.watcher;

import com.intellij.ide.macro.FilePathRelativeToProjectRootMacro;
import com.intellij.ide.macro.ProjectFileDirMacro;
import com.intellij.lang.javascript.DialectDetector;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.plugins.watcher.config.BackgroundTaskConsumer;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceurCompilerTaskConsumer extends BackgroundTaskConsumer {
  
  @Override
  public boolean isAvailable(PsiFile psiFile) {
    DialectOptionHolder dialectOptionHolder = DialectDetector.dialectOfFile(psiFile);
    // A null dialect, meaning none was detected, makes the task unavailable.
    return dialectOptionHolder != null && dialectOptionHolder.isECMA6;
  }

  @NotNull
  @Override
  public TaskOptions getOptionsTemplate() {
    TaskOptions base = new TaskOptions();
    base.setName(JSBundle.message("js.file.watcher.traceur.name"));
    base.setDescription(JSBundle.message("js.file.watcher.traceur.description"));
    base.setFileExtension(JavaScriptSupportLoader.ECMA_SCRIPT_6.getFileExtension());
    base.setScopeName(PsiBundle.message("psi.search.scope.project"));
    // The macro name is wrapped in dollar signs to form a placeholder. The same project-relative
    // path is used both as the input and, under out, as the output.
    final String filePath = new FilePathRelativeToProjectRootMacro().getName();
    base.setArguments("--sourcemap --out out/$" + filePath + "$ $" + filePath + "$");
    // The task runs from the project file directory, so the relative out folder and the relative
    // input path resolve against it.
    base.setWorkingDir("$" + new ProjectFileDirMacro().getName() + "$");
    base.setOutput("out/$" + filePath + "$");
    return base;
  }

  @Override
  public void additionalConfiguration(@NotNull Project project, @Nullable PsiFile psiFile, @NotNull TaskOptions options) {
    super.additionalConfiguration(project, psiFile, options);
    // On Windows the wrapper name traceur.cmd is looked up instead of the bare name.
    final String runMe = SystemInfo.isWindows ? "traceur.cmd" : "traceur";
    options.setProgram(findExecutableInPath(runMe));
  }
}
