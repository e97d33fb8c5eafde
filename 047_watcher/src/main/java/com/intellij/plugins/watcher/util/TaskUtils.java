package com.intellij.plugins.watcher.util;

import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.FileAttribute;
import com.intellij.plugins.watcher.BackgroundTaskBundle;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;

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

    @NotNull
    @Override
    public String getDescription() {
      return "Any";
    }

    @Nullable
    @Override
    public Icon getIcon() {
      return null;
    }

    @Override
    public boolean isBinary() {
      return false;
    }
  };

  /** Kept with each output file: the name of the watcher that created it, and its source file's name ("" when elsewhere). */
  private static final FileAttribute CREATED_TASK = new FileAttribute("file.watcher.created.task", 1, false);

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

  /** The data context a task runs in for a file: the project and the file. */
  @NotNull
  public static DataContext getContext(@NotNull Project project, @NotNull VirtualFile file) {
    return SimpleDataContext.getSimpleContext(Collections.<String, Object>singletonMap(CommonDataKeys.VIRTUAL_FILE.getName(), file),
                                              SimpleDataContext.getProjectContext(project));
  }

  /** Whether the task's process gets the IDE's environment besides its own variables. */
  public static void passShellEnvironmentAsParent(boolean passParentEnvs, @NotNull GeneralCommandLine commandLine) {
    commandLine.setPassParentEnvironment(passParentEnvs);
  }

  /** Records on an output file the watcher that created it and, when it lies beside its source, the source's name. */
  public static void saveCreatedTask(@NotNull VirtualFile file, String taskName, @Nullable String sourceFileName) {
    try (DataOutputStream out = CREATED_TASK.writeAttribute(file)) {
      out.writeUTF(StringUtil.notNullize(taskName));
      out.writeUTF(StringUtil.notNullize(sourceFileName));
    }
    catch (IOException ignored) {
      // kept in memory: nothing can fail
    }
  }

  /** The name of the watcher that created the file, or null for a file no watcher created. */
  @Nullable
  public static String extractCreatedTaskName(@NotNull VirtualFile file) {
    String[] task = readCreatedTask(file);
    return task == null ? null : task[0];
  }

  @Nullable
  private static String[] readCreatedTask(@NotNull VirtualFile file) {
    try (DataInputStream in = CREATED_TASK.readAttribute(file)) {
      return in == null ? null : new String[]{in.readUTF(), in.readUTF()};
    }
    catch (IOException e) {
      return null;
    }
  }

  public static boolean isGenerated(@NotNull VirtualFile file) {
    return extractCreatedTaskName(file) != null;
  }

  public static boolean isGenerated(@NotNull PsiFile file) {
    VirtualFile virtualFile = file.getVirtualFile();
    return virtualFile != null && isGenerated(virtualFile);
  }

  /** The files that watchers created from this one beside it. */
  @NotNull
  public static List<PsiFile> findGeneratedFiles(@NotNull PsiFile source) {
    List<PsiFile> result = new ArrayList<PsiFile>();
    VirtualFile file = source.getVirtualFile();
    VirtualFile dir = file == null ? null : file.getParent();
    if (dir == null) return result;
    for (VirtualFile child : dir.getChildren()) {
      String[] task = readCreatedTask(child);
      PsiFile generated = task != null && task[1].equals(file.getName()) ? PsiManager.getInstance(source.getProject()).findFile(child) : null;
      if (generated != null) result.add(generated);
    }
    return result;
  }

  /** Whether the file's text, as saved, does not parse. */
  public static boolean hasErrors(@NotNull Project project, @NotNull VirtualFile file) {
    PsiFile psiFile = PsiManager.getInstance(project).findFile(file);
    return psiFile != null && PsiTreeUtil.hasErrorElements(psiFile);
  }

  /** Whether the document's text, saved or not, does not parse as the file's type. */
  public static boolean hasErrors(@NotNull Project project, @NotNull VirtualFile file, @NotNull Document document) {
    PsiFile psiFile = PsiFileFactory.getInstance(project).createFileFromText(file.getName(), file.getFileType(), document.getText());
    return psiFile != null && PsiTreeUtil.hasErrorElements(psiFile);
  }

  /**
   * The files to run a task for when this one changes. No part registers a way to find the files that include another,
   * so each file is its own root.
   */
  @NotNull
  public static List<VirtualFile> findRoots(@NotNull VirtualFile file, @NotNull Project project, @NotNull TaskOptions options) {
    return Collections.singletonList(file);
  }

  @NotNull
  public static String getPresentableNames(@NotNull List<TaskOptions> options) {
    List<String> names = new ArrayList<String>();
    for (TaskOptions option : options) names.add(option.getName());
    return StringUtil.join(names, ", ");
  }

  /** The path a relative path leads to from a base directory, with "." and ".." resolved. */
  @NotNull
  public static String getPathByRelativePath(@NotNull String basePath, @NotNull String relativePath, @NotNull String separator) {
    return FileUtil.toSystemIndependentName(Paths.get(basePath + separator + relativePath).normalize().toString());
  }
}
