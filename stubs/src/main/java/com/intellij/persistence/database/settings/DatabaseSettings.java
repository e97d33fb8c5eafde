// Stand-in for the persistence plug-in's database settings: a change is told to no one (plain).
package com.intellij.persistence.database.settings;

public class DatabaseSettings {
  public static void fireSettingsChanged() {
  }
}
