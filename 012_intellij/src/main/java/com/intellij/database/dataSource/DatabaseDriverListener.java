package com.intellij.database.dataSource;

/** Told by the driver manager when a driver changes or gets its files. */
public interface DatabaseDriverListener {
  void driverUpdated(DatabaseDriver driver);

  void driverFilesDownloaded(DatabaseDriver driver);

  class Adapter implements DatabaseDriverListener {
    @Override
    public void driverUpdated(DatabaseDriver driver) {
    }

    @Override
    public void driverFilesDownloaded(DatabaseDriver driver) {
    }
  }
}
