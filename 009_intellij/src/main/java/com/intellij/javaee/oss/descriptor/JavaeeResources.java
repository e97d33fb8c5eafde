package com.intellij.javaee.oss.descriptor;

import com.intellij.javaee.oss.util.FileWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * The schemas and DTDs a server ships, each under the URI the integration gives its file.
 */
public abstract class JavaeeResources {
  @NotNull
  protected abstract String getResourceUri(FileWrapper file) throws Exception;
}
