package com.intellij.database.datagrid;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Watches the requests on a data bus: queued and finished jobs, started and finished requests, output and errors. */
public interface DataAuditor {
  void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer);

  void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer);

  void requestStarted(@NotNull DataRequest.Context context);

  void requestFinished(@NotNull DataRequest.Context context);

  void print(@NotNull DataRequest.Context context, @Nullable String message);

  void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th);

  void updateCountReceived(@NotNull DataRequest.Context context, int updateCount);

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
}
