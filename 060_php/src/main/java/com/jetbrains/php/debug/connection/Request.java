package com.jetbrains.php.debug.connection;

import org.jetbrains.annotations.NotNull;

/**
 * A message that expects a response of type R. The connection numbers each request and matches the response by that
 * number; a timeout of -1 means the request waits without limit.
 */
public interface Request<R extends Message> extends Message {
  int getRequestId();

  void setRequestId(int requestId);

  int getTimeout();

  Runnable getOnTimeout();

  void setTimeout(int timeout, @NotNull Runnable onTimeout);
}
