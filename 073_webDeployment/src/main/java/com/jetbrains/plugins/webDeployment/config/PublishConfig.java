/*
 * Keeps a project's deployment options and answers which path mapping covers a local path, a URL
 * path or a remote file. Mappings are stored per server id. Every lookup first filters them
 * through usable, then keeps the one with the longest matching path or collects all that lie
 * below. The exclude mask, a ';'-separated list of name patterns, is tested against each name of a
 * path below the chosen mapping or the server root. getInstance returns the project's service;
 * other instances are built directly and cloned deeply.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ultimate.UltimateVerifier;
import com.jetbrains.plugins.webDeployment.DeploymentPathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.vfs2.FileObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A project's deployment options: the default server, the path mappings of each server, the names
 * never transferred and how much the transfer log shows.
 */
public class PublishConfig implements Cloneable {
  public enum TraceLevel {
    BRIEF, DETAILS
  }

  /** When to ask before a remote file is overwritten: when it changed on the server since the last transfer. */
  public enum PromptOnRemoteOverwrite {
    CHECK_TIMESTAMP
  }

  /**
   * Names left out of every transfer by default; they are joined with ';' into the initial exclude
   * mask.
   */
  public static final String[] DEFAULT_EXCLUDES = {".svn", ".cvs", ".idea", ".DS_Store", ".git", ".hg"};

  private final Project myProject;
  private String myDefaultServerId;
  private String myDefaultServerName;
  /**
   * Keyed by server id; a server with no entry has no mappings.
   */
  private Map<String, List<DeploymentPathMapping>> myPathMappings = new HashMap<>();
  private String myExcludeMask = StringUtil.join(DEFAULT_EXCLUDES, ";");
  private PromptOnRemoteOverwrite myPromptOnRemoteOverwrite;
  private TraceLevel myTraceLevel = TraceLevel.BRIEF;

  public static PublishConfig getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, PublishConfig.class);
  }

  public PublishConfig(@Nullable Project project) {
    this(project, UltimateVerifier.getInstance());
  }

  public PublishConfig(@Nullable Project project, UltimateVerifier verifier) {
    myProject = project;
  }

  @Nullable
  public WebServerConfig findDefaultServer() {
    // Only the id is used for the lookup; the stored name is kept alongside it but not consulted
    // here.
    return myDefaultServerId == null ? null : WebServersConfigManager.getInstance(myProject).findServer(myDefaultServerId);
  }

  public Pair<String, String> getDefaultServerIdAndName() {
    return Pair.create(myDefaultServerId, myDefaultServerName);
  }

  public void setDefaultServerIdAndName(String id, String name) {
    myDefaultServerId = id;
    myDefaultServerName = name;
  }

  public TraceLevel getTraceLevel() {
    return myTraceLevel;
  }

  public void setTraceLevel(TraceLevel traceLevel) {
    myTraceLevel = traceLevel;
  }

  public void setPromptOnRemoteOverwrite(PromptOnRemoteOverwrite promptOnRemoteOverwrite) {
    myPromptOnRemoteOverwrite = promptOnRemoteOverwrite;
  }

  public String getExcludeMask() {
    return myExcludeMask;
  }

  public void setExcludeMask(String excludeMask) {
    myExcludeMask = excludeMask;
  }

  /** True when the name matches one of the ';'-separated patterns of the exclude mask ('*' and '?' as wildcards). */
  public boolean isExcludedName(String name) {
    for (String mask : StringUtil.split(StringUtil.notNullize(myExcludeMask), ";")) {
      // Pattern.quote makes the whole mask literal; each '*' and '?' then closes the quote, adds
      // .* or . and reopens it. Example: "*.log" becomes \Q\E.*\Q.log\E, which matches "app.log"
      // but not "app.log.1".
      String regex = Pattern.quote(mask.trim()).replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
      // Blank entries, for example spaces between two ';', never match any name.
      if (!mask.trim().isEmpty() && Pattern.matches(regex, name)) return true;
    }
    return false;
  }

  /** True when a name on the path below the server's root is excluded by the config's mask. */
  public static boolean isRemotePathExcluded(WebServerConfig.RemotePath path, WebServerConfig server, PublishConfig config) {
    String root = server.getRootPath().path;
    // Paths outside the root are checked whole, so a name above the root can also exclude them.
    // Example: root /var/www and path /var/www/site/.git/config check site, .git and config, and
    // .git matches the default mask.
    String relative = DeploymentPathUtils.isAncestor(root, path.path, server.isCaseSensitive()) ? path.path.substring(root.length()) : path.path;
    for (String name : StringUtil.split(relative, "/")) {
      if (config.isExcludedName(name)) return true;
    }
    return false;
  }

  @NotNull
  public List<DeploymentPathMapping> getPathMappings(String serverId) {
    List<DeploymentPathMapping> mappings = myPathMappings.get(serverId);
    // When the server has an entry, the stored list itself is returned and edits to it go straight
    // into the config; otherwise a new empty list is returned, and adding to it changes nothing.
    return mappings == null ? new ArrayList<>() : mappings;
  }

  public void setPathMappings(String serverId, List<DeploymentPathMapping> mappings) {
    // The list is copied, so the caller can keep changing its own list.
    myPathMappings.put(serverId, new ArrayList<>(mappings));
  }

  public Pair<DeploymentPathMapping, WebServerConfig> getNearestMappingForLocal(String localPath, boolean exactMatch, boolean allowEmptyDeployPath,
                                                                                boolean requireWebPath, WebServerConfig server) {
    // Same as the full form with ignoreExcludedPaths false, so a path with an excluded name below
    // its mapping gets no mapping.
    return getNearestMappingForLocal(localPath, exactMatch, allowEmptyDeployPath, requireWebPath, server, false);
  }

  /**
   * The mapping of the server whose local path is the deepest one holding the given path. Unless
   * ignoreExcludedPaths, a path with an excluded name below that mapping has none.
   */
  public Pair<DeploymentPathMapping, WebServerConfig> getNearestMappingForLocal(String localPath, boolean exactMatch, boolean allowEmptyDeployPath,
                                                                                boolean requireWebPath, WebServerConfig server,
                                                                                boolean ignoreExcludedPaths) {
    String path = DeploymentPathUtils.toSystemIndependent(localPath);
    DeploymentPathMapping result = null;
    for (DeploymentPathMapping mapping : usable(server, allowEmptyDeployPath, requireWebPath)) {
      // exactMatch requires the mapping's local path to equal the path; otherwise containment is
      // tested with the file system's case sensitivity.
      boolean matches = exactMatch
                        ? StringUtil.equals(mapping.getLocalPath(), path)
                        : DeploymentPathUtils.isAncestor(mapping.getLocalPath(), path, SystemInfo.isFileSystemCaseSensitive);
      // The longer local path wins, so nested mappings override outer ones, and on equal length
      // the first one listed stays. Example: mappings /p and /p/web with path /p/web/a.js pick
      // /p/web.
      if (matches && (result == null || mapping.getLocalPath().length() > result.getLocalPath().length())) {
        result = mapping;
      }
    }
    if (result != null && !ignoreExcludedPaths) {
      // Only names below the chosen mapping are checked. Example: mapping /p/web and path
      // /p/web/.git/x find .git and return no mapping; the server is returned in both cases.
      for (String name : StringUtil.split(path.substring(result.getLocalPath().length()), "/")) {
        if (isExcludedName(name)) return Pair.create(null, server);
      }
    }
    return Pair.create(result, server);
  }

  /** The mapping of the server whose web path is the deepest one holding the given URL path. */
  public DeploymentPathMapping getNearestMappingForWeb(String webPath, boolean exactMatch, boolean allowEmptyDeployPath,
                                                       boolean requireWebPath, WebServerConfig server) {
    DeploymentPathMapping result = null;
    for (DeploymentPathMapping mapping : usable(server, allowEmptyDeployPath, requireWebPath)) {
      // remainder is null when the URL path is outside the mapping's web path and "" when it is
      // that path, which is what exactMatch requires.
      String remainder = mapping.getPathRemainderForWeb(webPath);
      if (remainder != null && (!exactMatch || remainder.isEmpty()) &&
          (result == null || mapping.getWebPath().length() > result.getWebPath().length())) {
        result = mapping;
      }
    }
    return result;
  }

  /** The mappings of the server whose local paths lie under the given path (or are it, with includeSelf). */
  public Pair<Collection<DeploymentPathMapping>, WebServerConfig> getChildMappingsForLocal(String localPath, boolean includeSelf,
                                                                                           boolean allowEmptyDeployPath, WebServerConfig server) {
    String path = DeploymentPathUtils.toSystemIndependent(localPath);
    Collection<DeploymentPathMapping> result = new ArrayList<>();
    for (DeploymentPathMapping mapping : usable(server, allowEmptyDeployPath, false)) {
      // Here the given path must hold the mapping, the reverse of the nearest lookups, so mappings
      // above the path are not returned.
      if (DeploymentPathUtils.isAncestor(path, mapping.getLocalPath(), SystemInfo.isFileSystemCaseSensitive) &&
          (includeSelf || !StringUtil.equals(path, mapping.getLocalPath()))) {
        result.add(mapping);
      }
    }
    return Pair.create(result, server);
  }

  /** The mapping whose full deploy path is the deepest one holding the remote file. */
  public Pair<DeploymentPathMapping, WebServerConfig> getNearestMappingDeploy2Local(FileObject remoteFile, boolean allowEmptyDeployPath,
                                                                                    WebServerConfig server) {
    // The remote file is first turned into a server path, and each mapping's deploy path is
    // completed with the server root. Both sides then compare as full remote paths using the
    // server's case sensitivity.
    String path = server.getRemotePath(remoteFile).path;
    DeploymentPathMapping result = null;
    String resultPath = null;
    for (DeploymentPathMapping mapping : usable(server, allowEmptyDeployPath, false)) {
      String deployPath = mapping.getFullDeployPath(server).path;
      if (DeploymentPathUtils.isAncestor(deployPath, path, server.isCaseSensitive()) && (resultPath == null || deployPath.length() > resultPath.length())) {
        result = mapping;
        resultPath = deployPath;
      }
    }
    return Pair.create(result, server);
  }

  /** The mappings whose full deploy paths lie strictly under the remote file. */
  public Pair<Collection<DeploymentPathMapping>, WebServerConfig> getChildMappingsDeploy2Local(FileObject remoteFile, WebServerConfig server) {
    String path = server.getRemotePath(remoteFile).path;
    Collection<DeploymentPathMapping> result = new ArrayList<>();
    // Mappings with an empty deploy path are never candidates here.
    for (DeploymentPathMapping mapping : usable(server, false, false)) {
      String deployPath = mapping.getFullDeployPath(server).path;
      if (DeploymentPathUtils.isAncestor(path, deployPath, server.isCaseSensitive()) && !StringUtil.equals(path, deployPath)) {
        result.add(mapping);
      }
    }
    return Pair.create(result, server);
  }

  private List<DeploymentPathMapping> usable(WebServerConfig server, boolean allowEmptyDeployPath, boolean requireWebPath) {
    List<DeploymentPathMapping> result = new ArrayList<>();
    for (DeploymentPathMapping mapping : getPathMappings(server.getId())) {
      // Mappings without a local path are always dropped; empty deploy and web paths are dropped
      // only as the flags ask.
      if (StringUtil.isEmpty(mapping.getLocalPath())) continue;
      if (!allowEmptyDeployPath && StringUtil.isEmpty(mapping.getDeployPath())) continue;
      if (requireWebPath && StringUtil.isEmpty(mapping.getWebPath())) continue;
      result.add(mapping);
    }
    return result;
  }

  /** Deep: the mapping lists are copied too. */
  @Override
  public PublishConfig clone() {
    try {
      // super.clone copies the fields as they are, sharing the project. Only the mapping map is
      // then rebuilt with cloned mappings, so editing the clone's mappings leaves this config
      // unchanged.
      PublishConfig clone = (PublishConfig)super.clone();
      clone.myPathMappings = new HashMap<>();
      for (Map.Entry<String, List<DeploymentPathMapping>> e : myPathMappings.entrySet()) {
        List<DeploymentPathMapping> copy = new ArrayList<>();
        for (DeploymentPathMapping m : e.getValue()) copy.add(m.clone());
        clone.myPathMappings.put(e.getKey(), copy);
      }
      return clone;
    }
    catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
