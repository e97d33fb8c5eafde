package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * "open": the service is to keep the file open, with the given text (null: as saved), until it is
 * closed. The command also tells the cache what the service then has: the text's stamp, length,
 * line count and start of the last line.
 */
public class TypeScriptOpenEditorCommand extends TypeScriptCommandWithArguments<TypeScriptOpenEditorCommand.OpenArgs> {
  @NotNull private final VirtualFile myFile;
  private final long myTimestamp;
  private final long myContentLength;
  private final int myLineCount;
  private final int myLastLineStartOffset;

  public static class OpenArgs extends TypeScriptFileObject {
    public String fileContent;
  }

  public TypeScriptOpenEditorCommand(@NotNull VirtualFile file, long timestamp, long contentLength, int lineCount, int lastLineStartOffset,
                                     @Nullable String content) {
    super("open", new OpenArgs());
    arguments.file = JSLanguageServiceUtil.normalizeNameAndPath(file);
    arguments.fileContent = content;
    myFile = file;
    myTimestamp = timestamp;
    myContentLength = contentLength;
    myLineCount = lineCount;
    myLastLineStartOffset = lastLineStartOffset;
  }

  @NotNull
  public VirtualFile getFile() {
    return myFile;
  }

  public long getTimestamp() {
    return myTimestamp;
  }

  public long getContentLength() {
    return myContentLength;
  }

  public int getLineCount() {
    return myLineCount;
  }

  public int getLastLineStartOffset() {
    return myLastLineStartOffset;
  }
}
