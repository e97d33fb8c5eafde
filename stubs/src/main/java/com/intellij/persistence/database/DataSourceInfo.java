// Stand-in for the host's DataSourceInfo: plain.
package com.intellij.persistence.database;

public interface DataSourceInfo {
}
