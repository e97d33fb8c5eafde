// Stand-in for the host's DataSourceManager: plain.
package com.intellij.javaee.dataSource;

public abstract class DataSourceManager {
}
