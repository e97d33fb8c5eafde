/*
 * Runs one JMX call against a server: execute connects to the URL built from getHost and
 * getJmxPort, hands the connection to doExecute and closes it, all on a one-thread executor it
 * waits on for at most 60 seconds. Subclasses supply the host, the port, the logger and the call,
 * and getEnvironment supplies connector settings, which are empty by default. The static helpers
 * read attributes, invoke operations and parse object names.
 */
package com.intellij.javaee.oss.util;

import com.intellij.javaee.util.ILogger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * One JMX command: connects to the server's JMX port, runs doExecute on the connection and closes it, within a
 * time limit.
 */
public abstract class AbstractConnectorCommand<T> {
  private static final long TIMEOUT_SECONDS = 60;

  protected abstract String getHost();

  protected abstract int getJmxPort();

  protected abstract ILogger getLogger();

  protected String getJmxUrl() {
    return "service:jmx:rmi:///jndi/rmi://" + getHost() + ":" + getJmxPort() + "/jmxrmi";
  }

  protected Map<String, Object> getEnvironment() {
    return new HashMap<String, Object>();
  }

  protected abstract T doExecute(MBeanServerConnection connection) throws JMException, IOException;

  public T execute() throws TimeoutException, ExecutionException {
    // Each call gets its own executor, which is shut down in the finally block below.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    try {
      Future<T> future = executor.submit(new Callable<T>() {
        public T call() throws Exception {
          JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL(getJmxUrl()), getEnvironment());
          try {
            return doExecute(connector.getMBeanServerConnection());
          }
          finally {
            // Closes the connector even when doExecute throws.
            connector.close();
          }
        }
      });
      try {
        // A call still running after the limit raises TimeoutException, and a failure inside the
        // call arrives as an ExecutionException wrapping its cause.
        return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
      }
      catch (InterruptedException e) {
        throw new ExecutionException(e);
      }
    }
    finally {
      // shutdownNow interrupts a worker that is still running after a timeout or an interrupt.
      executor.shutdownNow();
    }
  }

  public static Object getAttribute(MBeanServerConnection connection, ObjectName objectName, String attribute) throws JMException, IOException {
    return connection.getAttribute(objectName, attribute);
  }

  /** Calls the MBean's operation with the arguments, whose classes give its signature. */
  public static Object invokeOperation(MBeanServerConnection connection, ObjectName objectName, String operation, Object[] params)
    throws JMException, IOException {
    String[] signature = new String[params.length];
    // The signature comes from the runtime classes, so a null argument throws NullPointerException
    // and an int argument is boxed and named java.lang.Integer.
    for (int i = 0; i < params.length; i++) signature[i] = params[i].getClass().getName();
    return connection.invoke(objectName, operation, params, signature);
  }

  public static ObjectName createObjectName(String name) throws MalformedObjectNameException {
    return new ObjectName(name);
  }
}
