package com.intellij.lang.typescript.compiler;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfig;
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigUtil;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Paths and configs as the TypeScript compiler service uses them.
 */
public class TypeScriptCompilerConfigUtil {
  private TypeScriptCompilerConfigUtil() {
  }

  @Nullable
  public static String normalizeNameAndPath(@NotNull VirtualFile file) {
    return JSLanguageServiceUtil.normalizeNameAndPath(file);
  }

  public static boolean isConfig(@NotNull VirtualFile file, @Nullable FileType fileType) {
    return TypeScriptConfig.FILE_NAME.equals(file.getName());
  }

  /** The config (its path) of the file's project, or null when no config covers the file. */
  @Nullable
  public static String getConfigIdForFile(@NotNull Project project, @NotNull VirtualFile file) {
    TypeScriptConfig config = TypeScriptConfigUtil.getConfigForFile(project, file);
    return config == null ? null : normalizeNameAndPath(config.getConfigFile());
  }

  @NotNull
  public static List<String> jsonArrayToStringArray(@NotNull JsonArray array) {
    List<String> result = new ArrayList<>();
    for (JsonElement element : array) {
      if (element.isJsonPrimitive()) result.add(element.getAsString());
    }
    return result;
  }

  /** Brings the written files into the file system's view and marks them as written by the compiler. */
  public static void refreshFiles(@NotNull Project project, @NotNull Collection<String> paths) {
    for (String path : paths) {
      VirtualFile file = LocalFileSystem.getInstance().refreshAndFindFileByPath(path);
      if (file != null) file.putUserData(JSLanguageServiceQueue.GENERATED_FILE_MARKER, Boolean.TRUE);
    }
  }

  /** Does {@link #refreshFiles} for the files the compile answer lists in the field. */
  public static void processEmitFilesAfterCompiling(@NotNull Project project, @NotNull JsonObject body, @NotNull String field) {
    JsonElement files = body.get(field);
    if (files != null && files.isJsonArray()) refreshFiles(project, jsonArrayToStringArray(files.getAsJsonArray()));
  }
}
