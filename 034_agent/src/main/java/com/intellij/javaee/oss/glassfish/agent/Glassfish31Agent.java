package com.intellij.javaee.oss.glassfish.agent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.net.ssl.SSLSocketFactory;

/**
 * GlassFish 3.1 agent: asks as the admin client does (user agent hk2-agent), and the server answers with a manifest
 * whose main attributes are the exit-code and the message, line breaks in it written as %%%EOL%%%.
 */
public class Glassfish31Agent extends Glassfish3Agent {
  private static final String EOL = "%%%EOL%%%";

  protected HttpURLConnection getConnection(String command, String requestMethod, SSLSocketFactory socketFactory) throws IOException {
    HttpURLConnection connection = super.getConnection(command, requestMethod, socketFactory);
    connection.setRequestProperty("User-Agent", "hk2-agent");
    return connection;
  }

  /** The message's lines; a FAILURE exit code throws with the message. */
  protected String[] doParseResponse(HttpURLConnection connection) throws IOException {
    Attributes attributes = new Manifest(new ByteArrayInputStream(read(connection).getBytes(StandardCharsets.UTF_8))).getMainAttributes();
    String message = attributes.getValue("message") == null ? "" : attributes.getValue("message").replace(EOL, "\n");
    if ("FAILURE".equals(attributes.getValue("exit-code"))) throw new IOException(message);
    if (attributes.getValue("exit-code") == null) throw new IOException("Not an admin answer");
    return message.isEmpty() ? EMPTY_STRING_ARRAY : message.split(SPLIT_PATTERN);
  }
}
