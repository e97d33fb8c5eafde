package com.intellij.lang.typescript.compiler.languageService;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Consumer;
import com.intellij.util.ui.update.MergingUpdateQueue;
import com.intellij.util.ui.update.Update;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the TypeScript service's client keeps for one process: the compiles and project-error checks
 * waiting to run (equal ones merged), the files changed on the disk that the process has not read
 * again, the trackers of events by name and the last problems reported for each config.
 */
public class TypeScriptServerState implements Disposable {
  private static final int MERGING_TIME_SPAN_MS = 500;
  private static final String CONFIG_DIAGNOSTICS_EVENT = "configFileDiag";

  private final MergingUpdateQueue myCompileQueue = new MergingUpdateQueue("TypeScript compile", MERGING_TIME_SPAN_MS, true, null);
  private final MergingUpdateQueue myProjectErrorsQueue = new MergingUpdateQueue("TypeScript project errors", MERGING_TIME_SPAN_MS, true, null);
  private final Set<VirtualFile> myVfsChangedFiles = new LinkedHashSet<>();
  private final Map<String, List<Consumer<JSLanguageServiceAnswer>>> myEventTrackers = new ConcurrentHashMap<>();
  private final Map<String, JSLanguageServiceAnswer> myConfigDiagnostics = new ConcurrentHashMap<>();

  public void addToCompileQueue(@NotNull Update update) {
    myCompileQueue.queue(update);
  }

  public void flushCompileQueue() {
    myCompileQueue.flush();
  }

  public void addToProjectErrorsQueue(@NotNull Update update) {
    myProjectErrorsQueue.queue(update);
  }

  public void flushProjectErrorsQueue() {
    myProjectErrorsQueue.flush();
  }

  public synchronized void addFileToVfsQueue(@NotNull VirtualFile file) {
    myVfsChangedFiles.add(file);
  }

  /** Takes the files changed on the disk since the last call. */
  @NotNull
  public synchronized Set<VirtualFile> getVfsChangedFiles() {
    Set<VirtualFile> files = new LinkedHashSet<>(myVfsChangedFiles);
    myVfsChangedFiles.clear();
    return files;
  }

  public void registerEventTracker(@NotNull String eventName, @NotNull Consumer<JSLanguageServiceAnswer> tracker) {
    myEventTrackers.computeIfAbsent(eventName, k -> new CopyOnWriteArrayList<>()).add(tracker);
  }

  /** False when the tracker was not registered for the event. */
  public boolean removeEventTracker(@NotNull String eventName, @NotNull Consumer<JSLanguageServiceAnswer> tracker) {
    List<Consumer<JSLanguageServiceAnswer>> trackers = myEventTrackers.get(eventName);
    return trackers != null && trackers.remove(tracker);
  }

  /** An event of the process: kept where it reports a config's problems, and handed to its trackers. */
  public void processEvent(@NotNull JSLanguageServiceAnswer answer) {
    JsonObject element = answer.getElement();
    JsonElement event = element.get("event");
    if (event == null || !event.isJsonPrimitive()) return;
    String name = event.getAsString();
    JsonElement body = element.get("body");
    if (CONFIG_DIAGNOSTICS_EVENT.equals(name) && body != null && body.isJsonObject() && body.getAsJsonObject().has("configFile")) {
      myConfigDiagnostics.put(body.getAsJsonObject().get("configFile").getAsString(), answer);
    }
    List<Consumer<JSLanguageServiceAnswer>> trackers = myEventTrackers.get(name);
    if (trackers != null) {
      for (Consumer<JSLanguageServiceAnswer> tracker : trackers) tracker.consume(answer);
    }
  }

  /** The last event that reported the problems of the config (by its path), or null. */
  @Nullable
  public JSLanguageServiceAnswer getConfigDiagnostics(@NotNull String config) {
    return myConfigDiagnostics.get(config);
  }

  @Override
  public void dispose() {
    myCompileQueue.dispose();
    myProjectErrorsQueue.dispose();
  }
}
