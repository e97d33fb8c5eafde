// Stand-in for the host's DataSourceTemplate: plain.
package com.intellij.persistence.database;

public interface DataSourceTemplate {
}
