/*
 * Reads and writes a data source's parameters MBean: JNDI names, row prefetch, stream chunk size
 * and the global transactions protocol. An enum maps the protocol to the attribute text the server
 * expects.
 */
package com.intellij.javaee.weblogic.agent.version9.mbeansModel.jdbc;

import com.intellij.javaee.weblogic.agent.version9.mbeansModel.WL9MBeanBase;

import java.io.IOException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;

/**
 * A data source's JNDI names, row prefetch, stream chunks and global transactions protocol.
 */
public class JDBCDataSourceParamsWL9Bean extends WL9MBeanBase {
  public JDBCDataSourceParamsWL9Bean(MBeanServerConnection connection, ObjectName name) {
    super(connection, name);
  }

  /**
   * Each constant carries the exact text written to the attribute; for example, ONE_PHASE_COMMIT
   * writes OnePhaseCommit.
   */
  public enum GlobalTransactionsProtocol {
    NONE("None"), TWO_PHASE_COMMIT("TwoPhaseCommit"), ONE_PHASE_COMMIT("OnePhaseCommit");

    private final String myValue;

    GlobalTransactionsProtocol(String value) {
      myValue = value;
    }
  }

  /**
   * Casts the attribute straight to String[], so a null attribute gives null.
   */
  public String[] getJNDINames() throws IOException, JMException {
    return (String[])getAttribute("JNDINames");
  }

  public void setJNDINames(String[] names) throws IOException, JMException {
    setAttribute("JNDINames", names);
  }

  public void setRowPrefetch(boolean rowPrefetch) throws IOException, JMException {
    setAttribute("RowPrefetch", rowPrefetch);
  }

  public void setRowPrefetchSize(int size) throws IOException, JMException {
    setAttribute("RowPrefetchSize", size);
  }

  public void setStreamChunkSize(int size) throws IOException, JMException {
    setAttribute("StreamChunkSize", size);
  }

  /**
   * Writes the constant's text, not its enum name. A null protocol throws NullPointerException
   * before any remote call is made.
   */
  public void setGlobalTransactionsProtocol(GlobalTransactionsProtocol protocol) throws IOException, JMException {
    setAttribute("GlobalTransactionsProtocol", protocol.myValue);
  }
}
