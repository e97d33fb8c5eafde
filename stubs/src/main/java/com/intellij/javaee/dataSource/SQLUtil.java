// Stand-in for the host's SQLUtil: plain.
package com.intellij.javaee.dataSource;

public class SQLUtil {
}
