/*
 * Sends "close" with the given file arguments and keeps the VirtualFile beside them, so callers
 * get the file object back without reading the sent path.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

/**
 * "close": the service no longer keeps the file open.
 */
public class TypeScriptCloseEditorCommand extends TypeScriptCommandWithArguments<TypeScriptFileObject> {
  /**
   * This field is not sent, because toSerializableObject returns only the argument object.
   */
  @NotNull private final VirtualFile myFile;

  public TypeScriptCloseEditorCommand(@NotNull TypeScriptFileObject arguments, @NotNull VirtualFile file) {
    super("close", arguments);
    myFile = file;
  }

  @NotNull
  public VirtualFile getFile() {
    return myFile;
  }
}
