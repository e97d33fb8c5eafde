/*
 * Tracks browsers that connect to the IDE over a WebSocket JSON-RPC endpoint and gives their
 * clients to callers. When the handshake handler creates the server, it stores the server, and a
 * JSON-RPC server with every registered domain, on the shared service instance. Each client that
 * connects is tagged with a BrowserQualifier taken from its "f" parameter, and any results waiting
 * for that qualifier are completed with the client. Callers either find a client that is already
 * tagged, or get a pending result that leaves the waiting map when it is rejected. The RPC helpers
 * at the end need the server to exist first.
 */
package com.jetbrains.browserConnection;

import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.BrowserLauncher;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.AsyncResult;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Ref;
import com.intellij.util.ArrayUtil;
import com.intellij.util.EventDispatcher;
import com.intellij.util.containers.ConcurrentMultiMap;
import com.jetbrains.javascript.debugger.JsFileUtil;

import gnu.trove.TObjectProcedure;

import io.netty.handler.codec.http.FullHttpRequest;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.io.jsonRpc.IdeaAwareJsonRpcServer;
import org.jetbrains.io.jsonRpc.JsonRpcServer;
import org.jetbrains.io.webSocket.Client;
import org.jetbrains.io.webSocket.MessageServer;
import org.jetbrains.io.webSocket.WebSocketHandshakeHandler;
import org.jetbrains.io.webSocket.WebSocketServer;
import org.jetbrains.io.webSocket.WebSocketServerListener;

public class BrowserConnectionManager {
  private static final Logger LOG = Logger.getInstance(BrowserConnectionManager.class);

  /**
   * Per-client tag for the browser kind. It is set on connect and cleared on disconnect, and every
   * lookup by browser matches against it.
   */
  private static final Key<BrowserQualifier> BROWSER_KEY = Key.create("browser");

  /**
   * Both servers stay null until serverCreated runs, so until then the lookups return null and
   * hasConnections returns false.
   */
  @Nullable
  private WebSocketServer server;
  @Nullable
  private JsonRpcServer rpcServer;

  /**
   * Results waiting for a browser kind to connect. One qualifier may have several waiters; they
   * are removed together when a matching client connects, or one at a time when rejected.
   */
  private final ConcurrentMultiMap<BrowserQualifier, AsyncResult<Client>> pendingActions = new ConcurrentMultiMap<BrowserQualifier, AsyncResult<Client>>();
  private final EventDispatcher<WebSocketServerListener> webSocketServerListenerEventDispatcher = EventDispatcher
    .create(WebSocketServerListener.class);

  public static BrowserConnectionManager getInstance() {
    return ServiceManager.getService(BrowserConnectionManager.class);
  }

  /**
   * The handler keeps no state of its own; everything it learns is written into the service
   * instance returned by getInstance.
   */
  static final class BrowserConnectionRequestHandler extends WebSocketHandshakeHandler {
    @Override
    protected void serverCreated(@NotNull WebSocketServer server) {
      BrowserConnectionManager browserConnectionManager = getInstance();
      browserConnectionManager.server = server;

      browserConnectionManager.rpcServer = new IdeaAwareJsonRpcServer(server, this);
      // Each domain contributed through the extension point is registered on the new RPC server,
      // with its overridable flag passed through.
      for (JsonRpcDomainBean domainBean : JsonRpcDomainBean.EP_NAME.getExtensions()) {
        browserConnectionManager.rpcServer.registerDomain(domainBean.name, domainBean.getValue(), domainBean.overridable);
      }
    }

    @Override
    public boolean isSupported(@NotNull FullHttpRequest request) {
      // Only requests that pass the base check and whose URI has the "jsonRpc" prefix are taken by
      // this handler.
      return super.isSupported(request) && checkPrefix(request.uri(), "jsonRpc");
    }

    @NotNull
    @Override
    protected MessageServer getMessageServer() {
      return getInstance().rpcServer;
    }

    @Override
    public void connected(@NotNull Client client, Map<String, List<String>> parameters) {
      // Listeners are told before the qualifier is stored on the client below.
      getInstance().webSocketServerListenerEventDispatcher.getMulticaster().connected(client, parameters);

      // Only the first value of each query parameter is used; a missing or empty parameter gives
      // null.
      String version = safeGet("v", parameters);
      String userAgent = safeGet("f", parameters);
      LOG.info("Browser connected: version " + version + ", " + userAgent);

      // Example: "FIREFOX" equals a constant name, so valueOf gives FIREFOX; a string containing
      // "YaBrowser/" gives YANDEX; one containing "(Dart)" gives DARTIUM; a missing value or any
      // other string gives CHROME. valueOf is case-sensitive.
      BrowserQualifier qualifier;
      if (userAgent == null) {
        qualifier = BrowserQualifier.CHROME;
      }
      else {
        try {
          qualifier = BrowserQualifier.valueOf(userAgent);
        }
        catch (IllegalArgumentException e) {
          if (userAgent.contains("YaBrowser/")) {
            qualifier = BrowserQualifier.YANDEX;
          }
          else if (userAgent.contains("(Dart)")) {
            qualifier = BrowserQualifier.DARTIUM;
          }
          else {
            // unknown user agent is treated as Chrome
            qualifier = BrowserQualifier.CHROME;
          }
        }
      }

      // The tag is stored even when no connector exists, so findConnectedBrowser can still match
      // this client.
      BROWSER_KEY.set(client, qualifier);
      BrowserConnector connector = BrowserConnector.get(qualifier);
      // Without a connector, the waiters for this qualifier are not completed here and stay
      // pending.
      if (connector == null) {
        LOG.warn("No connector for " + userAgent);
      }
      else {
        WebBrowser browser = qualifierToBrowser(qualifier);
        connector.checkVersion(browser, version, null);

        // remove takes every waiter for the qualifier at once, so each is completed only once;
        // later requests find this client directly through findConnectedBrowser.
        Collection<AsyncResult<Client>> asyncResults = getInstance().pendingActions.remove(qualifier);
        if (asyncResults != null) {
          for (final AsyncResult<Client> asyncResult : asyncResults) {
            // Each waiter is completed in its own try, so one failing callback does not stop the
            // others.
            try {
              asyncResult.setDone(client);
            }
            catch (Throwable e) {
              LOG.error(e);
            }
          }
        }
      }
    }

    @Override
    public void disconnected(@NotNull Client client) {
      getInstance().webSocketServerListenerEventDispatcher.getMulticaster().disconnected(client);

      // Clients that were never tagged are not logged.
      final BrowserQualifier qualifier = BROWSER_KEY.get(client);
      if (qualifier == null) {
        return;
      }

      // With the tag cleared, lookups by browser no longer match this client.
      BROWSER_KEY.set(client, null);
      LOG.info("Browser disconnected: " + qualifier);
    }
  }

  /**
   * parameters must not be null, since get is called on it directly.
   */
  @Nullable
  private static String safeGet(final String name, final Map<String, List<String>> parameters) {
    List<String> values = parameters.get(name);
    if (values == null || values.isEmpty()) {
      return null;
    }
    else {
      return values.get(0);
    }
  }

  public void addWebSocketServerListener(@NotNull WebSocketServerListener listener) {
    webSocketServerListenerEventDispatcher.addListener(listener);
  }

  public boolean hasConnections() {
    return server != null && server.hasClients();
  }

  @Nullable
  public JsonRpcServer getRpcServer() {
    return rpcServer;
  }

  /**
   * To close temp connected browser asyncResult MUST be rejected
   */
  @NotNull
  public AsyncResult<Client> getConnectedBrowser(@NotNull final WebBrowser browser, @Nullable Disposable parentDisposable) {
    // Fast path: an already tagged client is returned as a completed result.
    final Client connectedBrowser = findConnectedBrowser(browser);
    if (connectedBrowser != null) {
      return AsyncResult.done(connectedBrowser);
    }

    final BrowserQualifier browserQualifier = browserToQualifier(browser);
    final AsyncResult<Client> result = new AsyncResult<Client>();
    pendingActions.putValue(browserQualifier, result);
    // Rejection removes only this result, leaving other waiters for the same qualifier in place.
    result.doWhenRejected(new Runnable() {
      @Override
      public void run() {
        pendingActions.remove(browserQualifier, result);
      }
    });
    // Disposing the parent rejects the result, which in turn triggers the removal above. Without a
    // parent, the result stays pending until a matching browser connects or the caller rejects it.
    if (parentDisposable != null) {
      Disposer.register(parentDisposable, new Disposable() {
        @Override
        public void dispose() {
          result.setRejected();
        }
      });
    }
    return result;
  }

  /**
   * Find the connected client of the given browser
   */
  @Nullable
  public Client findConnectedBrowser(@NotNull final WebBrowser browser) {
    if (server == null) {
      return null;
    }

    final BrowserQualifier browserQualifier = browserToQualifier(browser);
    return findClient(new Condition<Client>() {
      @Override
      public boolean value(Client client) {
        // An untagged client has a null tag, so equals returns false for it.
        return browserQualifier.equals(BROWSER_KEY.get(client));
      }
    });
  }

  @Nullable
  public WebBrowser getBrowser(@NotNull Client client) {
    BrowserQualifier browserQualifier = BROWSER_KEY.get(client);
    return browserQualifier == null ? null : qualifierToBrowser(browserQualifier);
  }

  @Nullable
  public Client findClient(@NotNull final Condition<Client> condition) {
    if (server == null) {
      return null;
    }

    // Returns the first match in the server's iteration order. Returning false from execute stops
    // the walk once a client has been stored.
    final Ref<Client> result = Ref.create();
    server.forEachClient(new TObjectProcedure<Client>() {
      @Override
      public boolean execute(Client client) {
        if (condition.value(client)) {
          result.set(client);
        }
        return result.isNull();
      }
    });
    return result.get();
  }

  /**
   * Yandex and Dartium are checked before the family test, and every other family falls to CHROME;
   * Opera, for example, maps to CHROME.
   */
  private static BrowserQualifier browserToQualifier(@NotNull final WebBrowser browser) {
    final BrowserQualifier browserQualifier;
    if (WebBrowserManager.isYandexBrowser(browser)) {
      browserQualifier = BrowserQualifier.YANDEX;
    }
    else if (WebBrowserManager.isDartium(browser)) {
      browserQualifier = BrowserQualifier.DARTIUM;
    }
    else if (browser.getFamily() == BrowserFamily.FIREFOX) {
      browserQualifier = BrowserQualifier.FIREFOX;
    }
    else {
      browserQualifier = BrowserQualifier.CHROME;
    }
    return browserQualifier;
  }

  @NotNull
  private static WebBrowser qualifierToBrowser(@NotNull final BrowserQualifier browserQualifier) {
    WebBrowserManager browserManager = WebBrowserManager.getInstance();
    switch (browserQualifier) {
      case CHROME:
        return browserManager.getFirstBrowser(BrowserFamily.CHROME);
      case DARTIUM:
      case YANDEX:
        // Matches only Chrome-family browsers, and among them only Dartium or Yandex builds,
        // depending on the qualifier.
        final Condition<WebBrowser> browserCondition = new Condition<WebBrowser>() {
          @Override
          public boolean value(WebBrowser browser) {
            if (browser.getFamily().equals(BrowserFamily.CHROME)) {
              if (browserQualifier == BrowserQualifier.DARTIUM) {
                return WebBrowserManager.isDartium(browser);
              }
              else if (browserQualifier == BrowserQualifier.YANDEX) {
                return WebBrowserManager.isYandexBrowser(browser);
              }
            }
            return false;
          }
        };
        // Tries with the flag set to true first and with false only if that finds nothing; if both
        // are empty, the first Chrome-family browser is returned instead.
        List<WebBrowser> browsers = browserManager.getBrowsers(browserCondition, true);
        if (browsers.isEmpty()) {
          browsers = browserManager.getBrowsers(browserCondition, false);
        }

        return browsers.isEmpty() ? browserManager.getFirstBrowser(BrowserFamily.CHROME) : browsers.get(0);
      case FIREFOX:
        return browserManager.getFirstBrowser(BrowserFamily.FIREFOX);
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * Extension installed and supports debugging?
   */
  @NotNull
  public ActionCallback ensureExtensionInstalled(@NotNull WebBrowser browser, @Nullable Project project) {
    // A browser already connected, or a WebKit runtime, counts as ready without asking any
    // connector.
    if (findConnectedBrowser(browser) != null || JsFileUtil.isWebKitRuntime(browser)) {
      return ActionCallback.DONE;
    }

    BrowserConnector connector = BrowserConnector.get(browser);
    // Families with no connector mapping, i.e. anything other than Chrome, Opera and Firefox, get
    // REJECTED.
    return connector == null ? ActionCallback.REJECTED : connector.ensureExtensionInstalled(browser, project);
  }

  public void launchBrowser(@NotNull WebBrowser browser, @Nullable Project project) {
    // A browser that is already connected is not launched a second time.
    if (findConnectedBrowser(browser) != null) {
      return;
    }

    BrowserConnector connector = BrowserConnector.get(browser);

    // The connector's launch parameters are passed to the browser; with no connector, none are
    // passed.
    BrowserLauncher.getInstance().browseUsingPath(null, null, browser, project, connector == null ? ArrayUtil.EMPTY_STRING_ARRAY : connector
      .getLaunchParameters());
  }

  public void openUrl(Client client, CharSequence url) {
    // Needs serverCreated to have run so that rpcServer exists.
    assert rpcServer != null;
    // One-way message to the "Dom" domain; no reply is awaited.
    rpcServer.send(client, "Dom", "openUrl", url);
  }

  public AsyncResult<Double> attachInspector(@NotNull Client client, @NotNull CharSequence url, boolean usePreliminaryPage) {
    assert rpcServer != null;
    // Unlike openUrl, this is a call, and its result completes with the numeric reply from the
    // "Debugger" domain.
    return rpcServer.call(client, "Debugger", "attach", url, usePreliminaryPage);
  }
}
