/*
 * Base for engines that run data requests one at a time on a single-thread executor and report
 * their progress to the data bus. The constructor ties the engine to the project's lifetime and
 * adds it as a producer. The visitor dispatches incoming requests, and subclasses queue work
 * through submitRequest, which builds a per-request context, runs the computation, reports
 * failures through that context and clears it. Cancellation drains the queue and reruns the
 * drained tasks inside one task while a volatile flag makes them skip their work.
 */
package com.intellij.database.console;

import com.intellij.database.DataBus;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataConsumer;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.util.DbImplUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.containers.ContainerUtil;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractEngine extends DataRequest.Visitor implements DataProducer, Disposable {
  protected static final Logger LOG = Logger.getInstance(AbstractEngine.class);

  /**
   * One core thread, one maximum thread and an unbounded queue, so requests run strictly in
   * submission order, one at a time, and waiting ones can be drained.
   */
  protected final ThreadPoolExecutor myExecutorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

  private final Project myProject;
  private final DataBus.Producing myMessageBus;
  private final DataAuditor myDataAuditor;
  private final DataConsumer myDataConsumer;
  /**
   * Context of the request now running on the executor thread; null between requests.
   */
  private final AtomicReference<DataRequest.Context> myRequestContext = new AtomicReference<DataRequest.Context>();

  /**
   * Volatile because it is written on the caller thread and read on the executor thread.
   */
  private volatile boolean myCancelled;

  protected AbstractEngine(@NotNull Project project,
                           @NotNull DataBus.Producing messageBus) {
    myProject = project;
    myMessageBus = messageBus;
    Disposer.register(project, this);

    myDataAuditor = messageBus.getDataAuditor();
    myDataConsumer = messageBus.getDataConsumer();

    messageBus.addProducer(this);
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  @NotNull
  protected DataAuditor getDataAuditor() {
    return myDataAuditor;
  }

  @NotNull
  protected DataConsumer getDataConsumer() {
    return myDataConsumer;
  }

  @NotNull
  protected DataRequest.Context getRequestContext() {
    // Set only while submitRequest's computation runs, so calls from anywhere else throw.
    DataRequest.Context result = myRequestContext.get();
    if (result == null) {
      throw new IllegalStateException();
    }
    return result;
  }

  @Nullable
  protected DataRequest.Context getRequestContextIfAny() {
    return myRequestContext.get();
  }

  public void processRequest(@NotNull DataRequest request) {
    request.accept(this);
  }

  @Override
  public void visitCancel(DataRequest.Cancel r) {
    // The base cancelPendingRequests always returns true, so terminate runs only when an override
    // reports false.
    if (!cancelPendingRequests()) terminate();
  }

  @Override
  public void visitRequest(DataRequest r) {
    // Fallback for request kinds with no visit override; it only logs and queues no job.
    LOG.error("unknown request: " + r);
  }

  public void dispose() {
    myMessageBus.removeProducerBefore(this);
    
    // Producer removal is split: the before step runs at once, while the after step is queued
    // behind the drained tasks, so it runs only once they have been finished off.
    cancelPendingRequests(new Runnable() {
      @Override
      public void run() {
        myMessageBus.removeProducerAfter(AbstractEngine.this);
      }
    });
    
    // shutdown still lets the queued cancellation task run; isDisposed reports true from here on.
    myExecutorService.shutdown();
  }

  public boolean isDisposed() {
    return myExecutorService.isShutdown();
  }

  public void terminate() {
    cancelPendingRequests();
  }

  protected boolean cancelPendingRequests() {
    cancelPendingRequests(null);
    return true;
  }

  private void cancelPendingRequests(@Nullable final Runnable finalRunnable) {
    // purge drops futures already cancelled, then drainTo moves every waiting task into c so the
    // executor cannot start them itself.
    myExecutorService.purge();
    final List<Runnable> c = ContainerUtil.newArrayList();
    myExecutorService.getQueue().drainTo(c);
    ContainerUtil.addIfNotNull(c, finalRunnable);
    // Raised before the cleanup task is queued, so each drained job sees it and returns early, yet
    // still tells the auditor it finished and completes its callback with false.
    myCancelled = true;
    myExecutorService.submit(new Runnable() {
      @Override
      public void run() {
        try {
          for (Runnable r : c) {
            try {
              r.run();
            }
            catch (Exception e) {
              LOG.error(e);
            }
          }
        }
        finally {
          // Reset in finally so requests queued after this task run normally, even if an Error
          // escapes the loop.
          myCancelled = false;
        }
      }
    });
  }

  @NotNull
  protected abstract DataRequest.Context createRequestContext(@NotNull DataRequest request);

  private void submitRunnable(final DataRequest request, final Computable<Boolean> runnable) {
    // The auditor hears of the job on the submitting thread, before it is queued.
    getDataAuditor().jobSubmitted(request, this);
    myExecutorService.submit(new Runnable() {
      @Override
      public void run() {
        boolean result = false;
        try {
          // A skipped job still passes through both finally blocks, so every submitted job is
          // reported finished and its callback completed, here with false.
          if (myCancelled) return;
          result = runnable.compute();
        }
        finally {
          try {
            getDataAuditor().jobFinished(request, AbstractEngine.this);
          }
          finally {
            // Nested finally completes the callback even if jobFinished throws.
            DbImplUtil.setActionCallbackDone(request, result);
          }
        }
      }
    });
  }

  protected void submitRequest(@NotNull final DataRequest request, @NotNull final ThrowableComputable<Boolean, Exception> computable) {
    submitRunnable(request, new Computable<Boolean>() {
      @Override
      public Boolean compute() {
        boolean result = false;
        try {
          // The context is built on the executor thread for each request, so computable can read
          // it through getRequestContext.
          myRequestContext.set(createRequestContext(request));
          result = computable.compute();
        }
        catch (ProcessCanceledException ignored) {
        }
        catch (Throwable e) {
          try {
            // Other failures go to the request's own context; a failure while reporting is only
            // logged, and the result stays false.
            myRequestContext.get().reportException(e, null);
          }
          catch (Exception e1) {
            LOG.error(e1);
          }
        }
        finally {
          // Cleared in finally so getRequestContextIfAny returns null between requests.
          myRequestContext.set(null);
        }
        return result;
      }
    });
  }
}
