package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * A change of a file: the text from (line, offset) to (endLine, endOffset), all from 1, is replaced
 * by insertString.
 */
public class TypeScriptChangeRequestArgs extends TypeScriptFileLocationRequestArgs {
  public int endLine;
  public int endOffset;
  public String insertString;

  /** Replaces the whole text the service had (of that length, line count and last line start) by the new text. */
  @NotNull
  public static TypeScriptChangeRequestArgs build(@NotNull VirtualFile file, @NotNull String newText, long oldContentLength,
                                                  int oldLineCount, int oldLastLineStartOffset) {
    TypeScriptChangeRequestArgs args = new TypeScriptChangeRequestArgs();
    args.file = JSLanguageServiceUtil.normalizeNameAndPath(file);
    args.line = 1;
    args.offset = 1;
    args.endLine = Math.max(oldLineCount, 1);
    args.endOffset = (int)(oldContentLength - oldLastLineStartOffset) + 1;
    args.insertString = newText;
    return args;
  }
}
