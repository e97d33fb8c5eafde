/*
 * Drives the browser-connection manager through its registered HTTP request handler. A WebSocket
 * handshake on the jsonRpc path attaches a Peer client under a browser family taken from the f
 * query parameter. Commands the manager sends are captured by the Peer, and replies are fed back
 * through messageReceived. Waiters are registered before the handshakes so that a handshake is
 * what completes them, and closing comes last because it removes the client.
 */
package com.jetbrains.browserConnection;

import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.util.AsyncResult;
import io.netty.handler.codec.http.DefaultFullHttpRequest;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpVersion;
import org.jetbrains.io.webSocket.Client;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A browser extension's WebSocket client joins on the "jsonRpc" path under its browser (by user agent); commands reach it. */
class BrowserConnectionManagerTest {
  /** The browser side: keeps what the IDE sends it. */
  private static final class Peer extends Client {
    /**
     * Each message passed to send, in order; the assertions read entries 0 and 1.
     */
    final List<String> received = new ArrayList<>();

    @Override
    public void send(String message) {
      received.add(message);
    }
  }

  /**
   * Only the Upgrade header is set, which is all the handler's checks here need.
   */
  private static FullHttpRequest handshake(String uri) {
    FullHttpRequest request = new DefaultFullHttpRequest(HttpVersion.HTTP_1_1, HttpMethod.GET, uri);
    request.headers().set("Upgrade", "websocket");
    return request;
  }

  @Test
  void connectedBrowserResolvesWaitersAndTakesCommands() {
    // Takes the instance registered under the httpRequestHandler extension point rather than a new
    // one; orElseThrow fails the test if it is not registered.
    BrowserConnectionManager.BrowserConnectionRequestHandler handler = (BrowserConnectionManager.BrowserConnectionRequestHandler)
      PluginDescriptors.of("com.intellij.httpRequestHandler").stream()
        .filter(r -> r.className.endsWith("BrowserConnectionRequestHandler")).findFirst().orElseThrow().instance();
    BrowserConnectionManager manager = BrowserConnectionManager.getInstance();
    // isSupported accepts a handshake on /jsonRpc and rejects any other path.
    assertTrue(handler.isSupported(handshake("/jsonRpc?v=1.0&f=FIREFOX")));
    assertFalse(handler.isSupported(handshake("/other")));

    // Firefox's registered connector answers the caller waiting for Firefox; Chrome has no connector
    AsyncResult<Client> waiting = manager.getConnectedBrowser(WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX), null);
    AsyncResult<Client> waitingForChrome = manager.getConnectedBrowser(WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.CHROME), null);
    Peer chrome = new Peer();
    // The f value is a URL-encoded user agent, "Mozilla/5.0 Chrome".
    handler.process(handshake("/jsonRpc?v=1.0&f=Mozilla%2F5.0%20Chrome"), chrome);
    // The chrome-agent handshake leaves this waiter pending; rejecting it ends it.
    assertFalse(waitingForChrome.isDone());
    waitingForChrome.setRejected();
    Peer firefox = new Peer();
    // The differing v value does not stop the client joining, and this join is what completes the
    // earlier waiter.
    handler.process(handshake("/jsonRpc?v=0.6.1&f=FIREFOX"), firefox);
    assertSame(firefox, waiting.getResult());
    // A lookup for the OPERA family is answered by the chrome-agent client.
    assertSame(chrome, manager.findConnectedBrowser(WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.OPERA)));
    assertEquals(BrowserFamily.CHROME, manager.getBrowser(chrome).getFamily());

    manager.openUrl(firefox, "http://localhost/index.html");
    // The message carries domain Dom, command openUrl and the URL as the only argument; the raw
    // message is the failure text.
    assertTrue(firefox.received.get(0).contains("\"domain\":\"Dom\",\"command\":\"openUrl\",\"args\":[\"http://localhost/index.html\"]"),
               firefox.received.get(0));
    AsyncResult<Double> attached = manager.attachInspector(firefox, "http://localhost/", false);
    // Copies the numeric id out of the second sent message and echoes it with a result. For
    // example, a request holding "id":7 gets {"id":7,"result":2.0}, which completes attached with
    // 2.0.
    handler.messageReceived(firefox, "{\"id\":" + firefox.received.get(1).replaceAll(".*\"id\":(\\d+).*", "$1") + ",\"result\":2.0}");
    assertEquals(2.0, attached.getResult());

    // After closed, the manager no longer maps the client to a browser.
    handler.closed(firefox);
    assertNull(manager.getBrowser(firefox));
  }
}
