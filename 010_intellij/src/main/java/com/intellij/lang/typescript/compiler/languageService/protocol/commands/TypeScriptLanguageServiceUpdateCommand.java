package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The files the service is to have open (with their stamps) and the documents of those with text
 * to send. The cache turns it into the open, change and close requests that bring the service there,
 * sent as one composite request.
 */
public class TypeScriptLanguageServiceUpdateCommand implements JSLanguageServiceCommand {
  @NotNull public final Map<VirtualFile, Long> myChangedFilesToTimeStamp;
  @NotNull public final Map<VirtualFile, Document> myUnsavedFilesContent;

  public TypeScriptLanguageServiceUpdateCommand(@NotNull Map<VirtualFile, Long> changedFilesToTimeStamp,
                                                @NotNull Map<VirtualFile, Document> unsavedFilesContent) {
    myChangedFilesToTimeStamp = changedFilesToTimeStamp;
    myUnsavedFilesContent = unsavedFilesContent;
  }

  @NotNull
  @Override
  public String getCommand() {
    return TypeScriptCompositeCommand.COMPOSITE;
  }
}
