package com.intellij.plugins.watcher.util;

import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/** Records a process's output as it comes, so it can be told again to another handler (the console shown after the run). */
public class HistoryProcessListener extends ProcessAdapter {
  private final List<Pair<String, Key>> myHistory = new CopyOnWriteArrayList<Pair<String, Key>>();

  @Override
  public void onTextAvailable(ProcessEvent event, Key outputType) {
    myHistory.add(Pair.create(event.getText(), outputType));
  }

  public void apply(@NotNull ProcessHandler handler) {
    for (Pair<String, Key> text : myHistory) {
      handler.notifyTextAvailable(text.getFirst(), text.getSecond());
    }
  }
}
