/*
 * Keeps the lookups a trace session builds while it talks to its server, each in its own map or
 * set. Every method is synchronized on the cache, so threads see each update whole. Entries are
 * only added or replaced, never removed one by one; clear empties all of them at once. Parsing
 * code elements relies on the cache, because a file's id-to-URL entry must be there before its
 * program or function start is read.
 */
package com.intellij.javascript.trace.execution.session;

import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.MappedTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.OriginalTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyRequest;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ArrayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * What a trace session has learnt from its server: traced files by id and URL and their local counterparts, code
 * elements of loaded instrumentation maps, event streams, traced-source files and dependency graphs, and the event
 * requests cancelled since.
 */
public class TraceSessionCache {
  private final Map<String, String> myRemoteUrlByFileId = new HashMap<>();
  /**
   * Local and remote URLs are kept in both directions: this map goes from a local file's URL to
   * the remote URL, and the next goes from the remote URL to the local file.
   */
  private final Map<String, String> myRemoteUrlByLocalUrl = new HashMap<>();
  private final Map<String, VirtualFile> myLocalFileByRemoteUrl = new HashMap<>();
  private final Map<String, StaticCodeElement> myCodeElements = new HashMap<>();
  /**
   * Linked, so ids come back in the order they were first added, and a duplicate is kept only
   * once.
   */
  private final Set<String> myFileIdsWithLoadedInstrumentationMap = new LinkedHashSet<>();
  private final Map<String, ContextMetadata> myContexts = new HashMap<>();
  /**
   * Maps stream id, then file id, to the traced file, so the same file id can have a different
   * file in each stream.
   */
  private final Map<String, Map<String, OriginalTraceVirtualFile>> myTraceFilesByStreamId = new HashMap<>();
  /**
   * Keyed by request equality, which ignores the requested name. A request for the same stream and
   * event therefore finds the file even when it was made under another name.
   */
  private final Map<FileDependencyRequest, FileDependencyVirtualFile> myDependencyFiles = new HashMap<>();
  /**
   * Ids are only added here, so a cancellation lasts until clear.
   */
  private final Set<String> myCancelledRequestIds = new HashSet<>();

  public synchronized void putRemoteUrlFileId(String fileId, String url) {
    myRemoteUrlByFileId.put(fileId, url);
  }

  public synchronized String getRemoteUrlByFileId(String fileId) {
    return myRemoteUrlByFileId.get(fileId);
  }

  /**
   * Both directions are written together. If the same remote URL is put again for another local
   * file, it points to the newer file, while the old local URL still maps to the remote URL.
   */
  public synchronized void putRemoteUrlLocalVirtualFile(@NotNull VirtualFile localFile, String remoteUrl) {
    myRemoteUrlByLocalUrl.put(localFile.getUrl(), remoteUrl);
    myLocalFileByRemoteUrl.put(remoteUrl, localFile);
  }

  public synchronized String getRemoteUrlByLocalUrl(String localUrl) {
    return myRemoteUrlByLocalUrl.get(localUrl);
  }

  public synchronized VirtualFile getLocalVirtualFileByRemoteUrl(String remoteUrl) {
    return myLocalFileByRemoteUrl.get(remoteUrl);
  }

  public synchronized void putCodeElementId(String id, StaticCodeElement element) {
    myCodeElements.put(id, element);
  }

  public synchronized StaticCodeElement getCodeElementById(@NotNull String id) {
    return myCodeElements.get(id);
  }

  public synchronized void addFileIdsWithLoadedInstrumentationMap(Collection<String> fileIds) {
    myFileIdsWithLoadedInstrumentationMap.addAll(fileIds);
  }

  public synchronized String[] getFileIdsWithLoadedInstrumentationMap() {
    return ArrayUtil.toStringArray(myFileIdsWithLoadedInstrumentationMap);
  }

  public synchronized void putContextMetadata(ContextMetadata context) {
    myContexts.put(context.getId(), context);
  }

  public synchronized ContextMetadata getContextMetadataById(@NotNull String id) {
    return myContexts.get(id);
  }

  public synchronized void putTraceVirtualFileIdAndStreamId(String fileId, String streamId, OriginalTraceVirtualFile file) {
    // A stream's inner map is created when its first file is put.
    myTraceFilesByStreamId.computeIfAbsent(streamId, k -> new HashMap<>()).put(fileId, file);
  }

  public synchronized OriginalTraceVirtualFile getTraceVirtualFileByIdAndStreamId(String fileId, String streamId) {
    Map<String, OriginalTraceVirtualFile> files = myTraceFilesByStreamId.get(streamId);
    return files == null ? null : files.get(fileId);
  }

  /** The traced-source files of the stream, with the sources they map back to. */
  public synchronized TraceVirtualFile[] getTraceVirtualFilesStreamId(@NotNull String streamId) {
    // Each original file is followed by its mapped files. A stream with no files gives an empty
    // array. The original files come in hash map order, which is not fixed.
    List<TraceVirtualFile> result = new ArrayList<>();
    Map<String, OriginalTraceVirtualFile> files = myTraceFilesByStreamId.get(streamId);
    if (files != null) {
      for (OriginalTraceVirtualFile file : files.values()) {
        result.add(file);
        for (MappedTraceVirtualFile mapped : file.getMappedFiles()) result.add(mapped);
      }
    }
    return result.toArray(new TraceVirtualFile[0]);
  }

  public synchronized void putFileDependencyVirtualFile(@NotNull FileDependencyRequest request, FileDependencyVirtualFile file) {
    myDependencyFiles.put(request, file);
  }

  public synchronized FileDependencyVirtualFile getFileDependencyVirtualFile(@NotNull FileDependencyRequest request) {
    return myDependencyFiles.get(request);
  }

  public synchronized void putCancelledRequestId(String requestId) {
    myCancelledRequestIds.add(requestId);
  }

  public synchronized boolean isRequestCancelled(String requestId) {
    return myCancelledRequestIds.contains(requestId);
  }

  /** Forgets all that came from the server, as when a saved trace is loaded in its place. */
  public synchronized void clear() {
    myRemoteUrlByFileId.clear();
    myRemoteUrlByLocalUrl.clear();
    myLocalFileByRemoteUrl.clear();
    myCodeElements.clear();
    myFileIdsWithLoadedInstrumentationMap.clear();
    myContexts.clear();
    myTraceFilesByStreamId.clear();
    myDependencyFiles.clear();
    myCancelledRequestIds.clear();
  }
}
