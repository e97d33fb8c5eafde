package com.intellij.javascript.debugger.execution;

import com.intellij.util.xmlb.annotations.Attribute;
import com.intellij.util.xmlb.annotations.Tag;

/**
 * A local file or folder and the remote URL it is served from.
 */
@Tag("mapping")
public class RemoteUrlMappingBean {
  @Attribute("local-file")
  public String localFilePath;

  @Attribute("url")
  public String remoteUrl;

  public RemoteUrlMappingBean() {
  }

  public RemoteUrlMappingBean(String localFilePath, String remoteUrl) {
    this.localFilePath = localFilePath;
    this.remoteUrl = remoteUrl;
  }

  public String getRemoteUrl() {
    return remoteUrl;
  }
}
