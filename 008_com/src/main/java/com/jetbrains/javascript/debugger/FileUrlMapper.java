/*
 * Extension point for mapping local files to server URLs and back: the file finder asks every
 * registered mapper for a file's URLs, and asks them in turn for a URL's file until one answers.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;

import java.util.List;

/**
 * Maps local files to the URLs a server gives them, and back.
 */
public abstract class FileUrlMapper {
  public static final ExtensionPointName<FileUrlMapper> EP_NAME = ExtensionPointName.create("JavaScriptDebugger.fileUrlMapper");

  public abstract List<Url> getUrls(VirtualFile file, Project project, String currentAuthority);

  public abstract VirtualFile getFile(Url url, Project project, Url requestor);
}
