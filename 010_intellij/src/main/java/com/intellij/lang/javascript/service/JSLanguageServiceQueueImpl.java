/*
 * Runs commands against one language service process. The constructor starts the process and
 * watches for its end. Each call then goes through submit, which queues the work on a single
 * worker thread, so commands reach the service in call order. On the worker, a result kept for an
 * equal cacheable command is reused if present; otherwise the cache data turns the command into an
 * object, which goes to the protocol as a numbered JSON request whose answer completes the future.
 * Every future still open when the process ends or the queue is disposed is completed with null.
 */
package com.intellij.lang.javascript.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceAnswer;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceCommand;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceObject;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceProtocol;
import com.intellij.lang.javascript.service.protocol.JSLanguageServiceRequest;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Starts the service process when made, then sends each command on one worker thread: the cache
 * data turns the command into the object to send, which goes out as a numbered request; the
 * protocol hands the answer back. Results of cacheable commands are kept until a command of another
 * kind is sent.
 */
public class JSLanguageServiceQueueImpl implements JSLanguageServiceQueue {
  public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

  protected final Project myProject;
  @NotNull private final JSLanguageServiceProtocol myProtocol;
  @NotNull private final ServiceInfoReporter myReporter;
  @NotNull private final JSLanguageServiceDefaultCacheData myCache;
  /**
   * One thread keeps the order of sending equal to the order of submitting; as a daemon it does
   * not keep the JVM running.
   */
  private final ExecutorService myExecutor = Executors.newSingleThreadExecutor(r -> {
    Thread thread = new Thread(r, "language service queue");
    thread.setDaemon(true);
    return thread;
  });
  /**
   * Results of cacheable commands, keyed by command equality; a ConcurrentHashMap rejects null
   * values, which is why only non-null results are put.
   */
  private final Map<JSLanguageServiceCacheableCommand, Object> myResults = new ConcurrentHashMap<>();
  /**
   * Raised on each clear; an answer compares it with the value read before sending to learn
   * whether the results were cleared in between.
   */
  private volatile int myResultsGeneration;
  /**
   * Futures not yet completed; each removes itself on completion, and those left are completed
   * with null when the process ends or the queue is disposed.
   */
  private final Set<CompletableFuture<?>> myPending = ConcurrentHashMap.newKeySet();
  /**
   * Incremented before use, so the first request is numbered 1.
   */
  private final AtomicInteger mySeq = new AtomicInteger();
  @Nullable private final ProcessHandler myProcess;
  private volatile boolean myDisposed;

  public JSLanguageServiceQueueImpl(@NotNull Project project, @NotNull JSLanguageServiceProtocol protocol,
                                    @NotNull ProcessConnector processConnector, @NotNull ServiceInfoReporter reporter,
                                    @NotNull JSLanguageServiceDefaultCacheData cache) {
    myProject = project;
    myProtocol = protocol;
    myReporter = reporter;
    myCache = cache;
    ProcessHandler process = null;
    try {
      process = processConnector.connect(protocol);
    }
    catch (Exception e) {
      LOGGER.warn("Cannot start the language service", e);
    }
    // When connect throws or returns null the field stays null, isValid is false from then on, and
    // every command completes with null at once.
    myProcess = process;
    if (process == null) {
      String error = protocol.getInitializeError();
      reporter.reportError(error != null ? error : "The language service cannot be started");
      return;
    }
    // The listener is added before startNotify, so a process that ends right away is still seen.
    process.addProcessListener(new ProcessAdapter() {
      @Override
      public void processTerminated(ProcessEvent event) {
        // dispose sets myDisposed before destroying the process, so an ending caused by dispose is
        // not reported as an error.
        if (!myDisposed) reporter.reportError("The language service process ended (exit code " + event.getExitCode() + ")");
        for (CompletableFuture<?> future : myPending) future.complete(null);
      }
    });
    process.startNotify();
  }

  @Override
  public boolean isValid() {
    return !myDisposed && myProcess != null && !myProcess.isProcessTerminated();
  }

  @NotNull
  @Override
  public <T> CompletableFuture<T> execute(@NotNull JSLanguageServiceCommand command, @NotNull JSLanguageServiceCommandProcessor<T> processor) {
    return submit(command, null, processor::process);
  }

  @Override
  public void executeNoBlocking(@NotNull JSLanguageServiceCommand command, @Nullable Consumer<JSLanguageServiceAnswer> answerConsumer) {
    executeNoBlocking(command, answerConsumer, null);
  }

  @Override
  public void executeNoBlocking(@NotNull JSLanguageServiceCommand command, @Nullable Consumer<JSLanguageServiceAnswer> answerConsumer,
                                @Nullable Consumer<JSLanguageServiceObject> afterAnswer) {
    // The answer consumer runs before the callback that gets the sent object; returning null means
    // these commands never keep a result.
    submit(command, null, (object, answer) -> {
      if (answerConsumer != null) answerConsumer.consume(answer);
      if (afterAnswer != null) afterAnswer.consume(object);
      return null;
    });
  }

  /** The kept result of an equal command if there is one (looked up in turn, after the commands given before), else the answer's. */
  @NotNull
  public <T> CompletableFuture<T> executeWithCache(@NotNull JSLanguageServiceCacheableCommand command,
                                                   @NotNull JSLanguageServiceCacheableCommandProcessor<T> processor) {
    return submit(command, processor, (object, answer) -> processor.process(command, object, answer));
  }

  /** Forgets the kept results and the state the cache data remembers. */
  public void resetCaches() {
    clearResults();
    myCache.clear();
  }

  @SuppressWarnings("unchecked")
  @NotNull
  private <T> CompletableFuture<T> submit(@NotNull JSLanguageServiceCommand command,
                                          @Nullable JSLanguageServiceCacheableCommandProcessor<T> cacheProcessor,
                                          @NotNull BiFunction<JSLanguageServiceObject, JSLanguageServiceAnswer, T> onAnswer) {
    CompletableFuture<T> result = new CompletableFuture<>();
    // An invalid queue completes the future at once, without reaching the worker or the cache
    // data.
    if (!isValid()) {
      result.complete(null);
      return result;
    }
    myPending.add(result);
    result.whenComplete((r, t) -> myPending.remove(result));
    myExecutor.execute(() -> {
      try {
        // The lookup runs on the worker, so a result kept by an earlier-submitted command is
        // already in place; only executeWithCache passes a cache processor.
        Object kept = cacheProcessor != null ? myResults.get(command) : null;
        if (kept != null) {
          result.complete(cacheProcessor.processFromCache((JSLanguageServiceCacheableCommand)command, (T)kept));
          return;
        }
        JSLanguageServiceObject object = myCache.updateCacheAndGetServiceObject(command);
        // Validity is checked again because the process may have ended while the command waited;
        // by this point the cache data has already seen the command.
        if (object == null || !isValid()) {
          result.complete(null);
          return;
        }
        // A non-cacheable command may change the service's state, so kept results are dropped
        // before it is sent; cacheable ones leave them in place.
        if (!(command instanceof JSLanguageServiceCacheableCommand)) clearResults();
        int generation = myResultsGeneration;
        // parentSeq -1 marks a top-level request; the third request sent becomes
        // {"seq":3,"type":"request","command":...,"arguments":...}, and the transient parent
        // number is not written.
        String data = GSON.toJson(new JSLanguageServiceRequest(command, object, mySeq.incrementAndGet(), -1));
        myProtocol.sendCommand(command, data, answer -> {
          try {
            T value = onAnswer.apply(object, answer);
            // The check and the put happen under the same lock as clearResults, so a clear cannot
            // fall between them.
            synchronized (myResults) {
              // an answer sent before the kept results were cleared is not kept
              if (cacheProcessor != null && value != null && myResultsGeneration == generation) {
                myResults.put((JSLanguageServiceCacheableCommand)command, value);
              }
            }
            result.complete(value);
          }
          catch (Throwable t) {
            LOGGER.warn("Cannot process the answer to " + command.getCommand(), t);
            // A processor that throws completes the future exceptionally instead of leaving it
            // open.
            result.completeExceptionally(t);
          }
        });
      }
      catch (Throwable t) {
        LOGGER.warn("Cannot send " + command.getCommand(), t);
        // Failures in serializing or sending end the same way.
        result.completeExceptionally(t);
      }
    });
    return result;
  }

  private void clearResults() {
    synchronized (myResults) {
      myResultsGeneration++;
      myResults.clear();
    }
  }

  @Override
  public void dispose() {
    // Set first, so processTerminated skips its report and submit refuses new commands.
    myDisposed = true;
    // shutdownNow drops the commands still waiting and interrupts the running one; their futures
    // are completed with null below.
    myExecutor.shutdownNow();
    myCache.dispose();
    myProtocol.dispose();
    if (myProcess != null) myProcess.destroyProcess();
    for (CompletableFuture<?> future : myPending) future.complete(null);
  }
}
