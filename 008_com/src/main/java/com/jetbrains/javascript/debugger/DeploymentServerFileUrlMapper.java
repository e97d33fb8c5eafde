/*
 * Maps between project files and URLs served by configured deployment web servers. A file's URL
 * comes from the deployment plugin's published browser URL. A remote URL is tried against the
 * project's default server first, then each other server with a valid URL. The first server whose
 * authority, path prefix and path mapping lead to an existing local file wins.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.plugins.webDeployment.actions.PublishedFileBrowserUrlProvider;
import com.jetbrains.plugins.webDeployment.config.DeploymentPathMapping;
import com.jetbrains.plugins.webDeployment.config.PublishConfig;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.io.LocalFileFinder;

class DeploymentServerFileUrlMapper extends FileUrlMapper {
  @Override
  @NotNull
  public List<Url> getUrls(@NotNull final VirtualFile file, @NotNull final Project project, @Nullable final String currentAuthority) {
    // Returns an empty list when the file has no published URL, otherwise a one-element list;
    // currentAuthority is not used.
    return ContainerUtil.createMaybeSingletonList(PublishedFileBrowserUrlProvider.getUrl(project, file));
  }

  @Override
  public VirtualFile getFile(@NotNull final Url url, @NotNull final Project project, @Nullable final Url requestor) {
    // URLs into the local file system are not resolved through a deployment server.
    if (url.isInLocalFileSystem()) {
      return null;
    }

    List<WebServerConfig> webServerConfigs = WebServersConfigManager.getInstance().getServers(false);
    final String requestedAuthority = url.getAuthority();
    if (requestedAuthority == null || webServerConfigs.isEmpty()) {
      return null;
    }

    final PublishConfig publishConfig = PublishConfig.getInstance(project);
    WebServerConfig defaultServer = publishConfig.findDefaultServer();
    VirtualFile result = null;
    // A null validation result marks a usable server URL, and only such a default server is tried.
    if (defaultServer != null && defaultServer.validateUrl() == null) {
      result = urlToFile(url, defaultServer, requestedAuthority, publishConfig);
    }
    if (result == null) {
      TreeMap<String, WebServerConfig> webServerConfigSet = new TreeMap<String, WebServerConfig>(new Comparator<String>() {
        @Override
        public int compare(@NotNull String o1, @NotNull String o2) {
          return o2.compareTo(o1);
        }
      });
      //noinspection ForLoopReplaceableByForEach
      for (Iterator<WebServerConfig> serverIterator = webServerConfigs.iterator(); serverIterator.hasNext(); ) {
        WebServerConfig server = serverIterator.next();
        if (server != defaultServer && server.validateUrl() == null) {
          webServerConfigSet.put(server.getUrl(), server);
        }
      }

      for (WebServerConfig server : webServerConfigSet.values()) {
        result = urlToFile(url, server, requestedAuthority, publishConfig);
        if (result != null) {
          break;
        }
      }
    }
    return result;
  }

  @Nullable
  private static VirtualFile urlToFile(Url url, WebServerConfig server, String requestedAuthority, PublishConfig publishConfig) {
    final URL serverUrl;
    try {
      serverUrl = new URL(server.getUrl());
      // Host and port must match ignoring case; an unparsable server URL simply does not match.
      if (!requestedAuthority.equalsIgnoreCase(serverUrl.getAuthority())) {
        return null;
      }
    }
    catch (MalformedURLException ignored) {
      return null;
    }

    String path = url.getPath();
    if (!StringUtil.isEmpty(serverUrl.getPath())) {
      if (!path.startsWith(serverUrl.getPath())) {
        return null;
      }

      path = path.substring(serverUrl.getPath().length());
    }

    final DeploymentPathMapping mapping = publishConfig.getNearestMappingForWeb(path, false, true, false, server);
    if (mapping == null) {
      return null;
    }

    // The remainder is computed only when the mapping's local root exists, so parent is non-null
    // whenever the last line uses it.
    VirtualFile parent = LocalFileFinder.findFile(mapping.getLocalPath());
    String pathRemainderForWeb = null;
    if (parent != null) {
      pathRemainderForWeb = mapping.getPathRemainderForWeb(path);
    }

    return pathRemainderForWeb == null ? null : parent.findFileByRelativePath(pathRemainderForWeb);
  }
}
