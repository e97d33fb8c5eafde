// Stand-in for the host's DataSourceListener: plain.
package com.intellij.javaee.dataSource;

public interface DataSourceListener {
}
