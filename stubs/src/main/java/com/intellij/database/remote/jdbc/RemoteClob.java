// Stand-in for the database plug-in's large text served by its JDBC process: the contract alone.
package com.intellij.database.remote.jdbc;

import java.rmi.RemoteException;
import java.sql.SQLException;

public interface RemoteClob {
  long length() throws RemoteException, SQLException;

  String getSubString(long position, int length) throws RemoteException, SQLException;
}
