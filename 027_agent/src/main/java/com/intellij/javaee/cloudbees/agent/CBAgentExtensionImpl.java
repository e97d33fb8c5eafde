/*
 * Runs application and database operations on the CloudBees client handed over by onConnect, and
 * streams application logs to a listener. The public start, stop and undeploy calls log failures
 * at debug level and return, while the do* forms throw them. Each log stream is a LogPipe: one
 * thread tails the remote log into a pipe, skipping lines already delivered after a tail restarts,
 * and another reads lines from the pipe and passes them to the current listener. Active pipes are
 * kept per deployment name, and removing a pipe from its list is what stops its tail thread.
 */
package com.intellij.javaee.cloudbees.agent;

import com.cloudbees.api.ApplicationInfo;
import com.cloudbees.api.ApplicationListResponse;
import com.cloudbees.api.BeesClient;
import com.cloudbees.api.DatabaseInfo;
import com.intellij.javaee.cloudbees.agent.database.CBDatabaseWrapper;
import com.intellij.javaee.cloudbees.agent.database.CBDatabaseWrapperImpl;
import com.intellij.javaee.cloudbees.agent.database.CBDatabasesModel;
import com.intellij.javaee.cloudbees.agent.database.CBDatabasesModelImpl;
import com.intellij.javaee.oss.agent.DeploymentData;
import com.intellij.javaee.oss.agent.DeploymentDataImpl;
import com.intellij.javaee.oss.cloud.agent.CloudListWrapper;
import com.intellij.javaee.util.ILogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CBAgentExtensionImpl implements CBAgentExtension {
  private static final String STATUS_ACTIVE = "active";
  private BeesClient myClient;
  private String myDomain;
  private ILogger myLog;
  private CBLogListener myLogListener = CBLogListener.NULL;
  /**
   * Per deployment, the pipes still tailing; each list is also the lock its tail threads and
   * closePipes share.
   */
  private Map<String, LinkedList<LogPipe>> myDeploymentName2ActiveLogPipes = new HashMap<String, LinkedList<LogPipe>>();
  private DatabasesWrapper myDatabasesWrapper = new DatabasesWrapper();

  public void undeploy(String p_deployment) {
    try {
      doUndeploy(p_deployment);
    }
    catch (Exception e) {
      myLog.debugEx(e);
    }
  }

  public void start(String p_deployment) {
    try {
      doStart(p_deployment);
    }
    catch (Exception e) {
      myLog.debugEx(e);
    }
  }

  public void stop(String p_deployment) {
    try {
      doStop(p_deployment);
    }
    catch (Exception e) {
      myLog.debugEx(e);
    }
  }

  /**
   * Stops the application before deleting it; if stopping throws, no delete is attempted.
   */
  public void doUndeploy(String p_deployment) throws Exception {
    doStop(p_deployment);
    myClient.applicationDelete(p_deployment);
  }

  public void doStart(String p_deployment) throws Exception {
    myClient.applicationStart(p_deployment);
  }

  private void doStop(String p_deployment) throws Exception {
    myClient.applicationStop(p_deployment);
  }

  /**
   * Returns null rather than a partial array when listing fails, after logging the error.
   */
  public DeploymentData[] getDeployments() {
    try {
      final List<DeploymentData> result = new ArrayList<DeploymentData>();
      final ApplicationListResponse list = myClient.applicationList();
      for (final ApplicationInfo info : list.getApplications()) {
        result.add(new DeploymentDataImpl(info.getId(), isStarted(info)));
      }
      return result.toArray(new DeploymentData[result.size()]);
    }
    catch (Exception e) {
      myLog.errorEx(e);
      return null;
    }
  }

  public static boolean isStarted(final ApplicationInfo p_info) {
    return STATUS_ACTIVE.equals(p_info.getStatus());
  }

  public void setLogListener(final CBLogListener p_listener) {
    myLogListener = p_listener;
  }

  public void onConnect(final BeesClient p_client, final String p_domain, final ILogger p_log) {
    myClient = p_client;
    myDomain = p_domain;
    myLog = p_log;
  }

  /**
   * Creates and stores an empty list on first use, so every caller for one name shares the same
   * list object, which is what the tail threads check.
   */
  private LinkedList<LogPipe> getActiveLogPipes(final String p_deploymentName) {
    LinkedList<LogPipe> result = myDeploymentName2ActiveLogPipes.get(p_deploymentName);
    if (result == null) {
      result = new LinkedList<LogPipe>();
      myDeploymentName2ActiveLogPipes.put(p_deploymentName, result);
    }
    return result;
  }

  public void startListeningLog(final String p_deploymentName) {
    // Closing first removes the old pipes from the list, so their tail loops stop once their
    // current tailLog call returns.
    closePipes(getActiveLogPipes(p_deploymentName));
    new LogPipe(p_deploymentName, "server", "server").activate();
    new LogPipe(p_deploymentName, "error", "error").activate();
  }

  public void onDisconnect() {
    for (LinkedList<LogPipe> pipes : myDeploymentName2ActiveLogPipes.values()) {
      closePipes(pipes);
    }
  }

  private void closePipes(LinkedList<LogPipe> p_pipes) {
    synchronized (p_pipes) {
      while (!p_pipes.isEmpty()) {
        // Polling removes the pipe before closing it, so its tail thread finds it gone from the
        // list and stops instead of retrying.
        LogPipe pipe = p_pipes.poll();
        pipe.close();
      }
    }
  }

  private class LogPipe {
    private final String myDeploymentName;
    private final String myKind;
    private final String myClientKind;
    private OutputStream myOutputStream;
    /**
     * Newline count of what has been passed to the pipe; it becomes the skip count when the tail
     * is restarted.
     */
    private int myTotalLines;
    private int myLines2Skip;
    private final OutputStream mySkippingStream = new OutputStream() {
      @Override
      public void write(final int b) throws IOException {
        // Lines a restarted tail repeats are dropped here, before they reach the pipe.
        if (myLines2Skip == 0) {
          myOutputStream.write(b);
          if (b == '\n') {
            ++myTotalLines;
          }
        }
        else if (b == '\n') {
          --myLines2Skip;
        }
      }

      @Override
      public void flush() throws IOException {
        myOutputStream.flush();
      }
    };

    private boolean isIn(final LinkedList<LogPipe> p_pipes) {
      synchronized (p_pipes) {
        return p_pipes.contains(this);
      }
    }

    public LogPipe(final String p_deploymentName, final String p_kind, final String p_clientKind) {
      myDeploymentName = p_deploymentName;
      myKind = p_kind;
      myClientKind = p_clientKind;
    }

    public void activate() {
      try {
        final LinkedList<LogPipe> activePipes = getActiveLogPipes(myDeploymentName);

        final PipedInputStream inputStream = new PipedInputStream();
        myOutputStream = new PipedOutputStream(inputStream);
        final InputStreamReader streamReader = new InputStreamReader(inputStream);
        final BufferedReader bufferedReader = new BufferedReader(streamReader);
        // Registering under the list's lock before the threads start means the tail loop's first
        // isIn check finds the pipe.
        synchronized (activePipes) { activePipes.add(this); }
        myTotalLines = 0;
        myLines2Skip = 0;

        new Thread() {
          @Override
          public void run() {
            try {
              while (true) {
                // readLine returns null once close shuts the pipe's write end, which ends this
                // thread.
                String line = bufferedReader.readLine();
                if (line == null) {
                  break;
                }
                // Repeated lines were already dropped by the tail thread, so every line read here
                // is delivered.
                myLogListener.lineLogged(line, myDeploymentName, myKind);
              }
            }
            catch (IOException e) {
              myLog.debugEx(e);
            }

          }
        }.start();

        new Thread() {
          @Override
          public void run() {
            while (isIn(activePipes)) {
              try {
                // Blocks while the remote log streams into mySkippingStream; when it returns or
                // throws, the loop retries unless the pipe was removed.
                myClient.tailLog(myDeploymentName, myClientKind, mySkippingStream);
              }
              catch (Exception e) {
                myLog.debugEx(e);
              }
              // a restarted tail repeats the log from the start, so skip lines already passed on
              myLines2Skip = myTotalLines;
            }
            // Closes the write end so the reader thread reaches end of stream.
            close();
          }
        }.start();


      }
      catch (IOException e) {
        myLog.debugEx(e);
      }
    }

    public void close() {
      try {
        myOutputStream.close();
      }
      catch (IOException e) {
        myLog.debugEx(e);
      }
    }
  }

  public CBDatabasesModel getDatabasesModel() {
    return myDatabasesWrapper.getModel();
  }

  public void setDatabasesModel(final CBDatabasesModel p_databasesModel) {
    myDatabasesWrapper.setModel(p_databasesModel);
  }

  private class DatabasesWrapper extends CloudListWrapper<CBDatabasesModel, DatabaseInfo, CBDatabaseWrapper> {
    protected List<DatabaseInfo> loadItems() {
      try {
        // Returns null when listing fails, after logging at debug level.
        return myClient.databaseList().getDatabases();
      }
      catch (Exception e) {
        myLog.debugEx(e);
      }

      return null;
    }

    protected void deleteItem(final String p_id) {
      try {
        myClient.databaseDelete(p_id);
      }
      catch (Exception e) {
        myLog.debugEx(e);
      }
    }

    @Override
    protected void createItem(final CBDatabaseWrapper p_item) {
      try {
        // Creates the database under the domain stored by onConnect.
        myClient.databaseCreate(myDomain, p_item.getName(), p_item.getUser(), p_item.getPassword());
      }
      catch (Exception e) {
        myLog.debugEx(e);
      }
    }

    @Override
    protected CBDatabaseWrapper wrapItem(final DatabaseInfo p_item) {
      return new CBDatabaseWrapperImpl(false, p_item.getName(), p_item.getUsername(), p_item.getPassword());
    }

    @Override
    protected CBDatabasesModel createModel(final List<CBDatabaseWrapper> p_wrappers) {
      // Builds a fresh model holding the wrappers as an array.
      CBDatabasesModel model = new CBDatabasesModelImpl();
      model.setDatabases(p_wrappers.toArray(new CBDatabaseWrapper[p_wrappers.size()]));
      return model;
    }

    @Override
    protected CBDatabaseWrapper[] getWrappers(final CBDatabasesModel p_model) {
      return p_model.getDatabases();
    }
  }
}
