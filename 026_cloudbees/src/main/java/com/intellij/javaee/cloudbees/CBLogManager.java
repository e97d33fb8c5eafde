/*
 * Routes deployment log lines into one console tab per deployment. The constructor opens a
 * connected writer and reader pair for each deployment, keyed by the server model's deployment
 * name. createTabs hands each reader to a log console. lineLogged queues each line on one
 * sequential executor, which writes it to the matching pipe. close queues a final task on the same
 * executor, after any lines already queued, that closes every writer.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.diagnostic.logging.LogConsoleManager;
import com.intellij.execution.configurations.AdditionalTabComponentManager;
import com.intellij.javaee.cloudbees.agent.CBLogListener;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.util.FinalTask;
import com.intellij.javaee.util.SequentialTaskExecutor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;

import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.util.HashMap;
import java.util.Map;

public class CBLogManager implements CBLogListener {
  private static final Logger LOG = Logger.getInstance("#"+CBLogManager.class.getName());
  public static final Key<CBLogManager> KEY = Key.create("LOG_MANAGER_KEY");
  private final CBServerModel myServerModel;
  private final Map<String, LogPipe> myDeploymentName2Pipe;
  private final SequentialTaskExecutor myPipeExecutor;

  public CBLogManager(CBServerModel serverModel) {
    myServerModel = serverModel;
    myDeploymentName2Pipe = new HashMap<String, LogPipe>();
    // An IOException while creating a pipe is logged and ends the loop, so the deployments after
    // it get no pipe.
    try {
      for (DeploymentModel model : serverModel.getCommonModel().getDeploymentModels()) {
        String deploymentName = serverModel.getDeploymentName(model);
        myDeploymentName2Pipe.put(deploymentName, new LogPipe(model));
      }
    } catch (IOException e) {
      LOG.error(e);
    }
    myPipeExecutor = new SequentialTaskExecutor();
  }

  public void createTabs(AdditionalTabComponentManager tabComponentManager) {
    for (Map.Entry<String, LogPipe> deploymentName2pipe : myDeploymentName2Pipe.entrySet()) {
      // The tab manager is cast to LogConsoleManager, so a manager of any other type throws
      // ClassCastException.
      deploymentName2pipe.getValue().createConsole((LogConsoleManager)tabComponentManager);
    }
  }

  private class LogPipe {
    private final PipedReader myReader;
    private final PipedWriter myWriter;
    private final DeploymentModel myDeploymentModel;


    public LogPipe(DeploymentModel deploymentModel) throws IOException {
      myDeploymentModel = deploymentModel;
      myWriter = new PipedWriter();
      // Connecting the reader to the writer here lets the console read whatever println writes,
      // and closing the writer ends the reader's stream.
      myReader = new PipedReader(myWriter);
    }

    public void println(String line) throws IOException {
      myWriter.write(line);
      myWriter.write("\n");
    }

    public void close() throws IOException {
      myWriter.close();
    }

    public void createConsole(LogConsoleManager consoleManager) {
      consoleManager.addLogConsole(CBIntegration.getInstance().createDeploymentName(myDeploymentModel) + " Log", myReader,
                                   myServerModel.getDeploymentName(myDeploymentModel) + "_Log"
      );
    }
  }

  public void lineLogged(final String line, final String deploymentName, String kind) {
    // Lines of kind error get an ERROR: prefix; any other kind, including null, passes through
    // unchanged.
    final String lineOfKind = "error".equals(kind) ? "ERROR: " + line : line;
    myPipeExecutor.queueTask(new Runnable() {
      public void run() {
        try {
          LogPipe logPipe = myDeploymentName2Pipe.get(deploymentName);
          logPipe.println(lineOfKind);
        } catch (IOException e) {
          LOG.error(e);
        }
      }
    });
  }

  public void close() {
    myPipeExecutor.queueTask(new FinalTask() {
      public void run() {
        for (LogPipe pipe : myDeploymentName2Pipe.values()) {
          try {
            pipe.close();
          } catch (IOException e) {
            LOG.error(e);
          }
        }
      }
    });
  }
}
