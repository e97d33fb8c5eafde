// Stand-in for the Java EE plug-in's running server that data sources are read from: a marker, plain.
package com.intellij.javaee.dataSource;

public interface ServerInstance {
}
