// Stand-in for the host's AbstractDataSourceConfigurable: plain.
package com.intellij.javaee.dataSource;

public abstract class AbstractDataSourceConfigurable {
}
