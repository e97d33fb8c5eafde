/*
 * Collects every registered consumer of background tasks and, once at class load, builds a fixed
 * lookup by file type from those that are FileTypeBackgroundTaskConsumer instances. Subclasses
 * supply an options template whose name identifies the task. The base methods derive user messages
 * from that template, fill in a missing program and validate the program. The static helpers find
 * an executable on the PATH or the consumer for a file type.
 */
package com.intellij.plugins.watcher.config;

import com.google.common.collect.ImmutableMap;
import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.plugins.watcher.BackgroundTaskBundle;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.psi.PsiFile;
import com.intellij.util.ObjectUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BackgroundTaskConsumer {
  public static final ExtensionPointName<BackgroundTaskConsumer> EP_NAME = ExtensionPointName.create("com.intellij.plugins.watcher.consumer");
  /**
   * Filled only by the static initializer and read only by findConsumerByFileType; consumers of
   * other types never appear in it.
   */
  private static final Map<FileType, FileTypeBackgroundTaskConsumer> CONSUMER_BY_FILE_TYPE;

  static {
    Map<FileType, FileTypeBackgroundTaskConsumer> builder = new HashMap<>();
    for (BackgroundTaskConsumer consumer : EP_NAME.getExtensions()) {
      FileTypeBackgroundTaskConsumer fileTypeConsumer = ObjectUtils.tryCast(consumer, FileTypeBackgroundTaskConsumer.class);
      if (fileTypeConsumer != null) {
        // When two consumers report the same file type, the first registered one keeps the entry.
        builder.putIfAbsent(fileTypeConsumer.getFileType(), fileTypeConsumer);
      }
    }
    // The copy is frozen here, so the lookup holds only the extensions that getExtensions returned
    // when the class was loaded.
    CONSUMER_BY_FILE_TYPE = ImmutableMap.copyOf(builder);
  }

  public abstract boolean isAvailable(PsiFile file);

  /**
   * @return Task options with name and default values. The name identifies the task.
   */

  @NotNull
  public abstract TaskOptions getOptionsTemplate();

  public void additionalConfiguration(@NotNull Project project, @Nullable PsiFile file, @NotNull TaskOptions options) {
    // default action
  }

  public String getConsumeMessage() {
    TaskOptions options = getOptionsTemplate();
    // A null or empty description selects the message with only the task name; otherwise both the
    // name and the description go to the bundle.
    return StringUtil.isEmpty(options.getDescription())
           ? BackgroundTaskBundle.message("available.for.file", options.getName())
           : BackgroundTaskBundle.message("available.for.file.with.description", options.getName(), options.getDescription());
  }

  public String getAddMessage() {
    return BackgroundTaskBundle.message("inspections.add.task");
  }

  /**
   * Takes the program from defaultOptions when options has none.
   */
  public void configureWithLastOptions(TaskOptions options, @Nullable TaskOptions defaultOptions) {
    // A program that is already set is kept, and a null defaultOptions leaves options unchanged.
    if (StringUtil.isEmpty(options.getProgram()) && defaultOptions != null) {
      options.setProgram(defaultOptions.getProgram());
    }
  }

  @Nullable
  public ValidationInfo validate(@NotNull TaskOptions options) {
    return TaskUtils.validateProgram(options);
  }


  @Nullable
  public static String findExecutableInPath(String executableName) {
    File executableFile = PathEnvironmentVariableUtil.findInPath(executableName);
    // Null when no file of that name is found in the PATH directories.
    return executableFile != null ? executableFile.getAbsolutePath() : null;
  }

  @Nullable
  public static FileTypeBackgroundTaskConsumer findConsumerByFileType(@NotNull FileType fileType) {
    // Null for a file type that no FileTypeBackgroundTaskConsumer reported.
    return CONSUMER_BY_FILE_TYPE.get(fileType);
  }
}
