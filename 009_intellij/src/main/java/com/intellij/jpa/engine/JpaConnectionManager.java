package com.intellij.jpa.engine;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.JavaParameters;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessAdapter;
import com.intellij.execution.process.ProcessEvent;
import com.intellij.jpa.remote.JpaFacade;
import com.intellij.jpa.remote.impl.JpaFacadeImpl;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.compiler.CompilerPaths;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.util.PathUtil;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts and keeps the JVMs the JPA consoles run their queries in, one per persistence unit and console run
 * configuration. Such a JVM has on its class path a persistence root under the project's generated data
 * directory, then the module's output and libraries (its JPA provider and JDBC driver), then the facade's
 * classes; it hands its facade over as the stub line of JpaFacadeImpl.
 */
public class JpaConnectionManager {
  private static final long START_TIMEOUT_MS = 60000;
  private final Project myProject;
  private final Map<PersistencePackageAsVirtualFile, Map<ConsoleRunConfiguration, Connection>> myConnections =
    new HashMap<PersistencePackageAsVirtualFile, Map<ConsoleRunConfiguration, Connection>>();

  public JpaConnectionManager(Project project) {
    myProject = project;
  }

  public static JpaConnectionManager getInstance(Project project) {
    return ServiceManager.getService(project, JpaConnectionManager.class);
  }

  /** The facade of the unit's JVM for the configuration; the JVM is started when there is none running. */
  public synchronized JpaFacade getConnection(PersistencePackageAsVirtualFile unitFile, ConsoleRunConfiguration configuration)
    throws ExecutionException {
    Map<ConsoleRunConfiguration, Connection> connections = myConnections.get(unitFile);
    if (connections == null) myConnections.put(unitFile, connections = new LinkedHashMap<ConsoleRunConfiguration, Connection>());
    Connection connection = connections.get(configuration);
    if (connection == null || connection.myHandler.isProcessTerminated()) {
      connection = start(unitFile);
      connections.put(configuration, connection);
    }
    return connection.myFacade;
  }

  /** The configurations whose JVM for the unit is running. */
  public synchronized Collection<ConsoleRunConfiguration> getActiveConfigurations(PersistencePackageAsVirtualFile unitFile) {
    List<ConsoleRunConfiguration> result = new ArrayList<ConsoleRunConfiguration>();
    Map<ConsoleRunConfiguration, Connection> connections = myConnections.get(unitFile);
    if (connections != null) {
      for (Map.Entry<ConsoleRunConfiguration, Connection> entry : connections.entrySet()) {
        if (!entry.getValue().myHandler.isProcessTerminated()) result.add(entry.getKey());
      }
    }
    return result;
  }

  /** Ends the unit's JVM for the configuration. */
  public synchronized void releaseConnection(PersistencePackageAsVirtualFile unitFile, ConsoleRunConfiguration configuration) {
    Map<ConsoleRunConfiguration, Connection> connections = myConnections.get(unitFile);
    Connection connection = connections == null ? null : connections.remove(configuration);
    if (connection != null) connection.myHandler.destroyProcess();
    if (connections != null && connections.isEmpty()) myConnections.remove(unitFile);
  }

  private Connection start(PersistencePackageAsVirtualFile unitFile) throws ExecutionException {
    Module module = unitFile.getPersistenceFacet().getModule();
    File root = new File(CompilerPaths.getGeneratedDataDirectory(myProject), "jpa-console/" + module.getName() + "/" + unitFile.getElementName());
    root.mkdirs();
    JavaParameters parameters = new JavaParameters();
    // The root comes first, so the persistence.xml written there is found ahead of the module's own.
    parameters.getClassPath().add(root.getPath());
    parameters.configureByModule(module, JavaParameters.JDK_AND_CLASSES);
    parameters.getClassPath().add(PathUtil.getJarPathForClass(JpaFacadeImpl.class));
    parameters.setMainClass(JpaFacadeImpl.class.getName());
    // The facade is served on this machine's loopback address only.
    parameters.getVMParametersList().add("-Djava.rmi.server.hostname=" + InetAddress.getLoopbackAddress().getHostAddress());
    parameters.getProgramParametersList().add(root.getPath());

    final OSProcessHandler handler = parameters.createOSProcessHandler();
    final CompletableFuture<JpaFacade> facade = new CompletableFuture<JpaFacade>();
    final StringBuffer output = new StringBuffer();
    handler.addProcessListener(new ProcessAdapter() {
      public void onTextAvailable(ProcessEvent event, Key outputType) {
        String text = event.getText();
        if (text.startsWith(JpaFacadeImpl.STUB_LINE_PREFIX)) {
          try {
            facade.complete(JpaFacadeImpl.readStub(text));
          }
          catch (Exception e) {
            facade.completeExceptionally(e);
          }
        }
        else if (!facade.isDone()) {
          output.append(text);
        }
      }

      public void processTerminated(ProcessEvent event) {
        facade.completeExceptionally(new ExecutionException("The JPA console process ended with exit code " + event.getExitCode() + "\n" + output));
      }
    });
    handler.startNotify();
    try {
      return new Connection(handler, facade.get(START_TIMEOUT_MS, TimeUnit.MILLISECONDS));
    }
    catch (Exception e) {
      handler.destroyProcess();
      Throwable cause = e instanceof java.util.concurrent.ExecutionException ? e.getCause() : e;
      throw cause instanceof ExecutionException ? (ExecutionException)cause : new ExecutionException("The JPA console process did not start", cause);
    }
  }

  private static class Connection {
    final OSProcessHandler myHandler;
    final JpaFacade myFacade;

    Connection(OSProcessHandler handler, JpaFacade facade) {
      myHandler = handler;
      myFacade = facade;
    }
  }
}
