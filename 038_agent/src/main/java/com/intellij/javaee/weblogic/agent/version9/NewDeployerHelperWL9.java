package com.intellij.javaee.weblogic.agent.version9;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NonNls;

/**
 * Uploads an application to a remote admin server, whose deployment service keeps it and answers the path it has
 * there, which the deployer then deploys from.
 */
public class NewDeployerHelperWL9 {
  @NonNls private static final String DEPLOYMENT_SERVICE = "/bea_wls_deployment_internal/DeploymentService";

  /** The admin URL is t3://host:port; the service answers HTTP on the same port. */
  public String uploadSource(String adminUrl, String username, String password, String sourcePath, String deploymentName) throws IOException {
    URI admin = URI.create(adminUrl);
    HttpURLConnection connection = (HttpURLConnection)new URL("http", admin.getHost(), admin.getPort(), DEPLOYMENT_SERVICE).openConnection();
    connection.setRequestMethod("POST");
    connection.setDoOutput(true);
    connection.setRequestProperty("wl_request_type", "app_upload");
    connection.setRequestProperty("wl_upload_application_name", deploymentName);
    connection.setRequestProperty("wl_upload_file_name", new File(sourcePath).getName());
    connection.setRequestProperty("username", username);
    connection.setRequestProperty("password", password);
    Files.copy(new File(sourcePath).toPath(), connection.getOutputStream());
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      throw new IOException("upload of " + sourcePath + " failed: " + connection.getResponseCode() + " " + connection.getResponseMessage());
    }
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
    }
  }
}
