// Stand-in for the persistence plug-in's table model object of a data source: plain.
package com.intellij.javaee.dataSource;

public class DatabaseTableData {
}
