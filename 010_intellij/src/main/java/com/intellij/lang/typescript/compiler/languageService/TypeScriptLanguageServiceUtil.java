package com.intellij.lang.typescript.compiler.languageService;

import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreter;
import com.intellij.javascript.nodejs.interpreter.local.NodeJsLocalInterpreterManager;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileLocationRequestArgs;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What files and projects the TypeScript service takes, and how positions and versions are written
 * for it.
 */
public class TypeScriptLanguageServiceUtil {
  /** A file of the local disk that still exists. */
  public static final Condition<VirtualFile> IS_VALID_FILE_FOR_SERVICE =
    file -> file.isValid() && file.isInLocalFileSystem() && !file.isDirectory();

  /** Such a file of the TypeScript file type. */
  public static final Condition<VirtualFile> ACCEPTABLE_TS_FILE =
    file -> IS_VALID_FILE_FOR_SERVICE.value(file) && file.getFileType() == TypeScriptFileType.INSTANCE;

  private TypeScriptLanguageServiceUtil() {
  }

  /** Sets the file and the line and column (from 1) of the offset. */
  public static void fillFilePosition(@NotNull TypeScriptFileLocationRequestArgs args, @NotNull VirtualFile file, @NotNull Document document,
                                      int offset) {
    int line = document.getLineNumber(offset);
    args.file = JSLanguageServiceUtil.normalizeNameAndPath(file);
    args.line = line + 1;
    args.offset = offset - document.getLineStartOffset(line) + 1;
  }

  /** The default project and disposed projects have no service. */
  public static boolean checkProject(@NotNull Project project) {
    return !project.isDefault() && !project.isDisposed();
  }

  public static boolean isServiceEnabled(@NotNull Project project) {
    return TypeScriptCompilerSettings.getSettings(project).useService();
  }

  public static boolean shouldUseMainFile(@NotNull TypeScriptCompilerSettings settings) {
    return settings.useMainFile();
  }

  /** The Node.js the service runs on: the one on the PATH. */
  @Nullable
  public static String getNodeInterpreterPath(@NotNull Project project) {
    NodeJsLocalInterpreter interpreter = NodeJsLocalInterpreterManager.getInstance().detectMostRelevant();
    return interpreter == null ? null : interpreter.getInterpreterSystemDependentPath();
  }

  /** "TypeScript" and the version, without a leading "v". */
  @NotNull
  public static String getNormalizedVersionString(@NotNull String version) {
    return "TypeScript " + StringUtil.trimStart(version.trim(), "v");
  }
}
