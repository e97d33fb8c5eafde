/*
 * Holds one shared helper, created when the class loads. That helper hands every caller the same
 * model browser and the same manipulators registry.
 */
package com.intellij.persistence;

import com.intellij.persistence.util.PersistenceModelBrowser;

/**
 * Entry to the persistence models.
 */
public class PersistenceHelper {
  private static final PersistenceHelper ourInstance = new PersistenceHelper();
  private final PersistenceModelBrowser myBrowser = new PersistenceModelBrowser();

  public static PersistenceHelper getHelper() {
    return ourInstance;
  }

  public PersistenceModelBrowser getSharedModelBrowser() {
    return myBrowser;
  }

  /**
   * Created together with the shared instance, so every call to getManipulatorsRegistry returns
   * this same registry.
   */
  private final com.intellij.persistence.model.manipulators.ManipulatorsRegistry myManipulatorsRegistry = new com.intellij.persistence.model.manipulators.ManipulatorsRegistry();

  public com.intellij.persistence.model.manipulators.ManipulatorsRegistry getManipulatorsRegistry() {
    return myManipulatorsRegistry;
  }
}
