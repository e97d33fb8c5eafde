package com.intellij.database.dataSource;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.Nullable;

/** The drivers known to the application, by id. */
public class DatabaseDriverManager {
  private static final DatabaseDriverManager ourInstance = new DatabaseDriverManager();
  private final Map<String, DatabaseDriver> myDrivers = new LinkedHashMap<String, DatabaseDriver>();
  private final List<DatabaseDriverListener> myListeners = new CopyOnWriteArrayList<DatabaseDriverListener>();

  public static DatabaseDriverManager getInstance() {
    return ourInstance;
  }

  /** A new driver of the given id and class; with a base driver, it starts from its properties and jars. */
  public DatabaseDriver createDriver(@Nullable DatabaseDriver base, String id, String driverClass, String urlTemplate) {
    DatabaseDriver driver = new DatabaseDriver(id, driverClass, urlTemplate);
    if (base != null) {
      driver.getDriverProperties().putAll(base.getDriverProperties());
      driver.getClasspathElements().addAll(base.getClasspathElements());
      driver.setDialect(base.getDialect());
    }
    return driver;
  }

  /** Registers the driver under its id, replacing one of the same id. */
  public void updateDriver(DatabaseDriver driver) {
    synchronized (this) {
      myDrivers.put(driver.getId(), driver);
    }
    for (DatabaseDriverListener listener : myListeners) listener.driverUpdated(driver);
  }

  /** Tells the listener of driver changes until the parent is disposed. */
  public void addDriverListener(final DatabaseDriverListener listener, Disposable parent) {
    myListeners.add(listener);
    Disposer.register(parent, new Disposable() {
      @Override
      public void dispose() {
        myListeners.remove(listener);
      }
    });
  }

  public synchronized List<DatabaseDriver> getDrivers() {
    return new ArrayList<DatabaseDriver>(myDrivers.values());
  }

  @Nullable
  public synchronized DatabaseDriver getDriver(String id) {
    return myDrivers.get(id);
  }

  @Nullable
  public synchronized DatabaseDriver findByDriverClass(String driverClass) {
    for (DatabaseDriver driver : myDrivers.values()) {
      if (driverClass != null && driverClass.equals(driver.getDriverClass())) return driver;
    }
    return null;
  }
}
