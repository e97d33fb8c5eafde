package com.jetbrains.php.composer;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The project's Composer settings: the composer.phar to run and the composer.json of the project. A change of the
 * config path is told to the ComposerConfigListeners.
 */
public class ComposerDataService {
  private final List<ComposerConfigListener> myListeners = new CopyOnWriteArrayList<>();
  private String myPharPath;
  private String myConfigPath;

  public static ComposerDataService getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, ComposerDataService.class);
  }

  public String getPharPath() {
    return myPharPath;
  }

  public void setPharPath(String pharPath) {
    myPharPath = pharPath;
  }

  public String getConfigPath() {
    return myConfigPath;
  }

  public void setConfigPath(String configPath) {
    if (Objects.equals(myConfigPath, configPath)) {
      return;
    }
    myConfigPath = configPath;
    for (ComposerConfigListener listener : myListeners) {
      listener.configPathOrLibraryStatusChanged(true, false);
    }
  }

  /**
   * True when the path to composer.phar names an existing file.
   */
  public boolean isPharWellConfigured() {
    return !StringUtil.isEmpty(myPharPath) && new File(myPharPath).isFile();
  }

  public void addConfigListener(@NotNull ComposerConfigListener listener) {
    myListeners.add(listener);
  }
}
