/*
 * Listens on a free loopback port, accepts one connection on a daemon thread, then reads messages
 * ended by NUL and turns each into a response object. Commands sent before the accept are queued.
 * They are flushed in order under the same lock that guards output, so a command queued during the
 * flush is not skipped. A reply to a request is routed by id to the handler stored when the
 * command was sent, and any other response goes to the handlers registered for its exact class.
 * Each status change replaces state and is announced to every listener.
 */
package com.intellij.firefoxConnector.commands.impl;

import com.intellij.execution.ExecutionException;
import com.intellij.firefoxConnector.commands.FirefoxCommand;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.responses.DisconnectingResponse;
import com.intellij.firefoxConnector.commands.responses.ErrorResponse;
import com.intellij.firefoxConnector.commands.responses.FinishedResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.commands.responses.ResponseFactory;
import com.intellij.firefoxConnector.commands.responses.StackFrameInfoResponse;
import com.intellij.firefoxConnector.commands.responses.ValueInfoResponse;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.io.socketConnection.ConnectionState;
import com.intellij.util.io.socketConnection.ConnectionStatus;
import com.intellij.util.io.socketConnection.ResponseToRequest;
import com.intellij.util.io.socketConnection.SocketConnectionListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The socket link to the Firefox extension: the IDE listens on a free local port (see getPort) and the extension connects.
 * Commands sent before it connects wait. Messages from the extension are "type id k=v ..." ended by NUL, spaces in values
 * escaped "\ ", as commands are; a command's responses go to its handler (value and frame lists end with "finished"), other
 * messages to the handlers registered for their class.
 */
public class FirefoxConnectionImpl implements FirefoxConnection {
  private static final Logger LOG = Logger.getInstance(FirefoxConnectionImpl.class);

  private final WebBrowser browser;
  /**
   * Copy-on-write, so setState can iterate the list while listeners are added or removed on other
   * threads.
   */
  private final List<SocketConnectionListener> listeners = new CopyOnWriteArrayList<SocketConnectionListener>();
  /**
   * Keyed by exact response class. Each list is copy-on-write, so the reader thread can iterate it
   * while handlers are being added.
   */
  private final Map<Class<?>, List<FirefoxResponseHandler<?>>> handlers = new ConcurrentHashMap<Class<?>, List<FirefoxResponseHandler<?>>>();
  /**
   * Open requests by command id. An entry is removed by the last reply for that id, or when
   * sending the command fails.
   */
  private final Map<Integer, FirefoxResponseToRequestHandler<?>> requestHandlers = new ConcurrentHashMap<Integer, FirefoxResponseToRequestHandler<?>>();
  /**
   * Guarded by this; it holds the commands sent before output exists.
   */
  private final List<FirefoxCommand<?>> pending = new ArrayList<FirefoxCommand<?>>();
  /**
   * Volatile, so getState on any thread sees the state last set on the reader thread.
   */
  private volatile ConnectionState state = new ConnectionState(ConnectionStatus.NOT_CONNECTED);
  private ServerSocket serverSocket;
  private Socket socket;
  /**
   * socket and output are set under the lock once a connection is accepted. Until then output
   * stays null, which sendCommand uses to decide whether to queue.
   */
  private Writer output;

  public FirefoxConnectionImpl(WebBrowser browser) {
    this.browser = browser;
  }

  /** A connection listening for the extension of the browser. */
  public static FirefoxConnection connectToFirefox(WebBrowser browser) throws ExecutionException {
    FirefoxConnectionImpl connection = new FirefoxConnectionImpl(browser);
    try {
      connection.listen();
    }
    catch (IOException e) {
      // A failure to bind is rethrown with only the IOException's message.
      throw new ExecutionException(e.getMessage());
    }
    return connection;
  }

  @Override
  public void open() {
    try {
      // Unlike connectToFirefox, a bind failure here is logged and reported as CONNECTION_FAILED,
      // not thrown.
      listen();
    }
    catch (IOException e) {
      LOG.info(e);
      setState(ConnectionStatus.CONNECTION_FAILED);
    }
  }

  private void listen() throws IOException {
    // Port 0 lets the system pick a free port, which getPort reads back. Binding to the loopback
    // address keeps the port local.
    serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    // The status is set before the thread starts, so listeners hear WAITING_FOR_CONNECTION before
    // CONNECTED.
    setState(ConnectionStatus.WAITING_FOR_CONNECTION);
    Thread thread = new Thread(this::acceptAndRead, "Firefox connection");
    // As a daemon, the thread does not keep the JVM alive while it blocks in accept or read.
    thread.setDaemon(true);
    thread.start();
  }

  private void acceptAndRead() {
    try {
      Socket accepted = serverSocket.accept();
      // The server socket is closed right after the single accept, so no second client can
      // connect.
      serverSocket.close();
      // Setting output and flushing pending under one lock keeps sendCommand from queuing a
      // command after the flush has passed it.
      synchronized (this) {
        socket = accepted;
        output = new OutputStreamWriter(accepted.getOutputStream(), StandardCharsets.UTF_8);
        for (FirefoxCommand<?> command : pending) {
          command.sendCommand(output);
        }
        pending.clear();
      }
      // CONNECTED is announced only after the queued commands have been written.
      setState(ConnectionStatus.CONNECTED);
      Reader input = new InputStreamReader(accepted.getInputStream(), StandardCharsets.UTF_8);
      StringBuilder message = new StringBuilder();
      int c;
      // Characters up to each NUL form one message. A tail without a NUL when the stream ends is
      // never passed on.
      while ((c = input.read()) != -1) {
        if (c == 0) {
          received(message.toString());
          message.setLength(0);
        }
        else {
          message.append((char)c);
        }
      }
    }
    catch (IOException e) {
      LOG.debug(e);
    }
    // The check skips the update when disconnect has already announced DISCONNECTED.
    if (state.getStatus() != ConnectionStatus.DISCONNECTED) {
      setState(ConnectionStatus.DISCONNECTED);
    }
  }

  /** Splits "type id k=v ..." at spaces that are not escaped. */
  private void received(String text) {
    // For example, "value 12 name=a\ b x" splits into "value", "12", "name=a b" and "x". That
    // gives id 12 and the single parameter name = "a b".
    List<String> fields = new ArrayList<String>();
    StringBuilder field = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      // Only a backslash directly before a space is an escape, and it becomes a space inside the
      // field; any other backslash is kept as it is.
      if (ch == '\\' && i + 1 < text.length() && text.charAt(i + 1) == ' ') {
        field.append(' ');
        i++;
      }
      else if (ch == ' ') {
        fields.add(field.toString());
        field.setLength(0);
      }
      else {
        field.append(ch);
      }
    }
    // The last field is always added, even when empty, so fields.get(0) exists for an empty
    // message.
    fields.add(field.toString());
    // The map keeps the order in which parameters arrive, and a repeated key keeps its last value.
    Map<String, String> parameters = new LinkedHashMap<String, String>();
    // Parameters start at the third field; Math.min keeps subList in range when there are fewer
    // than two fields.
    for (String parameter : fields.subList(Math.min(2, fields.size()), fields.size())) {
      int eq = parameter.indexOf('=');
      // A field with no '=', or one that starts with '=', is ignored.
      if (eq > 0) {
        parameters.put(parameter.substring(0, eq), parameter.substring(eq + 1));
      }
    }
    // A missing or empty second field gives id -1.
    int id = fields.size() > 1 && !fields.get(1).isEmpty() ? Integer.parseInt(fields.get(1)) : -1;
    FirefoxResponse response = ResponseFactory.createResponse(fields.get(0), id, parameters);
    // A message for which the factory returns null goes to no handler.
    if (response != null) {
      dispatch(response);
    }
  }

  @SuppressWarnings("unchecked")
  private void dispatch(FirefoxResponse response) {
    // Replies to a request return early, so they never reach class handlers and never trigger
    // disconnect.
    if (response instanceof ResponseToRequest) {
      int id = ((ResponseToRequest)response).getRequestId();
      // Value and stack-frame replies arrive as a series ended by a finished reply, so the handler
      // stays registered for them. Any other reply, such as finished or an error, removes it.
      boolean last = !(response instanceof ValueInfoResponse || response instanceof StackFrameInfoResponse);
      FirefoxResponseToRequestHandler<FirefoxResponse> handler =
        (FirefoxResponseToRequestHandler<FirefoxResponse>)(last ? requestHandlers.remove(id) : requestHandlers.get(id));
      // With no handler, because none was given or it was already removed, the reply is dropped.
      if (handler != null) {
        // For a series of value, value, finished: onSuccess is called twice, then the finished
        // reply removes the handler without calling it.
        if (response instanceof ErrorResponse) {
          handler.onError((ErrorResponse)response);
        }
        else if (!(response instanceof FinishedResponse)) {
          handler.onSuccess(response);
        }
      }
      return;
    }
    List<FirefoxResponseHandler<?>> list = handlers.get(response.getClass());
    if (list != null) {
      for (FirefoxResponseHandler<?> handler : list) {
        ((FirefoxResponseHandler<FirefoxResponse>)handler).processResponse(response);
      }
    }
    // Handlers see the disconnecting message before the sockets are closed.
    if (response instanceof DisconnectingResponse) {
      disconnect();
    }
  }

  @Override
  public void sendCommand(FirefoxCommand<?> command) {
    // The lock is shared with the flush in acceptAndRead, so each command is either queued before
    // the flush or written after it.
    synchronized (this) {
      if (output == null) {
        pending.add(command);
        return;
      }
      try {
        command.sendCommand(output);
      }
      catch (IOException e) {
        LOG.info(e);
        // Dropping the handler means no callback ever arrives for a command that failed to send.
        requestHandlers.remove(command.getId());
      }
    }
    // Only commands that reached a write attempt are logged; queued ones return earlier.
    LOG.debug("sent " + command);
  }

  @Override
  public <R extends FirefoxResponse & ResponseToRequest> void sendCommand(FirefoxCommand<R> command, FirefoxResponseToRequestHandler<R> handler) {
    // The handler is stored before sending, so a quick reply on the reader thread finds it; a null
    // handler registers nothing.
    if (handler != null) {
      requestHandlers.put(command.getId(), handler);
    }
    sendCommand(command);
  }

  @Override
  public <R extends FirefoxResponse> void registerHandler(Class<R> responseClass, FirefoxResponseHandler<R> handler) {
    // Several handlers can share a class, and dispatch calls them in the order they were
    // registered.
    handlers.computeIfAbsent(responseClass, c -> new CopyOnWriteArrayList<FirefoxResponseHandler<?>>()).add(handler);
  }

  @Override
  public void disconnect() {
    try {
      synchronized (this) {
        // Either socket can still be null before listen or before a client connects. Closing them
        // unblocks the reader thread.
        if (serverSocket != null) {
          serverSocket.close();
        }
        if (socket != null) {
          socket.close();
        }
      }
    }
    catch (IOException e) {
      LOG.debug(e);
    }
    if (state.getStatus() != ConnectionStatus.DISCONNECTED) {
      setState(ConnectionStatus.DISCONNECTED);
    }
  }

  @Override
  public int getPort() {
    // Returns -1 until listen has created the server socket.
    return serverSocket == null ? -1 : serverSocket.getLocalPort();
  }

  @Override
  public WebBrowser getBrowser() {
    return browser;
  }

  @Override
  public ConnectionState getState() {
    return state;
  }

  private void setState(ConnectionStatus status) {
    // Listeners are called on the thread that changes the status, which is the reader thread for
    // CONNECTED and for a close seen while reading.
    state = new ConnectionState(status);
    for (SocketConnectionListener listener : listeners) {
      listener.statusChanged(status);
    }
  }

  @Override
  public void addListener(final SocketConnectionListener listener, Disposable parentDisposable) {
    listeners.add(listener);
    // The listener is removed when the parent disposable is disposed.
    Disposer.register(parentDisposable, new Disposable() {
      @Override
      public void dispose() {
        listeners.remove(listener);
      }
    });
  }
}
