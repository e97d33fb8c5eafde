/*
 * Gives each project a single tool-window manager for the "TypeScript Compiler" window. The
 * manager is stored in the project's user data under a private key and is created on the first
 * call to getToolWindow.
 */
package com.intellij.lang.typescript.compiler;

import com.intellij.lang.javascript.service.ui.JSLanguageServiceToolWindowManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import org.jetbrains.annotations.NotNull;

/**
 * The "TypeScript Compiler" tool window of a project, made on first use.
 */
public class TypeScriptToolWindowProvider {
  public static final String TOOL_WINDOW_ID = "TypeScript Compiler";
  private static final Key<JSLanguageServiceToolWindowManager> MANAGER = Key.create("typescript.tool.window");

  private TypeScriptToolWindowProvider() {
  }

  @NotNull
  public static synchronized JSLanguageServiceToolWindowManager getToolWindow(@NotNull Project project) {
    JSLanguageServiceToolWindowManager manager = project.getUserData(MANAGER);
    if (manager == null) {
      manager = new JSLanguageServiceToolWindowManager(project, TOOL_WINDOW_ID);
      project.putUserData(MANAGER, manager);
    }
    return manager;
  }
}
