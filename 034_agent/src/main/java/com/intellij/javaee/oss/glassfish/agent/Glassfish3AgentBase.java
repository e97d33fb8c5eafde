/*
 * Runs the application server's remote admin commands over HTTP to check the connection, deploy,
 * undeploy and find deployed components. Each operation builds a command string with URL query
 * parameters and passes it to invoke, which sends a GET, or a POST carrying the archive inside a
 * zip stream. parseResponse turns a 401 reply into a CredentialException, which invoke rewraps as
 * SimpleAgentException; other replies go to the subclass's doParseResponse. Subclasses also supply
 * getConnection, which builds the connection for a command, method and optional socket factory.
 */
package com.intellij.javaee.oss.glassfish.agent;

import com.intellij.javaee.oss.agent.ParametersMap;
import com.intellij.javaee.oss.agent.SimpleAgentBase;
import com.intellij.javaee.oss.agent.SimpleAgentException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.management.JMException;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.login.CredentialException;

public abstract class Glassfish3AgentBase extends SimpleAgentBase {
  protected static final String[] EMPTY_STRING_ARRAY = new String[0];
  /**
   * Matches one or more consecutive CR or LF characters, so splitting on it yields no empty pieces
   * between adjacent line breaks.
   */
  protected static final String SPLIT_PATTERN = "[\\r\\n]+";

  private static final String UTF8 = "UTF-8";
  /**
   * For a line like "myapp <web>", group 1 captures "myapp", the component name before the first
   * whitespace.
   */
  private static final Pattern COMPONENT_PATTERN = Pattern.compile("(\\S+)\\s+<.*>.*");

  protected boolean doConnect() throws IOException, JMException, SimpleAgentException {
    // The server counts as connected only when the version command returns at least one line.
    return invoke("version").length > 0;
  }

  public void destroy() {
  }

  protected void doDeploy(String deploymentName, File source, ParametersMap deployParameters) throws IOException, JMException, SimpleAgentException {
    // force=true comes first so every later parameter can start with "&". For example, with a name
    // and an uploaded file: "deploy?force=true&name=my+app&path=app.war".
    final StringBuilder command = new StringBuilder("deploy?force=true");

    if (Boolean.parseBoolean(deployParameters.get("specify.name"))) {
      command.append("&name=").append(URLEncoder.encode(deploymentName, UTF8));
    }
    if (Boolean.parseBoolean(deployParameters.get("keep.sessions"))) {
      command.append("&properties=").append(URLEncoder.encode("keepSessions=true", UTF8));
    }
    // Boolean.parseBoolean(null) is false, so a missing flag also adds a contextroot parameter.
    if (!Boolean.parseBoolean(deployParameters.get("is.default.context.root"))) {
      command.append("&contextroot=").append(deployParameters.get("context.root"));
    }

    final String virtualServer = getInitParameters().get("virtual.server");
    if (virtualServer != null) {
      command.append("&virtualservers=").append(virtualServer);
    }

    command.append("&path=");
    // With upload, path holds only the file name and the archive is sent in the POST body;
    // otherwise path is the source.path parameter, which the server reads itself.
    if (Boolean.parseBoolean(deployParameters.get("use.glassfish.upload"))) {
      command.append(URLEncoder.encode(source.getName(), UTF8));
      invoke(command.toString(), source);
    } else {
      command.append(URLEncoder.encode(deployParameters.get("source.path"), UTF8));
      invoke(command.toString());
    }
  }

  protected void doUndeploy(String deploymentName) throws IOException, JMException, SimpleAgentException {
    invoke("undeploy?DEFAULT=" + URLEncoder.encode(deploymentName, UTF8));
  }

  protected boolean doIsDeployed(String deploymentName) throws IOException, JMException, SimpleAgentException {
    StringBuilder debugMsg = new StringBuilder();
    try {
      debugMsg.append("getDeploymentStatus of: ").append(deploymentName).append("\n deployed components:\n");
      // Scans every listed component line and stops at the first whose name equals deploymentName
      // exactly. Lines that do not match the pattern are skipped.
      for (String component : invoke("list-components")) {
        debugMsg.append(component).append("\n");
        final Matcher componentMatcher = COMPONENT_PATTERN.matcher(component);
        if (componentMatcher.matches() && deploymentName.equals(componentMatcher.group(1))) {
          return true;
        }
      }
      return false;
    } finally {
      // The finally block logs the names scanned so far, whether the method returns true or false
      // or an exception is thrown.
      getLog().debug(debugMsg.toString());
    }
  }

  private SSLSocketFactory createSSLSocketFactory() throws SimpleAgentException {
    // Returns null for an unsecured server; getConnection receives that null.
    if (!Boolean.parseBoolean(getInitParameters().get("is.secured"))) {
      return null;
    }

    SSLContext cntxt;
    try {
      cntxt = SSLContext.getInstance("TLS");
    } catch (NoSuchAlgorithmException e) {
      throw new SimpleAgentException(e);
    }

    // accepts any server certificate
    final TrustManager[] trustAllCerts = new TrustManager[]{
      new X509TrustManager() {
        public X509Certificate[] getAcceptedIssuers() {
          return null;
        }

        public void checkClientTrusted(final X509Certificate[] certs, final String authType) {
        }

        public void checkServerTrusted(final X509Certificate[] certs, final String authType) {
        }
      }
    };

    try {
      cntxt.init(null, trustAllCerts, new java.security.SecureRandom());
    } catch (KeyManagementException e) {
      throw new SimpleAgentException(e);
    }

    return cntxt.getSocketFactory();
  }
  /**
   * A new socket factory is built on every call, so the is.secured parameter is read again for
   * each command.
   */
  private String[] invoke(final String command) throws IOException, SimpleAgentException {
    try {
      final HttpURLConnection connection = getConnection(command, "GET", createSSLSocketFactory());
      connection.connect();
      return parseResponse(connection);
    } catch (CredentialException e) {
      throw new SimpleAgentException(e);
    }
  }

  private String[] invoke(final String command, final File file) throws IOException, SimpleAgentException {
    try {
      final HttpURLConnection connection = getConnection(command, "POST", createSSLSocketFactory());
      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/zip");
      // A chunk length of 0 selects the default chunk size, so the archive streams out without
      // being buffered whole to learn its length.
      connection.setChunkedStreamingMode(0);

      connection.connect();
      final ZipOutputStream zip = new ZipOutputStream(connection.getOutputStream());
      final ZipEntry entry = new ZipEntry(file.getName());

      // upload metadata is passed as properties in the entry's extra field
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      final Properties properties = new Properties();
      properties.setProperty("Content-Type", "application/octet-stream");
      properties.setProperty("data-request-type", "file-xfer");
      properties.setProperty("data-request-name", "path");
      // The file's modification time in milliseconds goes into the upload metadata;
      // File.lastModified gives 0 if the file is missing.
      properties.setProperty("last-modified", Long.toString(file.lastModified()));
      // The serialized properties text becomes the entry's extra field bytes.
      properties.store(out, null);
      entry.setExtra(out.toByteArray());

      zip.putNextEntry(entry);

      final InputStream fileStream = new BufferedInputStream(new FileInputStream(file));
      try {
        copy(fileStream, zip);
      } finally {
        fileStream.close();
      }

      zip.closeEntry();

      // The response code is read only after the file data has been written.
      return parseResponse(connection);
    } catch (CredentialException e) {
      throw new SimpleAgentException(e);
    }
  }

  public static void copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
    byte[] buffer = new byte[65536];
    int read = 0;
    // Copies until read returns -1; a read of 0 bytes writes nothing and loops again.
    while ((read = inputStream.read(buffer)) >= 0) {
      outputStream.write(buffer, 0, read);
    }
  }

  private String[] parseResponse(final HttpURLConnection connection) throws IOException, CredentialException {
    // Only status 401 is singled out here; all other codes, errors included, go to
    // doParseResponse.
    if (connection.getResponseCode() == 401) {
      throw new CredentialException();
    }

    return doParseResponse(connection);
  }

  protected abstract String[] doParseResponse(HttpURLConnection connection) throws IOException;

  protected abstract HttpURLConnection getConnection(String command, String requestMethod, SSLSocketFactory socketFactory) throws IOException;
}
