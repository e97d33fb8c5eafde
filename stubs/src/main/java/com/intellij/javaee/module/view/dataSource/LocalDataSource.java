// Stand-in for the host's LocalDataSource: plain.
package com.intellij.javaee.module.view.dataSource;

public class LocalDataSource {
}
