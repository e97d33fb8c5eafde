// Stand-in for the Java EE plug-in's collector of data source errors: the contract only.
package com.intellij.javaee.dataSource;

public interface ErrorHandler {
  void addError(String message, Throwable t);
}
