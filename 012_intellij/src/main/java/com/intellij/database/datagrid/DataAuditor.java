/*
 * Defines the callbacks through which a data bus reports its jobs and requests, and stock auditors
 * built on them. Adapter ignores every event, and BusyCounter counts jobs in flight from the
 * submit and finish pair. PrintingAdapter turns output and errors into newline-terminated text for
 * one abstract sink, which ConsoleLogger writes to a console. warn falls back to print and
 * txCompleted to nothing, so implementers need not handle them.
 */
package com.intellij.database.datagrid;

import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Watches the requests on a data bus: queued and finished jobs, started and finished requests, output and errors. */
public interface DataAuditor {
  /**
   * BusyCounter relies on each submit of a request and producer being matched by a jobFinished for
   * the same pair.
   */
  void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer);

  void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer);

  void requestStarted(@NotNull DataRequest.Context context);

  void requestFinished(@NotNull DataRequest.Context context);

  void print(@NotNull DataRequest.Context context, @Nullable String message);

  void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th);

  /** A warning of the server: told as a message where the auditor takes no warnings apart. */
  default void warn(@NotNull DataRequest.Context context, @Nullable String message) {
    print(context, message);
  }

  void updateCountReceived(@NotNull DataRequest.Context context, int updateCount);

  /** A transaction of the request ended: committed, or reverted. */
  default void txCompleted(@NotNull DataRequest.Context context, @NotNull TxEvent event) {
  }

  final class TxEvent {
    /**
     * True when the transaction was rolled back, false when it was committed.
     */
    public final boolean reverted;

    public TxEvent(boolean reverted) {
      this.reverted = reverted;
    }
  }

  /** Counts the jobs submitted and not finished yet. */
  class BusyCounter extends Adapter {
    /**
     * Atomic so concurrent reports neither lose nor double a change; the count goes below zero if
     * finishes outnumber submits.
     */
    private final java.util.concurrent.atomic.AtomicInteger myCount = new java.util.concurrent.atomic.AtomicInteger();

    public int getCount() {
      return myCount.get();
    }

    @Override
    public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
      myCount.incrementAndGet();
    }

    @Override
    public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
      myCount.decrementAndGet();
    }
  }

  /**
   * Each callback does nothing, so subclasses override only what they watch; warn and txCompleted
   * keep their defaults, so warnings still reach print.
   */
  class Adapter implements DataAuditor {
    @Override
    public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
    }

    @Override
    public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
    }

    @Override
    public void requestStarted(@NotNull DataRequest.Context context) {
    }

    @Override
    public void requestFinished(@NotNull DataRequest.Context context) {
    }

    @Override
    public void print(@NotNull DataRequest.Context context, @Nullable String message) {
    }

    @Override
    public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
    }

    @Override
    public void updateCountReceived(@NotNull DataRequest.Context context, int updateCount) {
    }
  }

  /** An auditor that prints the output and errors it is told of, a line each. */
  abstract class PrintingAdapter extends Adapter {
    @Override
    public void print(@NotNull DataRequest.Context context, @Nullable String message) {
      // Drops the context and goes through the one-argument print, so a subclass overriding that
      // one sees every message.
      print(message);
    }

    @Override
    public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
      error(message, th);
    }

    public void print(@Nullable String message) {
      println(message, ConsoleViewContentType.NORMAL_OUTPUT);
    }

    public void println(@Nullable String message, @NotNull ConsoleViewContentType type) {
      // A null message prints as an empty line, since null becomes "" before the newline is added.
      rawPrint((message == null ? "" : message) + "\n", type);
    }

    /** The message, else the failure's. */
    public void error(@Nullable String message, @Nullable Throwable th) {
      // A message wins even when there is a failure. With no message, the failure's toString is
      // shown: a null message and an IOException "x" give "java.io.IOException: x". With neither,
      // an empty line is printed.
      println(message != null || th == null ? message : String.valueOf(th), ConsoleViewContentType.ERROR_OUTPUT);
    }

    /**
     * The one sink; the text arrives with its line break already added.
     */
    public abstract void rawPrint(@NotNull String text, @NotNull ConsoleViewContentType type);
  }

  /** Prints into a console. */
  class ConsoleLogger extends PrintingAdapter {
    private final ConsoleView myConsole;

    public ConsoleLogger(@NotNull ConsoleView console) {
      myConsole = console;
    }

    @Override
    public void rawPrint(@NotNull String text, @NotNull ConsoleViewContentType type) {
      // The console decides how each content type shows; errors arrive as ERROR_OUTPUT.
      myConsole.print(text, type);
    }
  }
}
