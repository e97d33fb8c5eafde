/*
 * A console driver for the browser debugger connection. With install, it installs the extension
 * into a fixed list of profiles. With connect, it writes one open command over a raw socket.
 * Otherwise it installs a stub application, opens a FirefoxConnection and turns lines typed on
 * standard input into commands until exit or end of input. Events the browser pushes go to
 * handlers keyed by response class, and single replies go to a handler passed with each request.
 */
package com.intellij.firefoxConnector;

import com.intellij.firefoxConnector.commands.Commands;
import com.intellij.firefoxConnector.commands.FirefoxCommand;
import com.intellij.firefoxConnector.commands.FirefoxConnection;
import com.intellij.firefoxConnector.commands.impl.FirefoxConnectionImpl;
import com.intellij.firefoxConnector.commands.responses.BreakpointStatusResponse;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseHandler;
import com.intellij.firefoxConnector.commands.responses.FirefoxResponseToRequestHandler;
import com.intellij.firefoxConnector.commands.responses.LineBreakpointReachedResponse;
import com.intellij.firefoxConnector.commands.responses.StringResponse;
import com.intellij.firefoxConnector.configuration.FirefoxExtensionUtil;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowserManager;
import com.intellij.ide.browsers.firefox.FirefoxSettings;
import com.intellij.idea.LoggerFactory;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class ConnectorMain {
  /**
   * Breakpoint ids come from this counter, starting at 0 and rising by one per set command, so the
   * third set in a session gets id 2, the number to pass to clear.
   */
  private static int ourBreakpointId;
  @NonNls private static final String DEFAULT_HTML_FILE_URL = "file:///home/user/a.html";

  private ConnectorMain() {
  }

  public static void main(String[] args) throws CannotInstallExtensionException, IOException {
    if (args.length > 0 && "install".equals(args[0])) {
      System.out.println("Installing extension");
      // Each profile gets new settings with a null first argument and is installed in turn; a
      // CannotInstallExtensionException leaves main, and later profiles are skipped.
      final String[] profiles = {"default", "dev35", "dev36", "dev4", "dev5", "dev7", "dev8f"};
      for (String profile : profiles) {
        FirefoxExtensionUtil.installExtension(new FirefoxSettings(null, profile));
        System.out.println("Installed for profile " + profile);
      }
      return;
    }
    else if (args.length > 0 && "connect".equals(args[0])) {
      // Bypasses the connection object and the stub application, writes the open command straight
      // to port 7830 on the local host, and closes without reading any reply.
      Socket socket = new Socket(InetAddress.getLocalHost(), 7830);
      OutputStreamWriter writer = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
      Commands.openUrl(DEFAULT_HTML_FILE_URL).sendCommand(writer);
      socket.close();
      return;
    }

    // Runs before the connection is built, so platform code reached from here on finds a logger
    // factory and an application in ApplicationManager.
    initApplication();
    
    final FirefoxConnection sender = new FirefoxConnectionImpl(WebBrowserManager.getInstance().getFirstBrowser(BrowserFamily.FIREFOX));
    sender.open();

    // A class handler fires for every response of that class the browser sends, not just once.
    sender.registerHandler(BreakpointStatusResponse.class, new FirefoxResponseHandler<BreakpointStatusResponse>() {
      @Override
      public void processResponse(BreakpointStatusResponse response) {
        System.out.println("Breakpoint["+response.getBreakpointId()+"]: " + response.getStatus());
      }
    });
    sender.registerHandler(LineBreakpointReachedResponse.class, new FirefoxResponseHandler<LineBreakpointReachedResponse>() {
      @Override
      public void processResponse(LineBreakpointReachedResponse response) {
        System.out.println("Suspended");
      }
    });
    sender.sendCommand(Commands.openUrl(DEFAULT_HTML_FILE_URL));
    BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
    while (true) {
      System.out.flush();
      System.out.print("> ");
      String line = reader.readLine();
      // A null line means standard input has ended, which ends the session just like exit.
      if (line == null || "exit".equals(line)) break;

      if (line.startsWith("reload")) {
        // A bare reload uses the default URL; otherwise everything after "reload " is the URL.
        String url = line.length() == "reload".length() ? DEFAULT_HTML_FILE_URL : line.substring("reload ".length());
        sender.sendCommand(Commands.reload(url));
      }
      else if (line.startsWith("open")) {
        String url = line.length() == "open".length() ? DEFAULT_HTML_FILE_URL : line.substring("open ".length());
        sender.sendCommand(Commands.openUrl(url));
      }
      else if (line.equals("currentUrl")) {
        sendCommandWithStringResponse(sender, Commands.getCurrentUrl(), "url=");
      }
      else if (line.startsWith("eval ")) {
        sendCommandWithStringResponse(sender, Commands.evalInternal(line.substring("eval ".length())), "result=");
      }
      else if (line.startsWith("set ")) {
        String params = line.substring("set ".length());
        String url;
        int lineNumber;
        final int spaceIndex = params.indexOf(' ');
        if (spaceIndex != -1) {
          url = params.substring(0, spaceIndex);
          lineNumber = Integer.parseInt(params.substring(spaceIndex + 1));
        }
        else {
          url = DEFAULT_HTML_FILE_URL;
          lineNumber = Integer.parseInt(params);
        }
        sender.sendCommand(Commands.setBreakpoint(url, lineNumber, ourBreakpointId++, null, null));
      }
      else if (line.startsWith("clear ")) {
        int id = Integer.parseInt(line.substring("clear ".length()));
        sender.sendCommand(Commands.clearBreakpoint(id, false));
      }
      else if (line.equals("resume")) {
        sender.sendCommand(Commands.resume());
      }
      else {
        System.out.println("Unknown command:"+ line);
      }
    }
    sender.sendCommand(Commands.stopDebugger());
    sender.disconnect();
  }

  /**
   * Prints the reply's value after the prefix, such as "url=", when the request succeeds.
   */
  private static void sendCommandWithStringResponse(FirefoxConnection sender, FirefoxCommand<StringResponse> command, final @NonNls String prefix) {
    sender.sendCommand(command, new FirefoxResponseToRequestHandler<StringResponse>() {
      @Override
      public void onSuccess(@NotNull StringResponse response) {
        System.out.println(prefix+response.getValue());
      }
    });
  }

  // Installs a stub application that only supports running pooled tasks on new threads
  private static void initApplication() {
    Logger.setFactory(LoggerFactory.class);
    // The anonymous subclass exists only so its initializer block can assign ourApplication from
    // inside ApplicationManager's hierarchy.
    new ApplicationManager() {
      {
        ourApplication = (Application)Proxy.newProxyInstance(ConnectorMain.class.getClassLoader(), new Class[] {Application.class},
                                                             new InvocationHandler() {
                                                               @Override
                                                               public Object invoke(Object proxy, Method method, Object[] args)
                                                                 throws Throwable {
                                                                 // executeOnPooledThread starts a fresh thread for
                                                                 // its Runnable instead of using a pool. This call
                                                                 // and every other call on the proxy return null.
                                                                 if (method.getName().equals("executeOnPooledThread")) {
                                                                   new Thread((Runnable)args[0]).start();
                                                                 }
                                                                 return null;
                                                               }
                                                             });
      }
    };
  }

  /**
   * Posts one XML-RPC methodCall to port 63342 on the loopback address, writing the HTTP request
   * line and headers by hand. The call is fileOpener.openAndNavigate with a file path and two
   * ints.
   */
  public static class XmlRpc {
    public static void main(String[] args) throws IOException {
      Socket socket = new Socket("127.0.0.1", 63342);
      String data = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
                    "<methodCall>\n" +
                    " <methodName>fileOpener.openAndNavigate</methodName>\n" +
                    "  <params>\n" +
                    "    <param><value>/home/user/IdeaProjects/firefoxExtensionDebug/web/index.html</value></param>\n" +
                    "    <param><value><int>5</int></value></param>" +
                    "    <param><value><int>6</int></value></param>" +
                    "  </params>\n" +
                    "</methodCall>";
      PrintWriter out = new PrintWriter(socket.getOutputStream());
      out.println("POST / HTTP/1.1");
      out.println("Content-Length:" + data.length());
      out.println("Content-Type: text/xml");
      out.println();
      out.print(data);
      out.flush();
    }
  }
  /**
   * Accepts one connection on port 7830, the port the connect mode dials, prints the socket and
   * returns.
   */
  public static class Listen {
    public static void main(String[] args) throws IOException {
      ServerSocket serverSocket = new ServerSocket(7830);
      Socket socket = serverSocket.accept();
      System.out.println("Connected: " + socket);
    }
  }
}
