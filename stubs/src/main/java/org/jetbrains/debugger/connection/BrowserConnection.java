// Stand-in for the vendor debugger library's browser connection: its browser, state and status listeners.
package org.jetbrains.debugger.connection;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.openapi.Disposable;
import com.intellij.util.io.socketConnection.ConnectionState;
import com.intellij.util.io.socketConnection.SocketConnectionListener;

public interface BrowserConnection {
  WebBrowser getBrowser();

  ConnectionState getState();

  void addListener(SocketConnectionListener listener, Disposable parentDisposable);
}
