/*
 * Extension point through which providers add content to a JavaScript debug session's runner
 * layout, given the debug process and a shared counter for content ids.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public interface RunnerContentProvider {
  ExtensionPointName<RunnerContentProvider> EP_NAME = ExtensionPointName.create("com.jetbrains.javaScriptRunnerContentProvider");

  void registerContent(@NotNull RunnerLayoutUi ui, @NotNull JSDebugProcess<?> debugProcess, @NotNull AtomicInteger contentIdGenerator);
}
