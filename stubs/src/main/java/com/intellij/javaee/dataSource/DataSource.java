// Stand-in for the host's DataSource: plain.
package com.intellij.javaee.dataSource;

public abstract class DataSource {
}
