/*
 * Tracks which files the TypeScript language service has been told about, and turns incoming
 * commands into only the requests the service still needs. Update commands are compared against a
 * per-file record of what was last sent, then split into open, change, close and rename requests.
 * Open, close and reload commands adjust that record and are dropped when they would be redundant.
 * Composite commands are flattened by handling each nested command in turn. The two shared
 * collections are concurrent, and every request sent is reflected in the cache before this method
 * returns.
 */
package com.intellij.lang.typescript.compiler.languageService.protocol;

import com.intellij.lang.javascript.service.JSLanguageServiceDefaultCacheData;
import com.intellij.lang.javascript.service.JSLanguageServiceQueue;
import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceRequest;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceSimpleCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptChangeCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptChangeRequestArgs;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCloseEditorCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCommandSetRequest;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCommandWithArguments;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompositeCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptCompositeRequest;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptFileObject;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptLanguageServiceUpdateCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptOpenEditorCommand;
import com.intellij.lang.typescript.compiler.languageService.protocol.commands.TypeScriptReloadFileCommand;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TypeScriptLanguageServiceCacheImpl extends JSLanguageServiceDefaultCacheData {

  // timestamp, content length, line data and path of a file as last sent to the service
  private static class LastUpdateInfo {
    /**
     * -1 when no timestamp was known at send time, which forces the next update to treat the file
     * as changed.
     */
    private final long myTimestamp;
    private final long myContentLength;
    private final int myLineCount;
    /**
     * Start offset of the last line, sent as the baseline for the next change request alongside
     * length and line count.
     */
    private final int myLastLineStartOffset;
    private final String myLastPath;

    /**
     * Keeps the content metrics of a record but moves it to a new path; used when a file is
     * reopened after a rename.
     */
    public LastUpdateInfo(@NotNull LastUpdateInfo toCopy, @NotNull String newPath) {
      myTimestamp = toCopy.myTimestamp;
      myContentLength = toCopy.myContentLength;
      myLineCount = toCopy.myLineCount;
      myLastLineStartOffset = toCopy.myLastLineStartOffset;
      myLastPath = newPath;
    }

    public LastUpdateInfo(String path, long timestamp, long contentLength, int lineCount, int lastLineStartOffset) {
      myTimestamp = timestamp;
      myContentLength = contentLength;
      myLineCount = lineCount;
      myLastLineStartOffset = lastLineStartOffset;
      myLastPath = path;
    }
  }

  // Files the service currently holds, keyed to what was last sent for each; a key's presence
  // means the service has the file open.
  private final Map<VirtualFile, LastUpdateInfo> myUpdateFiles = ContainerUtil.newConcurrentMap();
  // Files opened by explicit editor events; these are never closed just because an update no
  // longer lists them.
  private final Set<VirtualFile> myOpenedFilesByEvent = ContainerUtil.newConcurrentSet();


  @SuppressWarnings("Duplicates")
  @Override
  public final @Nullable JSLanguageServiceObject updateCacheAndGetServiceObject(@NotNull JSLanguageServiceCommand input) {
    if (input instanceof TypeScriptLanguageServiceUpdateCommand) {
      return getUpdateFilesServiceObject((TypeScriptLanguageServiceUpdateCommand)input);
    }
    // Each nested command is handled recursively. A command-set result is expanded into one
    // request per entry, so the composite carries only flat requests. An empty result means
    // nothing needs sending.
    if (input instanceof TypeScriptCompositeCommand) {
      final JSLanguageServiceCommand[] commands = ((TypeScriptCompositeCommand)input).getNestedCommands();
      final List<JSLanguageServiceRequest> results = ContainerUtil.newArrayListWithCapacity(commands.length);

      for (JSLanguageServiceCommand command : commands) {
        JSLanguageServiceObject serviceObject = updateCacheAndGetServiceObject(command);
        if (serviceObject != null) {
          if (serviceObject instanceof TypeScriptCommandSetRequest) {
            ((TypeScriptCommandSetRequest)serviceObject)
              .nestedRequests
              .forEach((nestedServiceObject, nestedCommand) -> {
                // Offsets of -1, -1 are used for every flattened request, here and below.
                final JSLanguageServiceRequest request1 = new JSLanguageServiceRequest(nestedCommand, nestedServiceObject, -1, -1);
                results.add(request1);
              });
          }
          else {
            final JSLanguageServiceRequest request = new JSLanguageServiceRequest(command, serviceObject, -1, -1);
            results.add(request);
          }
        }
      }
      if (results.size() == 0) {
        return null;
      }
      return new TypeScriptCompositeRequest(results);
    }
    if (input instanceof JSLanguageServiceSimpleCommand) {
      // An open for a file already cached sends nothing. Otherwise the file is cached and the
      // command falls through to be serialized.
      if (input instanceof TypeScriptOpenEditorCommand) {
        final TypeScriptOpenEditorCommand command = ((TypeScriptOpenEditorCommand)input);
        final VirtualFile file = command.getFile();
        myOpenedFilesByEvent.add(file);
        if (myUpdateFiles.containsKey(file)) {
          return null;
        }
        final String path = JSLanguageServiceUtil.normalizeNameAndPath(file);
        myUpdateFiles.put(file, new LastUpdateInfo(path, command.getTimestamp(), command.getContentLength(),
                                                   command.getLineCount(), command.getLastLineStartOffset()));
      }
      if (input instanceof TypeScriptCloseEditorCommand) {
        final TypeScriptCloseEditorCommand command = ((TypeScriptCloseEditorCommand)input);
        final VirtualFile virtualFile = command.getFile();
        myOpenedFilesByEvent.remove(virtualFile);
        // A close is sent only if the service had the file; both collections forget it either way.
        if (myUpdateFiles.remove(virtualFile) == null) {
          return null;
        }
      }
      if (input instanceof TypeScriptReloadFileCommand) {
        final VirtualFile file = ((TypeScriptReloadFileCommand)input).getFile();
        // A reload is dropped when the file is open by event or cached, since the service already
        // has its content from the editor.
        if (myOpenedFilesByEvent.contains(file) || myUpdateFiles.containsKey(file)) {
          return null;
        }
      }
      // Opens, successful closes, allowed reloads and all other simple commands are serialized
      // unchanged.
      return ((JSLanguageServiceSimpleCommand)input).toSerializableObject();
    }
    return null;
  }

  private @Nullable JSLanguageServiceObject getUpdateFilesServiceObject(@NotNull TypeScriptLanguageServiceUpdateCommand command) {
    // Each file in the map is one the caller wants the service to hold, with a modification stamp;
    // absence means it should be closed.
    final Map<VirtualFile, Long> currentChangedFiles = command.myChangedFilesToTimeStamp;
    final Map<VirtualFile, Document> unsavedContents = command.myUnsavedFilesContent;
    final Set<VirtualFile> filesToClose = getFilesToClose(currentChangedFiles);
    final Collection<VirtualFile> filesToOpen = getFilesToOpen(currentChangedFiles);
    final Collection<VirtualFile> changedFiles = getFilesToChange(currentChangedFiles, filesToOpen);
    final Map<VirtualFile, LastUpdateInfo> toUpdateCache = ContainerUtil.newHashMap(); // collect to cache all notifications for send and only them

    // A file chosen for opening but without a document is neither sent nor cached. It stays
    // uncached and is considered for opening again on the next update.
    List<TypeScriptOpenEditorCommand> toOpen = filesToOpen.stream()
      .filter(el -> unsavedContents.containsKey(el)) // only files with a document are opened
      .map(el -> {
        final Document document = unsavedContents.get(el);
        final Long timestampObject = currentChangedFiles.get(el);
        final String text = document.getText();
        final int count = document.getLineCount();
        // An empty document (0 lines) uses offset 0 instead of reading the start of line -1.
        final int lastLineStartOffset = count == 0 ? 0 : document.getLineStartOffset(count - 1);
        final int contentLength = document.getTextLength();
        final long timestamp = timestampObject == null ? -1 : timestampObject;
        final String path = JSLanguageServiceUtil.normalizeNameAndPath(el);
        toUpdateCache.put(el, new LastUpdateInfo(path, timestamp, contentLength, count, lastLineStartOffset));
        return new TypeScriptOpenEditorCommand(el, timestamp, contentLength, count, lastLineStartOffset, text);
      })
      .collect(Collectors.toList());

    final List<TypeScriptChangeCommand> toChange = changedFiles.stream()
      .filter(el -> unsavedContents.containsKey(el)) // only files with a document are changed
      .map(el -> {
        final LastUpdateInfo info = myUpdateFiles.get(el);
        final Document document = unsavedContents.get(el);
        final String text = document.getText();
        final int newLineCount = document.getLineCount();
        final int newOffset = newLineCount == 0 ? 0 : document.getLineStartOffset(newLineCount - 1);
        final Long newTimestamp = currentChangedFiles.get(el);
        final int newContentLength = text.length();

        final String path = JSLanguageServiceUtil.normalizeNameAndPath(el);
        toUpdateCache.put(el, new LastUpdateInfo(path, newTimestamp, newContentLength, newLineCount, newOffset));

        // The diff baseline is the previous record (old length, line count, last-line offset),
        // while the cache gets the new values.
        final TypeScriptChangeRequestArgs req = TypeScriptChangeRequestArgs.build(el, text, info.myContentLength, info.myLineCount,
                                                                                 info.myLastLineStartOffset);
        return new TypeScriptChangeCommand(req);
      })
      .collect(Collectors.toList());

    // process renaming:
    // we should first close with old path, and then create with new path
    Collection<TypeScriptCommandWithArguments> toCloseByRename = ContainerUtil.newArrayList();
    Collection<TypeScriptCommandWithArguments> toOpenByRename = ContainerUtil.newArrayList();
    Collection<VirtualFile> filesToCloseByRename = ContainerUtil.newHashSet();

    // Every cached file whose current normalized path differs from the stored one is closed under
    // the old path. It is reopened under the new path unless this round already opens or closes
    // it. The reopen uses this round's fresh record when one exists, else the stored one, and
    // sends null text when there is no document.
    myUpdateFiles.forEach((file, storedInfo) -> {
      String newPath = JSLanguageServiceUtil.normalizeNameAndPath(file);
      String oldPath = storedInfo.myLastPath;

      if (newPath != null && !Objects.equals(newPath, oldPath)) {
        //close existing old
        toCloseByRename.add(createCloseCommand(file, oldPath));
        filesToCloseByRename.add(file);
        if (!filesToOpen.contains(file) && !filesToClose.contains(file)) {
          LastUpdateInfo updateInfo = toUpdateCache.get(file);
          LastUpdateInfo info = new LastUpdateInfo(updateInfo == null ? storedInfo : updateInfo, newPath);
          toUpdateCache.put(file, info);

          Document document = unsavedContents.get(file);
          String text = document == null ? null : document.getText();
          toOpenByRename.add(new TypeScriptOpenEditorCommand(file, info.myTimestamp, info.myContentLength,
                                                             info.myLineCount, info.myLastLineStartOffset, text));
        }
      }
    });
    // end processing rename

    final Collection<TypeScriptCloseEditorCommand> toClose = filesToClose.stream()
      .filter(el -> !filesToCloseByRename.contains(el))
      .map(el -> {
        final String path = JSLanguageServiceUtil.normalizeNameAndPath(el);
        return createCloseCommand(el, path);
      })
      .collect(Collectors.toList());

    // Closed entries are removed before the new records are stored. Closed files are never among
    // the opened, changed or renamed ones, so the putAll cannot bring them back.
    filesToClose.forEach(el -> {
      final LastUpdateInfo info = myUpdateFiles.remove(el);
    });

    myUpdateFiles.putAll(toUpdateCache);

    if (toChange.isEmpty() && toClose.isEmpty() && toOpen.isEmpty() && toCloseByRename.isEmpty() && toOpenByRename.isEmpty()) {
      return null;
    }

    final List<TypeScriptCommandWithArguments> result = ContainerUtil.newArrayList();
    // Rename closes go first so the old path is gone before anything opens, and changes come after
    // all opens. Plain closes go last.
    result.addAll(toCloseByRename);
    result.addAll(toOpen);
    result.addAll(toOpenByRename);
    result.addAll(toChange);
    result.addAll(toClose);

    return new TypeScriptCommandSetRequest(result);
  }

  private static @NotNull TypeScriptCloseEditorCommand createCloseCommand(@NotNull VirtualFile el, @Nullable String path) {
    // The path may be null and is sent as given.
    final TypeScriptFileObject object = new TypeScriptFileObject();
    object.file = path;

    return new TypeScriptCloseEditorCommand(object, el);
  }

  private Collection<VirtualFile> getFilesToOpen(@NotNull Map<VirtualFile, Long> currentChangedFiles) {
    // Any listed file without a cache entry counts as new, whether or not it has a document.
    return currentChangedFiles.keySet().stream()
      .filter(el -> !myUpdateFiles.containsKey(el))
      .collect(Collectors.toList());
  }

  private Collection<VirtualFile> getFilesToChange(@NotNull Map<VirtualFile, Long> currentChangedFiles,
                                                   @NotNull Collection<VirtualFile> filesToOpen) {
    final List<VirtualFile> realChangedFiles = ContainerUtil.newArrayList();
    currentChangedFiles.forEach((file, modified) -> {
      if (filesToOpen.contains(file)) return;

      LastUpdateInfo lastUpdateInfo = myUpdateFiles.get(file);
      // A listed file that is neither new nor cached is logged as an error and skipped.
      if (lastUpdateInfo == null) {
        JSLanguageServiceQueue.LOGGER.error("Incorrect cache");
        return;
      }

      long timeStamp = lastUpdateInfo.myTimestamp;
      // With a stored stamp of 100, an incoming 100 is skipped and 120 is resent. An incoming
      // negative stamp, or a stored -1, always counts as changed.
      if (modified < 0 || timeStamp == -1 || modified != timeStamp) {
        realChangedFiles.add(file);
      }
    });
    return realChangedFiles;
  }

  @NotNull
  private Set<VirtualFile> getFilesToClose(@NotNull Map<VirtualFile, Long> currentChangedFiles) {
    Set<VirtualFile> toClose = ContainerUtil.newHashSet();
    for (VirtualFile file : myUpdateFiles.keySet()) {
      // A cached file is closed only if it is missing from the update and was not opened by an
      // editor event.
      if (currentChangedFiles.containsKey(file) || myOpenedFilesByEvent.contains(file)) continue;
      toClose.add(file);
    }
    return toClose;
  }

  @Override
  public void clear() { }

  @Override
  public void dispose() {
    clear();
    // Both collections are emptied, so after dispose every file counts as unknown and would be
    // opened again.
    myOpenedFilesByEvent.clear();
    myUpdateFiles.clear();
  }
}
