package com.intellij.lang.typescript.compiler.languageService.protocol.commands;

import org.jetbrains.annotations.NotNull;

/**
 * "reloadProjects": the service reads its projects (configs) again; all of them, or the one of the
 * config named.
 */
public class TypeScriptReloadProjectsCommand extends TypeScriptCommandWithArguments<TypeScriptFileWithConfigArgs> {
  public TypeScriptReloadProjectsCommand() {
    this(new TypeScriptFileWithConfigArgs());
  }

  public TypeScriptReloadProjectsCommand(@NotNull TypeScriptFileWithConfigArgs arguments) {
    super("reloadProjects", arguments);
  }
}
