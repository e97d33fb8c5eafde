package com.intellij.javaee.oss.cloud.server;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * The client library of a cloud integration: whether it is there, its download, and who hears of a download.
 */
public abstract class CloudClientLibraryManager {
  private final List<CloudClientLibraryManagerListener> myListeners = new CopyOnWriteArrayList<CloudClientLibraryManagerListener>();

  public abstract boolean isDownloaded();

  public abstract void download(Project project, JComponent parent);

  public void addListener(final CloudClientLibraryManagerListener listener, Disposable parentDisposable) {
    myListeners.add(listener);
  }

  protected void fireDownloaded() {
    for (CloudClientLibraryManagerListener listener : myListeners) {
      listener.downloaded();
    }
  }

  public interface CloudClientLibraryManagerListener {
    void downloaded();
  }
}
