package com.jetbrains.plugins.webDeployment.config;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;

/**
 * Maps a local folder to a path under the server's root (its deploy path) and to a path under its web
 * URL (its web path).
 */
@Tag("mapping")
public class DeploymentPathMapping implements Cloneable {
  private String myLocalPath = "";
  private String myDeployPath = "";
  private String myWebPath = "";

  public DeploymentPathMapping() {
  }

  public DeploymentPathMapping(String localPath, String deployPath, String webPath) {
    setLocalPath(localPath);
    myDeployPath = deployPath;
    myWebPath = webPath;
  }

  @Attribute("local")
  public String getLocalPath() {
    return myLocalPath;
  }

  public void setLocalPath(String localPath) {
    myLocalPath = FileUtil.toSystemIndependentName(StringUtil.notNullize(localPath));
  }

  @Attribute("deploy")
  public String getDeployPath() {
    return myDeployPath;
  }

  public void setDeployPath(String deployPath) {
    myDeployPath = deployPath;
  }

  @Attribute("web")
  public String getWebPath() {
    return myWebPath;
  }

  public void setWebPath(String webPath) {
    myWebPath = webPath;
  }

  /** The part of a URL path below this mapping's web path ("" for the web path itself), or null when the path is not under it. */
  public String getPathRemainderForWeb(String path) {
    String web = StringUtil.trimEnd(StringUtil.trimStart(myWebPath, "/"), "/");
    String rest = StringUtil.trimStart(path, "/");
    if (web.isEmpty()) return rest;
    if (rest.equals(web)) return "";
    return rest.startsWith(web + "/") ? rest.substring(web.length() + 1) : null;
  }

  /** The deploy path placed under the server's root path (an absolute deploy path stands as it is). */
  public WebServerConfig.RemotePath getFullDeployPath(WebServerConfig server) {
    String deployPath = FileUtil.toSystemIndependentName(StringUtil.notNullize(myDeployPath));
    if (server.getFileTransferConfig().getAccessType().isProtocolBased() && deployPath.startsWith("/")) {
      return new WebServerConfig.RemotePath(deployPath);
    }
    return new WebServerConfig.RemotePath(join(FileUtil.toSystemIndependentName(server.getRootPath().path), deployPath));
  }

  /** The remote path of a local path under this mapping's local path. */
  public WebServerConfig.RemotePath mapToDeployPath(String localPath, WebServerConfig server) {
    String relative = localPath.substring(myLocalPath.length());
    return new WebServerConfig.RemotePath(join(getFullDeployPath(server).path, relative));
  }

  /** The local path of a remote path under this mapping's full deploy path. */
  public String mapToLocalPath(WebServerConfig.RemotePath remotePath, WebServerConfig server) {
    String relative = remotePath.path.substring(getFullDeployPath(server).path.length());
    return join(myLocalPath, relative);
  }

  static String join(String left, String right) {
    String l = StringUtil.trimEnd(left, "/");
    String r = StringUtil.trimStart(right, "/");
    if (r.isEmpty()) return l.isEmpty() ? "/" : l;
    return l + "/" + r;
  }

  @Override
  public DeploymentPathMapping clone() {
    return new DeploymentPathMapping(myLocalPath, myDeployPath, myWebPath);
  }
}
