/*
 * Translates between IDE files and the URLs a debugged VM knows them by. getRemoteUrls collects
 * the URLs of every registered FileUrlMapper, and isDebuggable accepts a local file or any file
 * with at least one URL. findFile goes the other way: file URLs are looked up on disk, and other
 * URLs are offered to the mappers in registration order, where the first non-null file wins.
 * findNavigatable wraps that file in an editor descriptor, or gives null.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.javascript.debugger.impl.DebuggableFileFinder;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.pom.Navigatable;
import com.intellij.util.Url;
import com.intellij.util.Urls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.io.LocalFileFinder;

/**
 * Local files are loaded by their file URLs; other URLs are asked of the registered file URL mappers.
 */
public class DebuggableFileFinderImpl implements DebuggableFileFinder {
  /**
   * Only getRemoteUrls reads this field; findFile and findNavigatable use their project argument,
   * which shadows it.
   */
  protected final Project project;
  /**
   * May be null, and then the mappers get a null authority and a null requestor.
   */
  private final Url baseUrl;

  public DebuggableFileFinderImpl(Project project, Url baseUrl) {
    this.project = project;
    this.baseUrl = baseUrl;
  }

  @Override
  public boolean isDebuggable(VirtualFile file, Project project) {
    return file.isInLocalFileSystem() || !getRemoteUrls(file).isEmpty();
  }

  @Override
  public List<Url> getRemoteUrls(VirtualFile file) {
    List<Url> urls = new ArrayList<Url>();
    for (FileUrlMapper mapper : FileUrlMapper.EP_NAME.getExtensions()) {
      urls.addAll(mapper.getUrls(file, project, baseUrl == null ? null : baseUrl.getAuthority()));
    }
    // A local file falls back to its own file URL only when no mapper gave one, so mapped URLs
    // take precedence.
    if (urls.isEmpty() && file.isInLocalFileSystem()) {
      return Collections.singletonList(Urls.newLocalFileUrl(file));
    }
    return urls;
  }

  @Override
  public VirtualFile findFile(Url url, Project project) {
    if (url.isInLocalFileSystem()) {
      return LocalFileFinder.findFile(url.getPath());
    }
    for (FileUrlMapper mapper : FileUrlMapper.EP_NAME.getExtensions()) {
      VirtualFile file = mapper.getFile(url, project, baseUrl);
      if (file != null) {
        return file;
      }
    }
    return null;
  }

  @Override
  public Navigatable findNavigatable(Url url, Project project) {
    VirtualFile file = findFile(url, project);
    return file == null ? null : new OpenFileDescriptor(project, file);
  }

  @Override
  public boolean showNonDebuggableFileNotification(VirtualFile file) {
    return true;
  }
}
