// Stand-in for the host's provider of remote file content: whether it serves a URL, saving the content and up-to-date checks.
package com.intellij.openapi.vfs.impl.http;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;

import java.io.File;

public abstract class RemoteContentProvider {
  public interface DownloadingCallback {
    void setProgressText(String text, boolean indeterminate);

    void finished(FileType fileType);
  }

  public abstract boolean canProvideContent(Url url);

  public abstract void saveContent(Url url, File targetFile, DownloadingCallback callback);

  public abstract boolean isUpToDate(Url url, VirtualFile local);
}
