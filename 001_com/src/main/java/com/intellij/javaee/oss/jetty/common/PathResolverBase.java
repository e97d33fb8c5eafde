package com.intellij.javaee.oss.jetty.common;

import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

/**
 * Paths kept relative to a base folder where they lie under it (system-independent, such as "etc/jetty.xml"),
 * absolute otherwise.
 */
public abstract class PathResolverBase {
  protected abstract File getBaseDir();

  public String path2Relative(File file) {
    File baseDir = getBaseDir();
    String relative = baseDir == null ? null : FileUtil.getRelativePath(baseDir.getAbsolutePath(), file.getAbsolutePath(), '/');
    return FileUtil.toSystemIndependentName(relative == null || relative.startsWith("..") ? file.getAbsolutePath() : relative);
  }

  public File path2Absolute(String path) {
    File file = new File(FileUtil.toSystemDependentName(path));
    return file.isAbsolute() || getBaseDir() == null ? file : new File(getBaseDir(), file.getPath());
  }
}
