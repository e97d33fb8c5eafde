/*
 * Keeps the mappings as an ordered map from a system-independent local path to its remote URL
 * without a trailing slash. getRemoteUrls and findFile try the entries in that order and fall back
 * to DebuggableFileFinderImpl when none applies, while isDebuggable accepts only files under a
 * mapped local path.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.jetbrains.javascript.debugger.DebuggableFileFinderImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.io.LocalFileFinder;

/**
 * Finds files of a remotely served page through the configuration's mappings: a local file or folder and its remote URL.
 */
public class RemoteDebuggingFileFinder extends DebuggableFileFinderImpl {
  private Map<String, String> localToRemote = Collections.emptyMap();

  public RemoteDebuggingFileFinder(com.intellij.openapi.project.Project project, List<RemoteUrlMappingBean> mappings) {
    super(project, null);
    updateRemoteUrlMapping(mappings);
  }

  /** True when the mappings differ from the ones used so far. */
  public boolean updateRemoteUrlMapping(List<RemoteUrlMappingBean> mappings) {
    Map<String, String> map = new LinkedHashMap<String, String>();
    for (RemoteUrlMappingBean mapping : mappings) {
      // Backslashes become slashes, and for a repeated local path the later URL wins.
      map.put(FileUtil.toSystemIndependentName(mapping.localFilePath), trimSlash(mapping.remoteUrl));
    }
    // Map equality ignores order, so the same mappings in a new order count as unchanged and keep
    // the old order.
    if (map.equals(localToRemote)) {
      return false;
    }
    localToRemote = map;
    return true;
  }

  public Collection<String> getUrls() {
    return localToRemote.values();
  }

  private static String trimSlash(String url) {
    // Drops one trailing slash only.
    return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
  }

  @Override
  public List<Url> getRemoteUrls(VirtualFile file) {
    List<Url> urls = new ArrayList<Url>();
    for (Map.Entry<String, String> entry : localToRemote.entrySet()) {
      VirtualFile local = LocalFileFinder.findFile(entry.getKey());
      if (local != null && VfsUtilCore.isAncestor(local, file, false)) {
        String relative = file.equals(local) ? "" : "/" + VfsUtilCore.getRelativePath(file, local, '/');
        urls.add(Urls.newFromEncoded(entry.getValue() + relative));
      }
    }
    return urls.isEmpty() ? super.getRemoteUrls(file) : urls;
  }

  @Override
  public boolean isDebuggable(VirtualFile file, com.intellij.openapi.project.Project project) {
    for (String path : localToRemote.keySet()) {
      VirtualFile local = LocalFileFinder.findFile(path);
      if (local != null && VfsUtilCore.isAncestor(local, file, false)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public VirtualFile findFile(Url url, com.intellij.openapi.project.Project project) {
    // Parameters are dropped before matching, so a query string doesn't stop a match.
    String external = url.trimParameters().toDecodedForm();
    for (Map.Entry<String, String> entry : localToRemote.entrySet()) {
      String remote = entry.getValue();
      if (external.equals(remote) || external.startsWith(remote + "/")) {
        VirtualFile local = LocalFileFinder.findFile(entry.getKey());
        VirtualFile file = local == null || external.equals(remote) ? local : local.findFileByRelativePath(external.substring(remote.length() + 1));
        if (file != null) {
          return file;
        }
      }
    }
    return super.findFile(url, project);
  }
}
