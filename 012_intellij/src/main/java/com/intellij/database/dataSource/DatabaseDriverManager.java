package com.intellij.database.dataSource;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/** The drivers known to the application, by id. */
public class DatabaseDriverManager {
  private static final DatabaseDriverManager ourInstance = new DatabaseDriverManager();
  private final Map<String, DatabaseDriver> myDrivers = new LinkedHashMap<String, DatabaseDriver>();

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
  public synchronized void updateDriver(DatabaseDriver driver) {
    myDrivers.put(driver.getId(), driver);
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
