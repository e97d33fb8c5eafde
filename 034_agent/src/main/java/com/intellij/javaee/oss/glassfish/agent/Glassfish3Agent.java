/*
 * getConnection builds the HTTP request for one admin command, and doParseResponse turns the
 * plain-text answer into output lines or an IOException. read drains a response body as UTF-8. It
 * is static and package visible so the 3.1 subclass reuses it while overriding the other two.
 */
package com.intellij.javaee.oss.glassfish.agent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * GlassFish 3.0 agent: admin commands go to the admin port's /__asadmin/ path, and the server answers in plain text
 * (a first line "PlainTextActionReporter" with the exit code and message, then the command's output lines).
 */
public class Glassfish3Agent extends Glassfish3AgentBase {
  private static final String PLAIN_TEXT_PREFIX = "PlainTextActionReporter";

  protected HttpURLConnection getConnection(String command, String requestMethod, SSLSocketFactory socketFactory) throws IOException {
    URL url = new URL(socketFactory == null ? "http" : "https", getHost(), getPort(), "/__asadmin/" + command);
    HttpURLConnection connection = (HttpURLConnection)url.openConnection();
    if (socketFactory != null) ((HttpsURLConnection)connection).setSSLSocketFactory(socketFactory);
    connection.setRequestMethod(requestMethod);
    // Only POST requests write a body, the upload.
    connection.setDoOutput("POST".equals(requestMethod));
    // The Basic header is sent only with a non-empty user name. A null password is sent as empty,
    // so user "admin" is encoded as "admin:".
    if (getUsername() != null && !getUsername().isEmpty()) {
      String credentials = getUsername() + ":" + (getPassword() == null ? "" : getPassword());
      connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
    }
    return connection;
  }

  /** The output lines; a FAILURE exit code throws with the message. */
  protected String[] doParseResponse(HttpURLConnection connection) throws IOException {
    String[] lines = read(connection).split(SPLIT_PATTERN);
    // "PlainTextActionReporterSUCCESS" leaves status "SUCCESS". A first line without the prefix
    // leaves "", which fails at the next check.
    String status = lines[0].startsWith(PLAIN_TEXT_PREFIX) ? lines[0].substring(PLAIN_TEXT_PREFIX.length()) : "";
    // "PlainTextActionReporterFAILURE no such file" throws with "no such file".
    if (status.startsWith("FAILURE")) throw new IOException(status.substring("FAILURE".length()).trim());
    if (!status.startsWith("SUCCESS") && !status.startsWith("WARNING")) throw new IOException("Not an admin answer: " + lines[0]);
    // WARNING passes like SUCCESS. For "…SUCCESS\n3.0" the result is ["3.0"], and a lone status
    // line yields an empty array.
    return lines.length > 1 ? Arrays.copyOfRange(lines, 1, lines.length) : EMPTY_STRING_ARRAY;
  }

  static String read(HttpURLConnection connection) throws IOException {
    // HttpURLConnection throws IOException here for error statuses such as 401. The stream is
    // closed by try-with-resources.
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
