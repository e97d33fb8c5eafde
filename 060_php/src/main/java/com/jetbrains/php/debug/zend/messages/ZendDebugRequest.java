/*
 * Base class for requests. Each request carries a request id and an optional timeout with its
 * callback. serialize writes a 2-byte message id and then a 4-byte request id; subclasses call
 * super.serialize and then append their own body. toString starts with message_id and request_id.
 */
package com.jetbrains.php.debug.zend.messages;

import com.jetbrains.php.debug.connection.Request;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class ZendDebugRequest<R extends ZendDebugResponse> extends ZendDebugOutputMessage implements Request<R> {
  protected int myRequestId;
  /**
   * The timeout stays -1 and the callback stays null until setTimeout assigns both together.
   */
  private int myTimeout = -1;
  private Runnable myOnTimeout;

  @Override
  public final int getRequestId() {
    return myRequestId;
  }

  @Override
  public final void setRequestId(int requestId) {
    myRequestId = requestId;
  }

  @Override
  public void serialize(final DataOutputStream out) throws IOException {
    out.writeShort(getMessageId());
    out.writeInt(getRequestId());
  }

  @Override
  public int getTimeout() {
    return myTimeout;
  }

  @Override
  public Runnable getOnTimeout() {
    return myOnTimeout;
  }

  @Override
  public void setTimeout(int timeout, @NotNull final Runnable onTimeout) {
    myTimeout = timeout;
    myOnTimeout = onTimeout;
  }

  @Override
  protected void appendParameters(final Map<String, String> parameters) {
    // This does not call super; it adds message_id itself and then request_id, so every request's
    // toString starts with these two entries.
    appendParameters(parameters, MESSAGE_ID, getMessageId());
    appendParameters(parameters, REQUEST_ID, getRequestId());
  }
}
