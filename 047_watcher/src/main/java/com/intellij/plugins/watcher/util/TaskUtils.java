package com.intellij.plugins.watcher.util;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.plugins.watcher.BackgroundTaskBundle;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.search.GlobalSearchScope;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskUtils {
  /** The file type of a task whose file extension is "*": it watches files of any type. */
  public static final FileType FAKE_ANY_FILE_TYPE = new FileType() {
    @Override
    public String getName() {
      return "Any";
    }

    @Override
    public String getDefaultExtension() {
      return "*";
    }
  };

  private TaskUtils() {
  }

  /** The scope a task watches, by its name: the project's files, else every file. */
  @NotNull
  public static GlobalSearchScope findScopeByName(@NotNull Project project, @Nullable String scopeName) {
    if (PsiBundle.message("psi.search.scope.project").equals(scopeName)) {
      return GlobalSearchScope.projectScope(project);
    }
    return GlobalSearchScope.allScope(project);
  }

  /** An error when the task's program is missing or is neither an existing file nor found on the PATH. */
  @Nullable
  public static ValidationInfo validateProgram(@NotNull TaskOptions options) {
    String program = options.getProgram();
    if (StringUtil.isEmptyOrSpaces(program)) {
      return new ValidationInfo(BackgroundTaskBundle.message("invalide.executable"));
    }
    if (!new File(program).exists() && com.intellij.execution.configurations.PathEnvironmentVariableUtil.findInPath(program) == null) {
      return new ValidationInfo(BackgroundTaskBundle.message("invalide.executable"));
    }
    return null;
  }
}
