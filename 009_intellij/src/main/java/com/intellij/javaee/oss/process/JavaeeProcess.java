package com.intellij.javaee.oss.process;

import com.intellij.javaee.process.JavaeeProcessObject;

import java.io.DataOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;

/**
 * Main class of the agent's child JVM: arguments are the IDE's socket port, the agent class and the token. It connects
 * back, presents the token, creates the agent and serves the IDE's calls on it. A failure outside a call is printed as
 * one line starting with "<Non-response-exception>".
 */
public class JavaeeProcess {
  public static void main(String[] args) {
    try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0]))) {
      new DataOutputStream(socket.getOutputStream()).writeUTF(args[2]);
      Object agent = Class.forName(args[1]).getDeclaredConstructor().newInstance();
      new JavaeeProcessObject(socket, agent).serve();
    }
    catch (Throwable t) {
      StringWriter text = new StringWriter();
      t.printStackTrace(new PrintWriter(text));
      System.out.println("<Non-response-exception>" + text.toString().replace('\n', ' '));
      System.exit(1);
    }
    System.exit(0);
  }
}
