package com.staxnet.appserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A small stand-in of the CloudBees SDK's local app server for the tests: "-dir BASE -web APP -port PORT" serves the
 * application's name on the port from the base folder, until it is ended.
 */
public class StaxSdkAppServer {
  public static void main(String[] args) throws Exception {
    String dir = null, web = null;
    int port = 0;
    for (int i = 0; i + 1 < args.length; i += 2) {
      if (args[i].equals("-dir")) dir = args[i + 1];
      if (args[i].equals("-web")) web = args[i + 1];
      if (args[i].equals("-port")) port = Integer.parseInt(args[i + 1]);
    }
    byte[] page = ("base " + new File(dir).isDirectory() + ", web " + new File(web).getName()).getBytes(StandardCharsets.UTF_8);
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, page.length);
      exchange.getResponseBody().write(page);
      exchange.close();
    });
    server.start();
  }
}
