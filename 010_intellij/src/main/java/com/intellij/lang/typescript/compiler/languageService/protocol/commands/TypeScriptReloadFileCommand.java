/*
 * Builds a "reload" request for one file, sending the normalized path and keeping the VirtualFile
 * for callers through getFile.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * "reload": the service reads the file again from the disk.
 */
public class TypeScriptReloadFileCommand extends TypeScriptCommandWithArguments<TypeScriptFileObject> {
  @NotNull private final VirtualFile myFile;

  public TypeScriptReloadFileCommand(@NotNull VirtualFile file) {
    super("reload", new TypeScriptFileObject());
    // The sent path is the normalized form, while myFile keeps the original object.
    arguments.file = JSLanguageServiceUtil.normalizeNameAndPath(file);
    myFile = file;
  }

  @NotNull
  public VirtualFile getFile() {
    return myFile;
  }
}
