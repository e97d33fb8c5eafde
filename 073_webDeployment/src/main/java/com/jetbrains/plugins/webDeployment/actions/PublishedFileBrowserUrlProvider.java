/*
 * Builds the browser URL of a local file from the project's deployment settings, and returns null
 * whenever it cannot build one.
 */
package com.jetbrains.plugins.webDeployment.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

/**
 * The URL a deployed local file is served from: the default server's URL, the web path of the file's mapping and the
 * file's path below the mapping's local path.
 */
public class PublishedFileBrowserUrlProvider {
  private PublishedFileBrowserUrlProvider() {
  }

  public static Url getUrl(Project project, VirtualFile file) {
    PublishConfig config = PublishConfig.getInstance(project);
    WebServerConfig server = config.findDefaultServer();
    // No default server, or one whose URL fails validation, gives no URL.
    if (server == null || server.validateUrl() != null) {
      return null;
    }
    // The nearest mapping holding the file counts even if its deploy path or web path is empty; an
    // excluded name below the mapping yields no mapping.
    Pair<DeploymentPathMapping, WebServerConfig> mapping = config.getNearestMappingForLocal(file.getPath(), false, true, false, server);
    if (mapping.first == null) {
      return null;
    }
    String relative = StringUtil.trimStart(file.getPath().substring(mapping.first.getLocalPath().length()), "/");
    String webPath = StringUtil.trimEnd(StringUtil.trimStart(mapping.first.getWebPath(), "/"), "/");
    StringBuilder url = new StringBuilder(StringUtil.trimEnd(server.getUrl(), "/"));
    if (!webPath.isEmpty()) {
      url.append('/').append(webPath);
    }
    if (!relative.isEmpty()) {
      url.append('/').append(relative);
    }
    return Urls.newFromEncoded(url.toString());
  }
}
