package com.intellij.javascript.trace.execution.session;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.KillableColoredProcessHandler;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessTerminatedListener;
import com.intellij.javascript.trace.execution.TraceNodeConfiguration;
import com.intellij.javascript.trace.execution.TraceRunConfiguration;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticInReturn;
import com.intellij.javascript.trace.execution.common.ContextMetadata;
import com.intellij.javascript.trace.execution.common.EventDataReceivedHandler;
import com.intellij.javascript.trace.execution.common.EventDataReceivingHandler;
import com.intellij.javascript.trace.execution.common.EventMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.EventMetadataReceivedHandler;
import com.intellij.javascript.trace.execution.common.EventStreamChangeType;
import com.intellij.javascript.trace.execution.common.EventStreamChangedHandler;
import com.intellij.javascript.trace.execution.common.EventStreamCommand;
import com.intellij.javascript.trace.execution.common.FileLoadedHandler;
import com.intellij.javascript.trace.execution.common.MappedSourceFile;
import com.intellij.javascript.trace.execution.common.MappedTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.NewEventStreamHandler;
import com.intellij.javascript.trace.execution.common.OriginalTraceVirtualFile;
import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.javascript.trace.execution.common.RuntimeReturnStatement;
import com.intellij.javascript.trace.execution.common.RuntimeStatement;
import com.intellij.javascript.trace.execution.common.SourceFile;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.execution.common.TraceContext;
import com.intellij.javascript.trace.execution.common.TraceLoadedHandler;
import com.intellij.javascript.trace.execution.common.TraceSavedHandler;
import com.intellij.javascript.trace.execution.common.TraceSession;
import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraph;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyRequest;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyVirtualFile;
import com.intellij.javascript.trace.execution.fileDependency.FileNode;
import com.intellij.javascript.trace.execution.search.TraceSearchRequest;
import com.intellij.javascript.trace.execution.search.TraceSearchResult;
import com.intellij.javascript.trace.settings.TraceSettings;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileAdapter;
import com.intellij.openapi.vfs.VirtualFileEvent;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileMoveEvent;
import com.intellij.openapi.vfs.VirtualFilePropertyEvent;
import com.intellij.openapi.vfs.impl.BulkVirtualFileListenerAdapter;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Predicate;
import com.jetbrains.javascript.debugger.FileUrlMapper;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.builtInWebServer.WebServerPathToFileManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Disposable so that the message-bus connection opened in the constructor, which is bound to this
 * object, ends when the session is disposed.
 */
public class TraceSessionImpl implements TraceSession, Disposable {
    private final ProcessHandler myProcessHandler;
    /**
     * Registered FileUrlMapper extensions, or null when none are registered; findLocalFileByUrl
     * tries them before the built-in web server lookup.
     */
    private final FileUrlMapper[] fileUrlMappers;
    /**
     * Built once in the constructor and kept; reconnect closes and reopens its socket instead of
     * replacing it, so handlers registered on it survive reconnects.
     */
    private MyBackendConnection myBackendConnection;
    private TraceRunConfiguration myConfiguration;
    private Project myProject;
    private VirtualFile myConfigFile;

    /**
     * Error handlers are called on the UI thread from handleConnectionError.
     */
    private List<Consumer<Exception>> myErrorHandlers = new ArrayList<>();
    /**
     * Called from fileCached on the thread that delivered the socket event, not through
     * invokeLater.
     */
    private List<Consumer<VirtualFile>> myTraceFileChangedHandlers = new ArrayList<>();
    /**
     * Called on the UI thread after a loadTrace acknowledgement, after the caller's own handler.
     */
    private List<TraceLoadedHandler> myTraceLoadedHandlers = new ArrayList<>();

    private TraceSessionCache myCache = new TraceSessionCache();

    /**
     * Output marker the server prints when it is ready; any output chunk containing it triggers
     * reconnect.
     */
    private static final String SERVER_STARTED = "spy-js has started";
    private static final Logger LOG = Logger.getInstance(TraceSessionImpl.class);
    private List<Runnable> mySessionStoppedHandlers = new ArrayList<>();
    /**
     * Last settings given to applySettings, or null until that is first called.
     */
    private TraceSettings myConfig;
    /**
     * Set to true after a loadTrace acknowledgement and never set back to false in this class.
     */
    private boolean myIsLoaded;

    /**
     * The process handler is created before the socket connection object, but no connection is
     * opened here; opening waits until the server prints its start marker.
     */
    public TraceSessionImpl(TraceRunConfiguration configuration, Project project) throws ExecutionException {
        myConfiguration = configuration;
        myProject = project;
        // Must follow the assignment of myConfiguration, because createTraceServerProcess builds
        // the command line from it.
        myProcessHandler = createTraceServerProcess();
        myBackendConnection = new MyBackendConnection(configuration.getConfigJson());
        myConfigFile = myConfiguration.getConfigFile();
        myConfiguration.configurationStarted(myProcessHandler);
        myProcessHandler.addProcessListener(new ProcessAdapter() {
            @Override
            public void onTextAvailable(ProcessEvent event, Key outputType) {
                String text = event.getText();
                // Each output chunk that contains the marker closes and reopens the socket, so the
                // check runs on every chunk, not just the first.
                if (text != null && text.contains(SERVER_STARTED)) {
                    reconnect();
                }
            }

            @Override
            public void processTerminated(ProcessEvent event) {
                // The socket is closed first so no more server events arrive; then the
                // configuration is told it stopped, and only after that do stop handlers run on
                // the UI thread.
                closeConnection();
                myConfiguration.configurationStopped();
                ApplicationManager.getApplication().invokeLater(() -> {
                    for (Runnable handler : mySessionStoppedHandlers) {
                        handler.run();
                    }
                });
            }
        });

        // connect(this) ties the subscription to this session's lifetime; the bulk adapter turns
        // batched VFS events into the per-file callbacks below.
        ApplicationManager.getApplication().getMessageBus().connect(this).subscribe(VirtualFileManager.VFS_CHANGES,
                new BulkVirtualFileListenerAdapter(new VirtualFileAdapter() {

                    @Override
                    public void propertyChanged(@NotNull VirtualFilePropertyEvent event) {
                        // Property changes such as a rename forward the path but do not ask the
                        // server to reload.
                        handleAnyFileChange(event, false);
                    }

                    @Override
                    public void contentsChanged(@NotNull VirtualFileEvent event) {
                        // A content change is the only case that passes reload as true.
                        handleAnyFileChange(event, true);
                    }

                    @Override
                    public void fileDeleted(@NotNull VirtualFileEvent event) {
                        handleAnyFileChange(event, false);
                    }

                    @Override
                    public void fileMoved(@NotNull VirtualFileMoveEvent event) {
                        handleAnyFileChange(event, false);
                    }

                    private void handleAnyFileChange(VirtualFileEvent event, boolean contentsChanged) {
                        // Events are ignored while the socket is not connected, so nothing is
                        // queued for later.
                        if (!myBackendConnection.isOpen()) {
                            return;
                        }
                        // For the config file the server gets its path, or null if the file is no
                        // longer valid: editing it sends the path with reload true, deleting it
                        // sends null with reload false.
                        if (myConfigFile != null && myConfigFile.equals(event.getFile())) {
                            myBackendConnection.updateConfigFile(event.getFile().isValid() ? event.getFile().getPath() : null, contentsChanged);
                        } else {
                            // Only files the server has reported through fileCached have a remote
                            // URL; changes to any other file are dropped here.
                            String remoteUrl = myCache.getRemoteUrlByLocalUrl(event.getFile().getUrl());
                            if (remoteUrl == null) {
                                return;
                            }
                            // Asks the server to drop its cached copy of that remote URL.
                            myBackendConnection.clearFileCache(remoteUrl);
                        }
                    }
                }));

        FileUrlMapper[] extensions = FileUrlMapper.EP_NAME.getExtensions();
        // An empty extension array is stored as null, which makes findLocalFileByUrl skip the
        // mapper loop.
        fileUrlMappers = extensions.length == 0 ? null : extensions;
    }

    @Override
    public void reconnect() {
        // open reports its own failures through handleConnectionError; anything that escapes here
        // is only logged, not passed to error handlers.
        try {
            closeConnection();
            openConnection();
        } catch (Exception e) {
            LOG.error(e);
        }
    }

    @Override
    public TraceVirtualFile[] getLoadedTracedSourceFiles(@NotNull String streamId) {
        // Reads only the cache; files appear there after getTracedSourceFile has fetched them for
        // this stream.
        return myCache.getTraceVirtualFilesStreamId(streamId);
    }

    @Override
    public ContextMetadata getContextMetadata(@NotNull String id) {
        return myCache.getContextMetadataById(id);
    }

    @Override
    public String getRemoteTracedFile(@NotNull VirtualFile file) {
        // Null unless the server has reported caching a URL that resolves to this file.
        return myCache.getRemoteUrlByLocalUrl(file.getUrl());
    }

    private void openConnection() throws MalformedURLException {
        myBackendConnection.open();
    }

    /**
     * Only disconnects the socket; the connection object and its handler lists stay usable for a
     * later openConnection.
     */
    private void closeConnection() {
        if (myBackendConnection != null) {
            myBackendConnection.close();
        }
    }

    private void disposeConnection() {
        if (myBackendConnection != null) {
            Disposer.dispose(myBackendConnection);
        }
    }

    @NotNull
    private ProcessHandler createTraceServerProcess() throws ExecutionException {
        // The command line comes from the run configuration; output is decoded as UTF-8, the
        // terminated listener reports the exit, and recursive destroy also ends processes started
        // by the server.
        GeneralCommandLine commandLine = myConfiguration.createCommandLine();

        commandLine.withCharset(StandardCharsets.UTF_8);
        OSProcessHandler processHandler = new KillableColoredProcessHandler(commandLine);
        ProcessTerminatedListener.attach(processHandler);
        processHandler.setShouldDestroyProcessRecursively(true);
        return processHandler;
    }

    @Override
    public ProcessHandler getProcessHandler() {
        return myProcessHandler;
    }

    @Override
    public void applySettings(@NotNull TraceSettings config) {
        // The settings are stored even without a connection; applyConfig queues the send until the
        // socket is open.
        myConfig = config;
        runOnConnection(connection -> connection.applyConfig(myConfig));
    }

    @Override
    public TraceSettings getSettings() {
        return myConfig;
    }

    @Override
    public void executeInBrowser(@NotNull EventStreamCommand command) {
        // Unlike applySettings, this is emitted at once on the current socket rather than
        // deferred.
        runOnConnection(connection -> connection.executeInBrowser(command));
    }

    @Override
    public void evaluateExpression(@NotNull ExpressionEvaluationRequest request, @NotNull Consumer<ExpressionEvaluationResult> evaluationResultConsumer) {
        runOnConnection(connection -> connection.evaluateExpression(request, evaluationResultConsumer));
    }

    @Override
    public void searchFunction(@NotNull TraceSearchRequest request, @NotNull Consumer<TraceSearchResult> searchResultConsumer) {
        runOnConnection(connection -> connection.searchFunction(request, searchResultConsumer));
    }

    @Override
    public void getFileDependencyVirtualFile(@NotNull FileDependencyRequest request, @NotNull Consumer<FileDependencyVirtualFile> fileDependencyGraphConsumer) {
        // An up-to-date cached graph is handed back synchronously; a stale one is attached to the
        // request so the acknowledgement updates that same object; with none cached, a new file is
        // built and cached when the server answers.
        FileDependencyVirtualFile graphVirtualFile = myCache.getFileDependencyVirtualFile(request);
        if (graphVirtualFile != null && graphVirtualFile.isUpToDate()) {
            fileDependencyGraphConsumer.consume(graphVirtualFile);
            return;
        } else if (graphVirtualFile != null) {
            request.setFileToUpdate(graphVirtualFile);
        }
        runOnConnection(connection -> connection.getFileDependencyGraph(request, fileDependencyGraphConsumer));
    }

    @Override
    public void saveTrace(@NotNull TraceSavedHandler onTraceSaved) {
        // The handler runs only if the acknowledgement carries a non-empty file value.
        runOnConnection(connection -> connection.saveTrace(onTraceSaved));
    }

    @Override
    public void loadTrace(@NotNull String trace, @NotNull TraceLoadedHandler onTraceLoaded) {
        // The caller's handler runs on the socket acknowledgement thread, while the handlers
        // registered through onTraceLoaded run later on the UI thread.
        runOnConnection(connection -> connection.loadTrace(trace, new TraceLoadedHandler() {
            @Override
            public void traceLoaded(@NotNull String traceId) {
                myIsLoaded = true;
                // The cache is emptied before any handler runs, so handlers see no entries from
                // before the load.
                myCache.clear();
                onTraceLoaded.traceLoaded(traceId);
                ApplicationManager.getApplication().invokeLater(() -> {
                    for (TraceLoadedHandler handler : myTraceLoadedHandlers) {
                        handler.traceLoaded(traceId);
                    }
                });
            }
        }));
    }

    @Override
    public boolean isLoaded() {
        return myIsLoaded;
    }

    @Override
    @Nullable
    public StaticCodeElement getCodeElementById(@NotNull String id) {
        return myCache.getCodeElementById(id);
    }

    /**
     * Does nothing while there is no connection object; any exception thrown while the delegate
     * runs, including from emitting on a socket not yet opened, goes to handleConnectionError.
     */
    private void runOnConnection(Consumer<MyBackendConnection> delegate) {
        if (myBackendConnection != null) {
            try {
                delegate.consume(myBackendConnection);
            } catch (Exception e) {
                handleConnectionError(e);
            }
        }
    }

    @Override
    public Runnable getEvent(@NotNull EventMetadataExtended event, @NotNull EventDataReceivingHandler progress, @NotNull EventDataReceivedHandler done) {
        // Returns a cancel action: it records the request id as cancelled in the cache, which
        // makes the deferred request and its acknowledgement return early, and then tells the
        // server to stop. For example, cancelling before the instrumentation maps arrive means the
        // event request is never emitted.
        if (isRunning()) {
            try {
                String requestId = myBackendConnection.getEvent(event, progress, done);
                return () -> {
                    if (isRunning() && requestId != null) {
                        try {
                            myCache.putCancelledRequestId(requestId);
                            myBackendConnection.stopGettingEvent(requestId);
                        } catch (Exception e) {
                            handleConnectionError(e);
                        }
                    }
                };
            } catch (Exception e) {
                handleConnectionError(e);
            }
        } else {
            // Without a connected socket the caller receives an empty event at once and a no-op
            // cancel action.
            done.eventDataReceived(new StackEntryBase[0]);
        }
        // Also reached when starting the request failed; the error has already been passed to
        // handleConnectionError.
        return () -> {};
    }

    @Override
    public void ensureFileDataLoaded(@NotNull String[] fileIds, @NotNull Runnable runWhenFileDataLoaded) {
        runOnConnection(connection -> connection.ensureFileDataLoaded(fileIds, runWhenFileDataLoaded));
    }

    @Override
    public void getTracedSourceFile(@NotNull RuntimeFunctionScope functionScope, @NotNull FileLoadedHandler done, boolean useMappedSourceIfAvailable) {
        try {
            String fileId = functionScope.getFileId();
            String streamId = functionScope.getEventMetadata().getStreamId();
            OriginalTraceVirtualFile file = myCache.getTraceVirtualFileByIdAndStreamId(fileId, streamId);
            // For example, statements with ids 3, 5 and 8 where only 5 is loaded give
            // statementsToLoad [3, 8] and indices [3, 8].
            RuntimeStatement[] statementsToLoad = ContainerUtil.findAllAsArray(functionScope.getStatements(), statement -> !statement.isLoaded());
            Integer[] indices = ContainerUtil.map(statementsToLoad, statement -> statement.getId(), new Integer[0]);
            if (file != null && statementsToLoad.length == 0) {
                // This path makes no server call, but the handler still runs later on the UI
                // thread through invokeFileLoaded.
                invokeFileLoaded(file, functionScope, done, useMappedSourceIfAvailable);
                return;
            }
            // When the socket is not connected and something is missing, nothing is requested and
            // done is not called.
            if (isRunning()) {
                // The file id is sent only when no file is cached for it in this stream; otherwise
                // null is sent.
                myBackendConnection.getFragment(functionScope.getEventMetadata(), indices, file != null ? null : functionScope.getFileId(), new FragmentReceivedHandler() {
                    @Override
                    public void fragmentReceived(SourceFile sourceFile, StackEntryBase[] fragment) {
                        try {
                            OriginalTraceVirtualFile virtualFile = file == null ? createTraceVirtualFile(myCache, sourceFile, streamId) : file;
                            // Fragment entries are matched to statementsToLoad by position: entry
                            // i updates statement i, in the same order as the ids that were sent.
                            for (int i = 0; i < fragment.length; ++ i) {
                                RuntimeStatement statement = statementsToLoad[i];
                                StackEntryBase stackEntry = fragment[i];
                                StaticCodeElement element = stackEntry.getStaticCodeElement();
                                statement.update(element);
                                // An element of type StaticInReturn links the statement to the
                                // scope's return statement, if the scope has one.
                                if (element instanceof StaticInReturn) {
                                    RuntimeReturnStatement returnStatement = functionScope.getReturnStatement();
                                    if (returnStatement != null) {
                                        returnStatement.setInReturnStatement(statement);
                                    }
                                }
                            }
                            // Only a newly built file is cached, under the file id reported by the
                            // server and the scope's stream id.
                            if (file == null) {
                                myCache.putTraceVirtualFileIdAndStreamId(sourceFile.getFileId(), streamId, virtualFile);
                            }
                            invokeFileLoaded(virtualFile, functionScope, done, useMappedSourceIfAvailable);
                        } catch (Exception e) {
                            handleConnectionError(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            handleConnectionError(e);
        }
    }

    /**
     * The original file takes its remote URL from the cache by file id and its local file from the
     * cache by that URL; each mapped source gets its own MappedTraceVirtualFile, with a local file
     * resolved through findLocalFileByUrl.
     */
    private OriginalTraceVirtualFile createTraceVirtualFile(TraceSessionCache traceSessionCache, SourceFile sourceFile, String streamId) {
        List<MappedTraceVirtualFile> mappedVirtualFiles = new ArrayList<>();
        for (MappedSourceFile mappedSourceFile : sourceFile.getMappedSourceFiles()) {
            mappedVirtualFiles.add(new MappedTraceVirtualFile(mappedSourceFile.getUrl(), mappedSourceFile.getSource(), findLocalFileByUrl(mappedSourceFile.getUrl()), streamId));
        }
        return new OriginalTraceVirtualFile(traceSessionCache.getRemoteUrlByFileId(sourceFile.getFileId()), sourceFile.getSource(), traceSessionCache.getLocalVirtualFileByRemoteUrl(traceSessionCache.getRemoteUrlByFileId(sourceFile.getFileId())), mappedVirtualFiles.toArray(new MappedTraceVirtualFile[mappedVirtualFiles.size()]), streamId);
    }

    /**
     * Both the cached and the fetched paths come through here, so fileLoaded always runs
     * asynchronously on the UI thread.
     */
    private static void invokeFileLoaded(OriginalTraceVirtualFile file, RuntimeFunctionScope functionScope, FileLoadedHandler handler, boolean useMappedSourceIfAvailable) {
        ApplicationManager.getApplication().invokeLater(() -> handler.fileLoaded(file, functionScope, useMappedSourceIfAvailable));
    }

    @Override
    public void onNewEvent(@NotNull EventMetadataReceivedHandler done) {
        // Stored in the connection's own list, which stays in place across reconnects because the
        // connection object is reused.
        runOnConnection(connection -> connection.onNewEvent(done));
    }

    @Override
    public void onNewContext(@NotNull NewEventStreamHandler onNewContext) {
        runOnConnection(connection -> connection.onNewContext(onNewContext));
    }

    @Override
    public void onTraceFileChanged(@NotNull Consumer<VirtualFile> onTraceFileChanged) {
        // Kept on the session rather than the connection; these run from fileCached.
        myTraceFileChangedHandlers.add(onTraceFileChanged);
    }

    @Override
    public void onContextChanged(@NotNull EventStreamChangedHandler onContextChanged) {
        runOnConnection(connection -> connection.onContextChanged(onContextChanged));
    }

    @Override
    public void onTraceLoaded(@NotNull TraceLoadedHandler onTraceLoaded) {
        // Kept on the session and run after each successful loadTrace.
        myTraceLoadedHandlers.add(onTraceLoaded);
    }

    @Override
    public void onSessionStopped(@NotNull Runnable onSessionStopped) {
        // Run on the UI thread when the server process terminates.
        mySessionStoppedHandlers.add(onSessionStopped);
    }

    @Override
    public void onError(@NotNull Consumer<Exception> onError) {
        myErrorHandlers.add(onError);
    }

    @Override
    public boolean isRunning() {
        // False before the first start marker has led to a connected socket, and again after close
        // or disposal.
        return myBackendConnection != null && myBackendConnection.isOpen();
    }

    @Override
    public boolean isNodeJsSession() {
        return myConfiguration instanceof TraceNodeConfiguration;
    }

    public void dispose() {
        // Disposing the connection closes its socket; the message-bus subscription bound to this
        // session is ended by Disposer separately.
        disposeConnection();
        // Clears the TraceContext entry on the process handler, then kills the process only if it
        // is still alive.
        myProcessHandler.putUserData(TraceContext.KEY, null);
        if (!myProcessHandler.isProcessTerminated()) {
            myProcessHandler.destroyProcess();
        }
    }

    /**
     * Called when the server reports that it cached a URL; a URL that resolves to no local file is
     * ignored, otherwise the mapping is stored so later edits to that file reach the server
     * through clearFileCache.
     */
    private void fileCached(String url) {
        VirtualFile file = findLocalFileByUrl(url);
        if (file == null) {
            return;
        }
        myCache.putRemoteUrlLocalVirtualFile(file, url);
        for (Consumer<VirtualFile> handler : myTraceFileChangedHandlers) {
            handler.consume(file);
        }
    }

    /**
     * A string without a protocol is treated as a local file path; a URL with one is tried against
     * each mapper in order, first match wins, and otherwise only its path part is looked up
     * through the built-in web server mapping.
     */
    private VirtualFile findLocalFileByUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        String protocol = VirtualFileManager.extractProtocol(url);
        if (StringUtil.isEmpty(protocol)) {
            return LocalFileSystem.getInstance().findFileByPath(url);
        } else {
            Url fileUrl = Urls.parse(url, false);
            // Unparsable URLs resolve to no file.
            if (fileUrl == null) {
                return null;
            }
            if (fileUrlMappers != null) {
                for (FileUrlMapper mapper : fileUrlMappers) {
                    VirtualFile file = mapper.getFile(fileUrl, myProject, null);
                    if (file != null) {
                        return file;
                    }
                }
            }
            return WebServerPathToFileManager.getInstance(myProject).findVirtualFile(fileUrl.getPath());
        }
    }

    /**
     * Every error is logged as a warning and passed to error handlers on the UI thread; a
     * SocketIOException also disposes the whole session, which closes the socket and destroys the
     * server process.
     */
    private void handleConnectionError(Exception error) {
        LOG.warn(error);
        ApplicationManager.getApplication().invokeLater(() -> {
            for (Consumer<Exception> handler : myErrorHandlers) {
                handler.consume(error);
            }
        });
        if (error instanceof SocketIOException) {
            Disposer.dispose(this);
        }
    }

    /**
     * Receives the source (null when none was sent) and the stack entries for the requested
     * statement ids, in request order.
     */
    private interface FragmentReceivedHandler {
        void fragmentReceived(SourceFile sourceFile, StackEntryBase[] fragment);
    }

    /**
     * Collects the chunks of one event request, identified by a random request id used as the
     * correlation id; chunks may arrive in any order and are sorted by chunk id when the end event
     * arrives.
     */
    private static class MyEventReceiver {

        /**
         * Each pair holds a chunk id and the entries of that chunk.
         */
        private List<Pair<Integer, StackEntryBase[]>> myReceivedStackEntries;
        private int mySize;
        /**
         * Set from the acknowledgement of the event request; zero until it arrives and after
         * finished.
         */
        private int myTotalExpectedStackEntries;
        private String myRequestId;
        private EventDataReceivingHandler myProgress;
        private EventDataReceivedHandler myDone;

        public MyEventReceiver(@NotNull EventDataReceivingHandler progress, @NotNull EventDataReceivedHandler done) {
            myReceivedStackEntries = new ArrayList<>();
            myProgress = progress;
            myDone = done;
            // Random bits rendered as hex, used to tell this request's chunks from those of
            // earlier requests.
            myRequestId = Long.toHexString(Double.doubleToLongBits(Math.random()));
        }

        public boolean isExpectingEvent(String eventRequestId) {
            return myRequestId.equals(eventRequestId);
        }

        /**
         * Progress is the running entry count over the expected total: with 200 expected and
         * chunks of 50, progress goes 0.25, 0.5, 0.75, 1.0.
         */
        public void addEventChunk(int chunkId, @NotNull StackEntryBase[] chunk) {
            mySize += chunk.length;
            myReceivedStackEntries.add(new Pair<>(chunkId, chunk));
            myProgress.eventDataReceiving((double) mySize / (double) myTotalExpectedStackEntries);
        }

        public String getRequestId() {
            return myRequestId;
        }

        /**
         * Reports full progress, hands over the merged entries, then resets the counters and chunk
         * list.
         */
        public void finished() {
            myProgress.eventDataReceiving(1);
            myDone.eventDataReceived(getEvent());
            myReceivedStackEntries.clear();
            mySize = 0;
            myTotalExpectedStackEntries = 0;
        }

        private StackEntryBase[] getEvent() {
            // Sorting by chunk id restores order: chunks 2:[c], 0:[a], 1:[b] become [a, b, c]
            // after the concat below.
            Collections.sort(myReceivedStackEntries, (o1, o2) -> o1.getFirst().compareTo(o2.getFirst()));
            List<StackEntryBase> entries = ContainerUtil.concat(myReceivedStackEntries, new Function<Pair<Integer, StackEntryBase[]>, Collection<? extends StackEntryBase>>() {
                @Override
                public Collection<StackEntryBase> fun(Pair<Integer, StackEntryBase[]> pair) {
                    return Arrays.asList(pair.getSecond());
                }
            });
            return entries.toArray(new StackEntryBase[entries.size()]);
        }

        public void setExpectedTotal(int expectedTotal) {
            myTotalExpectedStackEntries = expectedTotal;
        }
    }

    /**
     * Wraps one Socket.IO client: the command names below are emitted to the server, the EVENT_
     * names are pushed by the server and handled in on, and IOCallback methods deliver both.
     */
    private class MyBackendConnection implements IOCallback, Disposable {
        /**
         * Commands sent to the server, most with an acknowledgement callback.
         */
        private final static String SESSION_START = "session.start";
        private final static String SESSION_SAVE = "session.save";
        private final static String SESSION_LOAD = "session.load";
        private final static String CONFIG_FILE_CHANGE = "config.file.change";
        private final static String CONFIG_CHANGE = "config.change";
        private final static String BROWSER_EXECUTE = "browser.execute";

        private final static String FILE_CACHE_CLEAR = "file.cache.clear";
        private final static String FILE_DEPENDENCY_GET = "file.dependency.get";
        private final static String EVENT_GET = "event.get";
        private final static String EVENT_GET_CANCEL = "event.get.cancel";
        private final static String FRAGMENT_GET = "fragment.get";
        private final static String EXPRESSION_EVALUATE = "expression.evaluate";
        private final static String FUNCTION_SEARCH = "function.search";
        private final static String INSTRUMENTATION_MAP_GET = "source.instrumentationMap.get";

        /**
         * Events pushed by the server and dispatched in on.
         */
        private final static String EVENT_SESSION_NEW = "event.session.new";
        private final static String EVENT_SESSION_DISPOSE = "event.session.dispose";
        private final static String EVENT_CONTEXT_NEW = "event.context.new";
        private final static String EVENT_CONTEXT_EXPIRED = "event.context.expired";
        private final static String EVENT_CONTEXT_ACTIVE = "event.context.active";
        private final static String EVENT_CONTEXT_INTERRUPTION = "event.context.interruption";
        private final static String EVENT_FILE_CACHE = "event.file.cache";
        private final static String EVENT_EVENT_METADATA = "event.event.metadata";
        private final static String EVENT_EVENT_DATA = "event.event.data";
        private final static String EVENT_EVENT_DATA_END = "event.event.data.end";

        private SocketIO mySocket;
        /**
         * Handler lists grow by registration only; nothing here removes entries.
         */
        private List<NewEventStreamHandler> myNewContextAddedHandlers = new ArrayList<>();
        private List<EventStreamChangedHandler> myContextChangedHandlers = new ArrayList<>();
        private List<EventMetadataReceivedHandler> myExpectedEventMetadataReceivedHandlers = new ArrayList<>();
        /**
         * Work queued by runWhenConnectionIsOpen; guarded by synchronizing on the list itself.
         */
        private List<Runnable> myStartDelegates = new ArrayList<>();
        /**
         * Replaced by each getEvent, so chunks tagged with an older correlation id are rejected by
         * isExpectingEvent.
         */
        private MyEventReceiver myEventReceiver;
        /**
         * Configuration JSON sent with session.start when the server announces a new session.
         */
        private JSONObject myConfig;

        private MyBackendConnection(JSONObject config) {
            myConfig = config;
        }

        public void open() throws MalformedURLException {
            try {
                // A fresh client is made on each open, so a reconnect never reuses a disconnected
                // socket.
                mySocket = new SocketIO("http://127.0.0.1:" + myConfiguration.getProxyPort());
                mySocket.connect(this);
                // Silences the client library's java.util.logging output.
                java.util.logging.Logger.getLogger("io.socket").setLevel(Level.OFF);
                // Work deferred by runWhenConnectionIsOpen runs once here, after connect is
                // called, or when the socket reports connected, and is then cleared.
                runStartDelegates();
            } catch (Exception e) {
                handleConnectionError(e);
            }
        }

        /**
         * Shares its lock with runWhenConnectionIsOpen, so a delegate is either run by that method
         * or queued before this drain, and each queued delegate runs once.
         */
        private void runStartDelegates() {
            synchronized (myStartDelegates) {
                for (Runnable delegate : myStartDelegates) {
                    delegate.run();
                }
                myStartDelegates.clear();
            }
        }

        @Override
        public void onDisconnect() {

        }

        @Override
        public void onConnect() {
            // Runs work queued while the socket was still connecting.
            runStartDelegates();
        }

        @Override
        public void onMessage(String s, IOAcknowledge ioAcknowledge) {

        }

        @Override
        public void onMessage(JSONObject jsonObject, IOAcknowledge ioAcknowledge) {

        }

        /**
         * Failures while reading the payload, such as a missing required key, go to
         * handleConnectionError rather than escaping to the socket library.
         */
        @Override
        public void on(String s, IOAcknowledge ioAcknowledge, Object... objects) {
            try {
                JSONObject incomingJson = getJsonObject(objects);
                if (s.equals(EVENT_SESSION_NEW)) {
                    // The server announcing a new session is answered with session.start carrying
                    // the configuration; the acknowledgement is only logged.
                    mySocket.emit(SESSION_START, new IOAcknowledge() {
                        @Override
                        public void ack(Object... objects) {
                            LOG.info("session started");
                        }
                    }, myConfig);
                } else if (s.equals(EVENT_SESSION_DISPOSE)) {
                    LOG.info("session disposed");
                } else if (s.equals(EVENT_CONTEXT_NEW)) {
                    // Without handlers the payload is not read at all.
                    if (myNewContextAddedHandlers.isEmpty()) {
                        return;
                    }
                    // getString throws when id or agent is absent, while optString yields an empty
                    // string for a missing doc or referrer.
                    final String id = incomingJson.getString("id");
                    final String doc = incomingJson.optString("doc");
                    final String agent = incomingJson.getString("agent");
                    final String referrer = incomingJson.optString("referrer");
                    // Each handler gets its own ContextMetadata on the UI thread, and the cache
                    // stores each one under the same id.
                    ApplicationManager.getApplication().invokeLater(() -> {
                        for (NewEventStreamHandler handler : myNewContextAddedHandlers) {
                            ContextMetadata context = new ContextMetadata(id, doc, agent, referrer);
                            handler.newEventStreamAdded(context);
                            myCache.putContextMetadata(context);
                        }
                    });
                } else if (s.equals(EVENT_CONTEXT_INTERRUPTION) || s.equals(EVENT_CONTEXT_EXPIRED) || s.equals(EVENT_CONTEXT_ACTIVE)) {
                    // Interruption, expiry and activation share one path; only the change type
                    // differs.
                    if (myContextChangedHandlers.isEmpty()) {
                        return;
                    }
                    final String id = incomingJson.getString("id");
                    ApplicationManager.getApplication().invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            for (EventStreamChangedHandler handler : myContextChangedHandlers) {
                                handler.eventStreamChanged(id, getChangeType(s));
                            }
                        }

                        private EventStreamChangeType getChangeType(String event) {
                            // Interruption maps to INTERRUPTED, expiry to EXPIRED, and the
                            // remaining event, activation, to ACTIVATED.
                            return event.equals(EVENT_CONTEXT_INTERRUPTION)
                                    ? EventStreamChangeType.INTERRUPTED
                                    : event.equals(EVENT_CONTEXT_EXPIRED)
                                    ? EventStreamChangeType.EXPIRED
                                    : EventStreamChangeType.ACTIVATED;
                        }
                    });
                } else if (s.equals(EVENT_FILE_CACHE)) {
                    // Runs on the socket callback thread, so the trace-file-changed handlers do
                    // too.
                    TraceSessionImpl.this.fileCached(incomingJson.getString("url"));
                } else if (s.equals(EVENT_EVENT_METADATA)) {
                    // A new event makes the stream's cached dependency graphs stale: both the
                    // graph for the request with an empty name and no event id and the one for
                    // this event id are marked expired, so the next getFileDependencyVirtualFile
                    // fetches again.
                    final EventMetadataExtended eventMetadata = JsonSerialization.deserializeEventMetadataExtended(incomingJson, myCache);
                    FileDependencyVirtualFile appDependencyFile = myCache.getFileDependencyVirtualFile(new FileDependencyRequest(eventMetadata.getStreamId(), ""));
                    FileDependencyVirtualFile eventDependencyFile = myCache.getFileDependencyVirtualFile(new FileDependencyRequest(eventMetadata.getStreamId(), "", eventMetadata.getEventId()));
                    if (appDependencyFile != null) {
                        appDependencyFile.setExpired();
                    }
                    if (eventDependencyFile != null) {
                        eventDependencyFile.setExpired();
                    }
                    // The emptiness check runs on the UI thread, just before dispatching.
                    ApplicationManager.getApplication().invokeLater(() -> {
                        if (myExpectedEventMetadataReceivedHandlers.isEmpty()) {
                            return;
                        }

                        for (EventMetadataReceivedHandler handler : myExpectedEventMetadataReceivedHandlers) {
                            handler.eventMetadataReceived(eventMetadata);
                        }
                    });
                } else if (s.equals(EVENT_EVENT_DATA) || s.equals(EVENT_EVENT_DATA_END)) {
                    // Both checks run twice, on the socket thread before deserialising and again
                    // on the UI thread, because a newer getEvent may replace the receiver in
                    // between.
                    final String correlationId = incomingJson.getString("correlationId");
                    if (s.equals(EVENT_EVENT_DATA) && isExpectingEvent(correlationId)) {
                        final StackEntryBase[] receivedEntries = JsonSerialization.deserializeStackBaseEntries(incomingJson, myCache);
                        // Chunk ids are what getEvent later sorts on.
                        final int chunkId = incomingJson.getInt("chunkId");
                        ApplicationManager.getApplication().invokeLater(() -> {
                            if (isExpectingEvent(correlationId)) {
                                myEventReceiver.addEventChunk(chunkId, receivedEntries);
                            }
                        });
                    } else if (s.equals(EVENT_EVENT_DATA_END) && isExpectingEvent(correlationId)) {
                        ApplicationManager.getApplication().invokeLater(() -> {
                            if (isExpectingEvent(correlationId)) {
                                myEventReceiver.finished();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                handleConnectionError(e);
            }
        }

        /**
         * False when no event has been requested yet.
         */
        private boolean isExpectingEvent(String correlationId) {
            return myEventReceiver != null && myEventReceiver.isExpectingEvent(correlationId);
        }

        @Override
        public void onError(SocketIOException e) {
            handleConnectionError(e);
        }

        /**
         * Only the first argument is used; a missing or non-object payload reads as an empty
         * object, so optString lookups give empty strings and getString lookups throw.
         */
        private JSONObject getJsonObject(Object... objects) {
            return (objects.length > 0 && objects[0] instanceof JSONObject) ? (JSONObject) objects[0] : new JSONObject();
        }

        /**
         * The socket field is kept, so isOpen becomes false but later emits still go to the
         * disconnected client.
         */
        public void close() {
            if (mySocket != null) {
                mySocket.disconnect();
            }
        }

        @Override
        public void dispose() {
            close();
        }

        /**
         * The request is deferred until the instrumentation maps for the event's files are loaded,
         * and it is skipped, both before emitting and in the acknowledgement, once the request id
         * is marked cancelled. The acknowledgement's first argument is the total entry count used
         * for progress. Returns null when there is no socket yet.
         */
        public String getEvent(@NotNull EventMetadataExtended eventMetadata, @NotNull EventDataReceivingHandler progress, @NotNull EventDataReceivedHandler done) throws JSONException {
            myEventReceiver = new MyEventReceiver(progress, done);
            if (mySocket == null) {
                return null;
            }
            final String requestId = myEventReceiver.getRequestId();
            Runnable getEventData = () -> {
                if (myCache.isRequestCancelled(requestId)) {
                    return;
                }
                try {
                    JSONObject json = JsonSerialization.serializeEventMetadata(eventMetadata);
                    json.put("compact", true);
                    json.put("correlationId", requestId);
                    mySocket.emit(EVENT_GET, new IOAcknowledge() {
                        @Override
                        public void ack(Object... objects) {
                            if (myCache.isRequestCancelled(requestId)) {
                                return;
                            }
                            try {
                                final int totalCount = Integer.parseInt(objects[0].toString());
                                myEventReceiver.setExpectedTotal(totalCount);
                            } catch (Exception e) {
                                handleConnectionError(e);
                            }
                        }
                    }, json);
                } catch (Exception e) {
                    handleConnectionError(e);
                }
            };
            // Runs getEventData at once when every map is already loaded, otherwise from the
            // instrumentation map acknowledgement.
            ensureFileDataLoaded(eventMetadata.getFileIds(), getEventData);
            return requestId;
        }

        /**
         * Only file ids without a loaded map are requested: for ids [a, b, c] with b loaded, the
         * server is asked for [a, c]; if none are missing, the callback runs immediately on the
         * caller's thread. The acknowledgement maps code element ids to encoded elements, except
         * the functionsInFile key, which is removed first.
         */
        public void ensureFileDataLoaded(@NotNull String[] fileIds, @NotNull Runnable runWhenFileDataLoaded) {
            List<String> fileIdList = Arrays.asList(fileIds);
            JSONArray fileIdsToLoadMapFor = new JSONArray(ContainerUtil.subtract(fileIdList, Arrays.asList(myCache.getFileIdsWithLoadedInstrumentationMap())));
            if (fileIdsToLoadMapFor.length() > 0) {
                mySocket.emit(INSTRUMENTATION_MAP_GET, new IOAcknowledge() {
                    @Override
                    public void ack(Object... objects) {
                        try {
                            JSONObject incomingJson = getJsonObject(objects);
                            incomingJson.remove("functionsInFile");
                            // Wraps the keys iterator so it can be used in a for-each loop.
                            for (Object key : new Iterable<Object>() {
                                @Override
                                public Iterator<Object> iterator() {
                                    return incomingJson.keys();
                                }
                            }) {
                                myCache.putCodeElementId(key.toString(), StaticCodeElementParser.parseCodeElement(incomingJson.getString(key.toString()), myCache));
                            }
                            // Records every id passed in, including those already loaded, and then
                            // runs the callback.
                            myCache.addFileIdsWithLoadedInstrumentationMap(fileIdList);
                            runWhenFileDataLoaded.run();
                        } catch (Exception e) {
                            handleConnectionError(e);
                        }
                    }
                }, fileIdsToLoadMapFor);
            } else {
                runWhenFileDataLoaded.run();
            }
        }

        /**
         * Sends the event metadata plus the statement ids and file id; the acknowledgement carries
         * an optional source object and the stack entries.
         */
        public void getFragment(@NotNull EventMetadata eventMetadata, @NotNull Integer[] ids, String fileId, @NotNull final FragmentReceivedHandler done) throws JSONException {
            if (mySocket == null) {
                return;
            }
            JSONObject json = JsonSerialization.serializeEventMetadata(eventMetadata);
            // The file id may be null when the caller already has the source.
            json.put("fileId", fileId);
            json.put("ids", new JSONArray(ids));
            mySocket.emit(FRAGMENT_GET, new IOAcknowledge() {
                @Override
                public void ack(Object... objects) {
                    try {
                        JSONObject json = getJsonObject(objects);
                        // optJSONObject gives null when the source key is absent.
                        SourceFile sourceFile = JsonSerialization.deserializeSourceFile(json.optJSONObject("source"));
                        StackEntryBase[] entries = JsonSerialization.deserializeStackBaseEntries(json, myCache);
                        done.fragmentReceived(sourceFile, entries);
                    } catch (Exception e) {
                        handleConnectionError(e);
                    }
                }
            }, json);
        }

        /**
         * The result is built from the acknowledgement's first argument, or from an empty object
         * when it has none.
         */
        private void evaluateExpression(@NotNull ExpressionEvaluationRequest request, Consumer<ExpressionEvaluationResult> expressionEvaluationResultConsumer) {
            if (mySocket == null) {
                return;
            }
            JSONObject json = JsonSerialization.serializeExpressionEvaluationRequest(request);
            mySocket.emit(EXPRESSION_EVALUATE, new IOAcknowledge() {
                @Override
                public void ack(Object... objects) {
                    expressionEvaluationResultConsumer.consume(JsonSerialization.deserializeExpressionEvaluationResult(getJsonObject(objects)));
                }
            }, json);
        }

        /**
         * Same pattern as evaluateExpression: serialise, emit, and deserialise the acknowledgement
         * for the consumer.
         */
        public void searchFunction(@NotNull TraceSearchRequest request, @NotNull Consumer<TraceSearchResult> searchResultConsumer) {
            if (mySocket == null) {
                return;
            }
            JSONObject json = JsonSerialization.serializeFunctionSearchRequest(request);
            mySocket.emit(FUNCTION_SEARCH, new IOAcknowledge() {
                @Override
                public void ack(Object... objects) {
                    searchResultConsumer.consume(JsonSerialization.deserializeFunctionSearchResult(getJsonObject(objects)));
                }
            }, json);
        }

        /**
         * A file attached to the request is updated in place, so holders of that object see the
         * new graph; otherwise a new file is cached under the request and, for a request with an
         * event id, limited to nodes used in that event.
         */
        public void getFileDependencyGraph(@NotNull FileDependencyRequest request, @NotNull final Consumer<FileDependencyVirtualFile> fileDependencyGraphConsumer) {
            if (mySocket == null) {
                return;
            }
            JSONObject json = JsonSerialization.serializeFileDependencyRequest(request);
            mySocket.emit(FILE_DEPENDENCY_GET, new IOAcknowledge() {
                @Override
                public void ack(Object... objects) {
                    FileDependencyGraph dependencyGraph = JsonSerialization.deserializeFileDependencyGraph(getJsonObject(objects), myCache, request.getStreamId());
                    assert dependencyGraph != null;
                    FileDependencyVirtualFile file = request.getFileToUpdate();
                    if (file != null) {
                        file.update(dependencyGraph);
                    } else {
                        file = new FileDependencyVirtualFile(dependencyGraph, request.getName());
                        myCache.putFileDependencyVirtualFile(request, file);
                        if (request.getEventId() != null) {
                            file.addNodeFilter(new Predicate<FileNode>() {
                                @Override
                                public boolean apply(@Nullable FileNode input) {
                                    return input != null && input.isUsedInEvent(request.getEventId());
                                }
                            });
                        }
                    }
                    // The consumer runs on the socket acknowledgement thread in both cases.
                    fileDependencyGraphConsumer.consume(file);

                }
            }, json);
        }

        public void onNewEvent(@NotNull EventMetadataReceivedHandler done) {
            // Used for every later event metadata push; nothing removes a handler.
            myExpectedEventMetadataReceivedHandlers.add(done);
        }

        public void onNewContext(NewEventStreamHandler onNewContext) {
            myNewContextAddedHandlers.add(onNewContext);
        }

        public void onContextChanged(@NotNull EventStreamChangedHandler onContextChanged) {
            myContextChangedHandlers.add(onContextChanged);
        }

        public void clearFileCache(String url) {
            // The payload is the bare URL string, not a JSON object.
            mySocket.emit(FILE_CACHE_CLEAR, url);
        }
        
        public void stopGettingEvent(String requestId) {
            // The id sent is the same correlation id used when the event was requested.
            mySocket.emit(EVENT_GET_CANCEL, requestId);
        }

        /**
         * The path is null when the config file is no longer valid.
         */
        public void updateConfigFile(String path, boolean reload) {
            JSONObject json = new JSONObject();
            try {
                json.put("path", path);
                json.put("reload", reload);
            } catch (JSONException ignored) {
            }
            mySocket.emit(CONFIG_FILE_CHANGE, json);
        }

        public boolean isOpen() {
            // True only while a socket exists and reports itself connected.
            return mySocket != null && mySocket.isConnected();
        }

        public void applyConfig(TraceSettings config) {
            // Serialisation happens when the delegate runs, which may be long after applySettings
            // if the socket is not yet open.
            runWhenConnectionIsOpen(() -> {
                JSONObject json = JsonSerialization.serializeConfig(config);
                mySocket.emit(CONFIG_CHANGE, json);
            });
        }

        public void executeInBrowser(EventStreamCommand command) {
            // Emitted without an acknowledgement, so no result comes back.
            mySocket.emit(BROWSER_EXECUTE, JsonSerialization.serializeEventStreamCommand(command));
        }

        public void saveTrace(TraceSavedHandler saved) {
            // The request carries no payload; the saved file location comes back in the
            // acknowledgement.
            mySocket.emit(SESSION_SAVE, new IOAcknowledge() {
                @Override
                public void ack(Object... objects) {
                    try {
                        JSONObject json = getJsonObject(objects);
                        String file = json.optString("file");
                        if (!StringUtil.isEmpty(file)) {
                            saved.traceSaved(file);
                        }
                    } catch (Exception e) {
                        handleConnectionError(e);
                    }
                }
            });
        }

        public void loadTrace(String trace, TraceLoadedHandler onTraceLoaded) {
            // The trace string is sent as the payload; a missing id in the acknowledgement arrives
            // as an empty string.
            mySocket.emit(SESSION_LOAD, new IOAcknowledge() {
                @Override
                public void ack(Object... objects) {
                    JSONObject json = getJsonObject(objects);
                    String traceId = StringUtil.notNullize(json.optString("id"));
                    onTraceLoaded.traceLoaded(traceId);
                }
            }, trace);
        }

        /**
         * Deferred work waits for the next open() or connect, which runs it once.
         */
        private void runWhenConnectionIsOpen(Runnable delegate) {
            // Checking isOpen and queueing under the same lock as runStartDelegates means the
            // delegate runs now or is queued before the next drain.
            synchronized (myStartDelegates) {
                if (isOpen()) {
                    delegate.run();
                } else {
                    myStartDelegates.add(delegate);
                }
            }
        }
    }
}
