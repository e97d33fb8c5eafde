/*
 * Locates, checks and downloads a cloud integration's client jars. The jar list is read again from
 * the XML description at getDescriptionUrl on every use, and each jar maps to a file named by the
 * last part of its path in the store folder under the IDE system folder. download copies each path
 * from the configured repository into that file and notifies the listeners registered through
 * addListener only when every copy succeeds.
 */
package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Disposer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The client library of a cloud integration: the jars its description lists (one &lt;jar&gt; a path in a Maven
 * repository), downloaded into the integration's store folder under the IDE's system folder. They are downloaded from
 * the repository the "cloud.client.library.url" property names, else from the local Maven repository.
 */
public abstract class CloudClientLibraryManager {
  /**
   * The list is copy-on-write, so a listener can be removed by disposal while fireDownloaded
   * iterates.
   */
  private final List<CloudClientLibraryManagerListener> myListeners = new CopyOnWriteArrayList<CloudClientLibraryManagerListener>();

  /** The store folder, relative to the IDE's system folder. */
  protected abstract String getStorePath();

  protected abstract URL getDescriptionUrl();

  private List<String> getJarPaths() {
    List<String> result = new ArrayList<String>();
    try {
      // Each jar element under the root contributes its trimmed text as a repository-relative
      // path, in document order.
      for (Object jar : new SAXBuilder().build(getDescriptionUrl()).getRootElement().getChildren("jar")) {
        result.add(((Element)jar).getTextTrim());
      }
    }
    catch (Exception e) {
      // Any read or parse failure becomes an unchecked IllegalStateException, so getLibraries,
      // isDownloaded and download throw it too.
      throw new IllegalStateException("Cannot read the client library description " + getDescriptionUrl(), e);
    }
    return result;
  }

  /** The jars of the library in the store folder, downloaded or not. */
  public List<File> getLibraries() {
    List<File> result = new ArrayList<File>();
    for (String path : getJarPaths()) {
      // Only the file name is kept, so paths a/x.jar and b/x.jar both map to the same file.
      result.add(new File(new File(PathManager.getSystemPath(), getStorePath()), new File(path).getName()));
    }
    return result;
  }

  public boolean isDownloaded() {
    for (File jar : getLibraries()) {
      // An empty jar list counts as downloaded.
      if (!jar.isFile()) return false;
    }
    return true;
  }

  public void checkConfiguration(Project project, JComponent parent) throws RuntimeConfigurationException {
    if (!isDownloaded()) throw new RuntimeConfigurationError("Client libraries are not downloaded");
  }

  public void download(Project project, JComponent parent) {
    // Without the property, the default is a file URL of the local Maven repository in the user's
    // home folder.
    String repository = System.getProperty("cloud.client.library.url",
                                           new File(System.getProperty("user.home"), ".m2/repository").toURI().toString());
    List<String> paths = getJarPaths();
    List<File> jars = getLibraries();
    try {
      for (int i = 0; i < paths.size(); i++) {
        // The result of mkdirs is ignored; a folder that cannot be created shows up as an
        // IOException from the copy.
        jars.get(i).getParentFile().mkdirs();
        // A slash is appended if missing so the path resolves under the repository instead of
        // replacing its last segment; for example, .../repo with g/a.jar gives .../repo/g/a.jar.
        try (InputStream in = new URL(new URL(repository.endsWith("/") ? repository : repository + "/"), paths.get(i)).openStream()) {
          // Existing files are overwritten; a failure partway through leaves the jars already
          // copied in place.
          Files.copy(in, jars.get(i).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    catch (IOException e) {
      // Reports the first I/O failure and stops, and the listeners are not notified.
      Messages.showErrorDialog(parent, "Cannot download client libraries: " + e.getMessage(), "Download");
      return;
    }
    fireDownloaded();
  }

  public void addListener(final CloudClientLibraryManagerListener listener, Disposable parentDisposable) {
    myListeners.add(listener);
    // Removal is tied to the parent disposable, so the listener is dropped when that parent is
    // disposed.
    Disposer.register(parentDisposable, new Disposable() {
      @Override
      public void dispose() {
        myListeners.remove(listener);
      }
    });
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
