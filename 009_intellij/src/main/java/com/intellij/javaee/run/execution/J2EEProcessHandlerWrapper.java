/*
 * Presents a J2EE server run as a single ProcessHandler whose real handler is created later, by a
 * start task queued on a SequentialTaskExecutor. The start task prepares the server instance and
 * asks the J2EERunnableState to start the process. It then forwards that handler's events to this
 * wrapper's own listeners, with the wrapper as the event source. A semaphore and two volatile
 * flags record when start has finished and whether it worked. Control calls, J2EEProcess calls and
 * writes to process input are queued on the same executor, and they reach the wrapped handler only
 * if start succeeded. State queries answer from the flags until then.
 */
package com.intellij.javaee.run.execution;

import com.intellij.compiler.server.BuildManager;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.process.ProcessListener;
import com.intellij.execution.runners.ExecutionUtil;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.serverInstances.DefaultServerInstance;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.javaee.util.FinalTask;
import com.intellij.javaee.util.SequentialTaskExecutor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.util.EventDispatcher;
import com.intellij.util.concurrency.Semaphore;

import java.io.IOException;
import java.io.OutputStream;

import org.jetbrains.annotations.NotNull;

public class J2EEProcessHandlerWrapper extends ProcessHandler implements J2EEProcess {
  private static final Logger LOG = Logger.getInstance("#" + J2EEProcessHandlerWrapper.class.getName());
  private final J2EEServerInstance myServerInstance;
  private final CommonStrategy myConfiguration;
  private final boolean myRemote;
  /**
   * Held down from construction until the start task finishes, whether or not it succeeded;
   * waitFor blocks on it.
   */
  private final Semaphore myStartSemaphore;
  private final EventDispatcher<ProcessListener> myEventDispatcher;
  private final ProcessListener myEventMulticaster;
  private final SequentialTaskExecutor myWrappedProcessExecutor;
  private final OutputStream myOutputStream;
  /**
   * Written in the start task's finally block, after myStartSuccessful, so a reader that sees true
   * here also sees the final success value.
   */
  private volatile boolean myStartDone;
  private volatile boolean myStartSuccessful;
  /**
   * Null until the start task succeeds, so code here checks myStartSuccessful or runs as a
   * ProcessCall before touching it.
   */
  private volatile ProcessHandler myWrappedProcessHandler;
  private J2EEProcess myWrappedJ2EEProcess;

  public J2EEProcessHandlerWrapper(J2EEServerInstance serverInstance, final Executor executor, @NotNull CommonStrategy configuration,
                                   @NotNull final J2EERunnableState runnableState, boolean remote) {
    myServerInstance = serverInstance;
    myConfiguration = configuration;
    myRemote = remote;

    myStartSemaphore = new Semaphore();
    myStartSemaphore.down();
    myStartDone = false;
    myStartSuccessful = false;

    // Listeners of the wrapper are kept here, because addProcessListener is overridden to use this
    // dispatcher; the multicaster fires one event to all of them.
    myEventDispatcher = EventDispatcher.create(ProcessListener.class);
    myEventMulticaster = myEventDispatcher.getMulticaster();
    myWrappedProcessExecutor = new SequentialTaskExecutor();

    BuildManager.ALLOW_AUTOMAKE.set(this, Boolean.TRUE);

    // After termination an empty FinalTask is queued on the executor that runs every other task of
    // this wrapper.
    addProcessListener(new ProcessAdapter() {
      public void processTerminated(ProcessEvent event) {
        myWrappedProcessExecutor.queueTask(new FinalTask() {
          public void run() {
          }
        });
      }
    });

    // The start task. Its outcome is published only through myStartSuccessful, myStartDone and the
    // semaphore.
    myWrappedProcessExecutor.queueTask(new Runnable() {
      public void run() {
        try {
          if (myServerInstance instanceof DefaultServerInstance) {
            ((DefaultServerInstance)myServerInstance).prepare();
          }

          // Both runnable states shown call back into connectToProcess from here; an
          // ExecutionException skips the listener setup and the success flag.
          myWrappedJ2EEProcess = runnableState.startJ2EEProcess(J2EEProcessHandlerWrapper.this);
          myWrappedProcessHandler = (ProcessHandler) myWrappedJ2EEProcess;
          myWrappedProcessHandler.addProcessListener(new ProcessListener() {
            // Re-sources an event on the wrapper: a text event keeps only its text, and any other
            // event keeps only its exit code. For example, a termination with exit code 1 reaches
            // listeners as an event from the wrapper with exit code 1.
            private ProcessEvent wrapProcessEvent(ProcessEvent event) {
              String text = event.getText();
              return text == null ? new ProcessEvent(J2EEProcessHandlerWrapper.this, event.getExitCode()) : new ProcessEvent(J2EEProcessHandlerWrapper.this, text);
            }

            public void startNotified(ProcessEvent event) {
              myEventMulticaster.startNotified(wrapProcessEvent(event));
            }

            public void processTerminated(ProcessEvent event) {
              myEventMulticaster.processTerminated(wrapProcessEvent(event));
            }

            public void processWillTerminate(ProcessEvent event, boolean willBeDestroyed) {
              myEventMulticaster.processWillTerminate(wrapProcessEvent(event), willBeDestroyed);
            }

            public void onTextAvailable(ProcessEvent event, Key outputType) {
              myEventMulticaster.onTextAvailable(wrapProcessEvent(event), outputType);
            }
          });

          // Set last, so ProcessCalls and StartSwitch see success only once the handler and its
          // forwarding listener are in place.
          myStartSuccessful = true;
        } catch (ExecutionException e) {
          ExecutionUtil.handleExecutionError(myConfiguration.getProject(), executor.getToolWindowId(), myConfiguration, e);
          // No wrapped handler exists on failure, so the wrapper itself tells its listeners the
          // process will be destroyed and has terminated.
          myEventMulticaster.processWillTerminate(new ProcessEvent(J2EEProcessHandlerWrapper.this), true);
          myEventMulticaster.processTerminated(new ProcessEvent(J2EEProcessHandlerWrapper.this));
        } finally {
          // Runs on every exit from the start task, so waitFor callers are released even when
          // start fails.
          myStartDone = true;
          myStartSemaphore.up();
        }
      }
    });

    // Remote runs have no local process input, so getProcessInput returns null for them.
    myOutputStream = remote ? null : new OutputStreamWrapper();
  }

  public void startNotify() {
    new ProcessCall() {
      public void onProcess() {
        myWrappedProcessHandler.startNotify();
      }
    };
  }

  /**
   * Blocks until start ends; a failed start counts as finished and returns true without waiting
   * further.
   */
  public boolean waitFor() {
    myStartSemaphore.waitFor();

    if (myStartSuccessful) {
      return myWrappedProcessHandler.waitFor();
    }
    return true;
  }

  /**
   * Polls the start flag in 10 ms slices charged against the timeout. With 25 ms, 15 remain after
   * one slice and 5 after two; the third check (5 <= 10) returns true if start has still not
   * succeeded. A failed start is polled until the time runs out. After success, the remaining time
   * is passed to the wrapped handler.
   */
  public boolean waitFor(long timeoutInMilliseconds) {
    final int TIMEOUT_STEP = 10;
    while (!myStartSuccessful) {
      myStartSemaphore.waitFor(TIMEOUT_STEP);
      if (timeoutInMilliseconds <= TIMEOUT_STEP) {
        // Timeout used up before the start succeeded
        return true;
      }
      timeoutInMilliseconds -= TIMEOUT_STEP;
    }
    return myWrappedProcessHandler.waitFor(timeoutInMilliseconds);
  }

  /**
   * If start failed nothing is destroyed here, because the start task has already reported
   * termination.
   */
  public void destroyProcess() {
    new ProcessCall() {
      public void onProcess() {
        myWrappedProcessHandler.destroyProcess();
      }
    };
  }

  public void detachProcess() {
    new ProcessCall() {
      public void onProcess() {
        myWrappedProcessHandler.detachProcess();
      }
    };
  }

  /**
   * Reports false while start is running and true after a failed start, matching the termination
   * events the start task sent.
   */
  public boolean isProcessTerminated() {
    return new StartSwitch() {
      protected boolean onStartSuccess() {
        return myWrappedProcessHandler.isProcessTerminated();
      }

      protected boolean onStartError() {
        return true;
      }
    }.doSwitch();
  }

  /**
   * Uses the default onStartError, so a failed start is never reported as terminating.
   */
  public boolean isProcessTerminating() {
    return new StartSwitch() {
      protected boolean onStartSuccess() {
        return myWrappedProcessHandler.isProcessTerminating();
      }
    }.doSwitch();
  }

  public void addProcessListener(ProcessListener listener) {
    myEventDispatcher.addListener(listener);
  }

  public void removeProcessListener(ProcessListener listener) {
    myEventDispatcher.removeListener(listener);
  }

  /**
   * The wrapper's events come from the wrapped handler or the start task, so this hook and the
   * notify/destroy/detach hooks below throw.
   */
  protected void notifyProcessDetached() {
    throw new UnsupportedOperationException();
  }

  protected void notifyProcessTerminated(int exitCode) {
    throw new UnsupportedOperationException();
  }

  public void notifyTextAvailable(final String text, final Key outputType) {
    new ProcessCall() {
      public void onProcess() {
        myWrappedProcessHandler.notifyTextAvailable(text, outputType);
      }
    };
  }

  /**
   * Short-circuits on the flag, so the wrapped handler is not read while it may still be null.
   */
  public boolean isStartNotified() {
    return myStartSuccessful && myWrappedProcessHandler.isStartNotified();
  }

  protected void destroyProcessImpl() {
    throw new UnsupportedOperationException();
  }

  protected void detachProcessImpl() {
    throw new UnsupportedOperationException();
  }

  public boolean detachIsDefault() {
    return myRemote;
  }

  public OutputStream getProcessInput() {
    return myOutputStream;
  }

  public void invokeTerminate() {
    new ProcessCall() {
      public void onProcess() {
        myWrappedJ2EEProcess.invokeTerminate();
      }
    };
  }

  public void terminate() {
    new ProcessCall() {
      public void onProcess() {
        myWrappedJ2EEProcess.terminate();
      }
    };
  }

  public void started() {
    new ProcessCall() {
      public void onProcess() {
        myWrappedJ2EEProcess.started();
      }
    };
  }

  public CommonStrategy getCommonStrategy() {
    return myConfiguration;
  }

  public J2EEServerInstance getServerInstance() {
    return myServerInstance;
  }

  public boolean connectToProcess() throws Exception {
    myServerInstance.start(this);
    return myServerInstance.connect();
  }

  protected final ProcessHandler getWrappedProcessHandler() {
    return myWrappedProcessHandler;
  }

  /**
   * Three-way answer for state queries: false while start is running, onStartSuccess after
   * success, and onStartError (false unless overridden) after failure.
   */
  protected abstract class StartSwitch {
    public boolean doSwitch() {
      if (myStartDone) {
        if (myStartSuccessful) {
          return onStartSuccess();
        } else {
          return onStartError();
        }
      } else {
        return false;
      }
    }

    protected abstract boolean onStartSuccess();

    protected boolean onStartError() {
      return false;
    }
  }

  /**
   * Constructing one queues its body. When the task runs, it calls onProcess if start succeeded
   * and onStartError (a no-op by default) otherwise. The caller gets no result.
   */
  protected abstract class ProcessCall {
    public ProcessCall() {
      myWrappedProcessExecutor.queueTask(new Runnable() {
        public void run() {
          if (myStartSuccessful) {
            onProcess();
          } else {
            onStartError();
          }
        }
      });
    }

    public abstract void onProcess();

    public void onStartError() {
    }
  }

  /**
   * Process input for local runs: each operation is queued as a ProcessCall and dropped if start
   * failed.
   */
  private class OutputStreamWrapper extends OutputStream {
    private OutputStream getWrappedProcessInput() {
      return myWrappedProcessHandler.getProcessInput();
    }

    public void write(final byte[] b) throws IOException {
      new OutputCall() {
        protected void onOutput() throws IOException {
          getWrappedProcessInput().write(b);
        }
      };
    }

    public void write(final byte[] b, final int off, final int len) throws IOException {
      new OutputCall() {
        protected void onOutput() throws IOException {
          getWrappedProcessInput().write(b, off, len);
        }
      };
    }

    public void flush() throws IOException {
      new OutputCall() {
        protected void onOutput() throws IOException {
          getWrappedProcessInput().flush();
        }
      };
    }

    public void close() throws IOException {
      new OutputCall() {
        protected void onOutput() throws IOException {
          getWrappedProcessInput().close();
        }
      };
    }

    public void write(final int b) throws IOException {
      new OutputCall() {
        protected void onOutput() throws IOException {
          getWrappedProcessInput().write(b);
        }
      };
    }

    /**
     * An IOException from the wrapped stream is logged at debug level and never reaches the
     * writer.
     */
    abstract class OutputCall extends ProcessCall {
      public void onProcess() {
        try {
          onOutput();
        } catch (IOException e) {
          LOG.debug(e);
        }
      }

      protected abstract void onOutput() throws IOException;
    }
  }

  public J2EEProcessHandlerHelper createHelper() {
    return new J2EEProcessHandlerHelper(myServerInstance, myConfiguration, this);
  }
}
