package com.intellij.javascript.trace.execution.common;

import com.intellij.javascript.trace.execution.events.EventNode;
import com.intellij.javascript.trace.execution.events.EventTree;
import com.intellij.javascript.trace.execution.search.TraceNavigator;
import com.intellij.javascript.trace.execution.search.TraceSearch;
import com.intellij.javascript.trace.execution.stack.StackNode;
import com.intellij.javascript.trace.execution.stack.StackTree;
import com.intellij.javascript.trace.settings.TraceSettingsManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.util.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The trace console of a session, as its trees, searches and traced files reach it; the trace server's process handler
 * holds it under KEY. It takes the session's news of event streams, events and loaded files.
 */
public interface TraceContext extends NewEventStreamHandler, EventStreamChangedHandler, EventMetadataReceivedHandler, FileLoadedHandler {
  Key<TraceContext> KEY = Key.create("spy-js.trace.context");

  @NotNull
  TraceSession getTraceSession();

  @NotNull
  TraceSearch getTraceSearch();

  @NotNull
  TraceNavigator getTraceNavigator();

  @NotNull
  TraceSettingsManager getTraceSettingsManager();

  /** Selects the event, then the stack node the selector picks among the event's nodes. */
  void select(@NotNull EventNode eventNode, @NotNull Function<StackNode[], StackNode> stackNodeSelector);

  @Nullable
  StackTree getCurrentStackTree();

  @Nullable
  EventTree getCurrentEventTree();

  @NotNull
  Project getProject();

  void activateToolWindow();
}
