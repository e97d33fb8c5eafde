/*
 * Keeps one manager per project in a static map. It is created on first request and removed when
 * the project is disposed, and disposal closes all its processes. getDriver reuses a live driver
 * process for a data source or starts a new one from a command line built from the console run
 * context; releaseDriver closes it. Each start or release raises the modification count and
 * notifies listeners, which lets callers detect process changes. The static lock guards the map of
 * managers, and each manager's own lock guards its process map and count.
 */
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.database.remote.RemoteJdbcServer;
import com.intellij.database.run.ConsoleContextProvider;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.SimpleJavaParameters;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.ModificationTracker;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.EventDispatcher;

import java.io.File;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Runs each data source's JDBC driver in a process of its own (the {@link com.intellij.database.remote.RemoteJdbcServer} that
 * the data source's run context describes: its driver jars, VM options and driver class) and keeps it until released.
 */
public class JdbcDriverManager implements ModificationTracker {
  /**
   * This map is guarded by the class lock, held by the static synchronized getDriverManager and by
   * the dispose block.
   */
  private static final Map<Project, JdbcDriverManager> ourManagers = new HashMap<Project, JdbcDriverManager>();
  private final Project myProject;
  /**
   * Holds at most one process per data source, guarded by this manager's lock.
   */
  private final Map<LocalDataSource, RemoteJdbcServer.Client> myProcesses = new HashMap<LocalDataSource, RemoteJdbcServer.Client>();
  private final EventDispatcher<ModificationTrackerListener> myDispatcher = EventDispatcher.create(ModificationTrackerListener.class);
  private long myModificationCount;

  private JdbcDriverManager(Project project) {
    myProject = project;
  }

  public static synchronized JdbcDriverManager getDriverManager(Project project) {
    JdbcDriverManager manager = ourManagers.get(project);
    if (manager == null) {
      ourManagers.put(project, manager = new JdbcDriverManager(project));
      final Project p = project;
      final JdbcDriverManager m = manager;
      // The disposable is registered once, when the manager is created, with the project as its
      // parent.
      Disposer.register(project, new Disposable() {
        @Override
        public void dispose() {
          synchronized (JdbcDriverManager.class) {
            // The manager is removed first, so that getDriverManager stops handing out a manager
            // whose processes are being closed.
            ourManagers.remove(p);
          }
          List<RemoteJdbcServer.Client> processes;
          synchronized (m) {
            // The processes are copied and cleared under the lock, then closed outside it. Closing
            // them cannot block getDriver or getActiveConfigurations on this manager.
            processes = new ArrayList<RemoteJdbcServer.Client>(m.myProcesses.values());
            m.myProcesses.clear();
          }
          for (RemoteJdbcServer.Client process : processes) process.close();
        }
      });
    }
    return manager;
  }

  public Project getProject() {
    return myProject;
  }

  public ConsoleRunConfiguration getDefaultRunConfiguration(LocalDataSource dataSource) {
    // Each call makes a new configuration named after the data source.
    return new ConsoleRunConfiguration(myProject, null, dataSource.getName());
  }

  public Driver getDriver(LocalDataSource dataSource, @Nullable ConsoleRunConfiguration runConfiguration) throws Exception {
    RemoteJdbcServer.Client process;
    synchronized (this) {
      process = myProcesses.get(dataSource);
      // A missing or dead process is replaced by a new Client, and put overwrites the old entry.
      // Only this path reaches changed().
      if (process == null || !process.isAlive()) {
        // The process is started while the lock is held, so concurrent getDriver calls on this
        // manager, for any data source, wait for it.
        process = new RemoteJdbcServer.Client(getCommandLine(dataSource, runConfiguration));
        myProcesses.put(dataSource, process);
      }
      else {
        // Reusing a live process leaves the modification count unchanged.
        return process.getDriver();
      }
    }
    changed();
    return process.getDriver();
  }

  /** java, the VM options, the classpath of the console jar, the util jars and the driver's, the main class and the driver class. */
  private static List<String> getCommandLine(LocalDataSource dataSource, @Nullable ConsoleRunConfiguration runConfiguration) throws ExecutionException {
    // The run context comes from a console context made for the data source alone, with the given
    // configuration (possibly null) applied.
    ConsoleContextProvider.RunContext runContext = new JdbcConsoleContextProvider().createConsoleContext(dataSource, null).createRunContext(runConfiguration);
    SimpleJavaParameters params = new SimpleJavaParameters();
    // The configuration's VM options are added first, and tuneParams can add to them afterwards.
    if (runConfiguration != null) params.getVMParametersList().addParametersString(runConfiguration.VM_PARAMETERS);
    runContext.tuneParams(params);
    List<String> classPath = new ArrayList<String>();
    classPath.add(runContext.getJarPath());
    classPath.addAll(Arrays.asList(runContext.getClassPath()));
    List<String> command = new ArrayList<String>();
    // The process uses the java executable of the running JVM, at java.home/bin/java.
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    command.addAll(params.getVMParametersList().getList());
    command.add("-cp");
    // The console jar comes first, joined with the platform separator. For example, on Unix this
    // gives "console.jar:util.jar:driver.jar".
    command.add(StringUtil.join(classPath, File.pathSeparator));
    command.add(runContext.getMainClassName());
    command.addAll(params.getProgramParametersList().getList());
    return command;
  }

  /** The run configurations the data source's JDBC process runs under while it is alive: the default one. */
  public synchronized List<ConsoleRunConfiguration> getActiveConfigurations(LocalDataSource dataSource) {
    RemoteJdbcServer.Client process = myProcesses.get(dataSource);
    // A live process is reported with a newly made default configuration, whatever configuration
    // started it. A missing or dead process gives an empty list.
    return process != null && process.isAlive() ? Collections.singletonList(getDefaultRunConfiguration(dataSource))
                                                : Collections.<ConsoleRunConfiguration>emptyList();
  }

  public void releaseDriver(LocalDataSource dataSource, @Nullable ConsoleRunConfiguration runConfiguration) {
    RemoteJdbcServer.Client process;
    synchronized (this) {
      // Removing the entry under the lock means only one caller gets the process to close. Without
      // a process, nothing is closed and the count stays unchanged.
      process = myProcesses.remove(dataSource);
    }
    if (process != null) {
      process.close();
      changed();
    }
  }

  private void changed() {
    synchronized (this) {
      // Listeners are notified after the lock is released, so their callbacks don't run while
      // holding it.
      myModificationCount++;
    }
    myDispatcher.getMulticaster().modificationCountChanged(this);
  }

  @Override
  public synchronized long getModificationCount() {
    return myModificationCount;
  }

  /** Told when a driver's process starts or ends, until the disposable is disposed. */
  public void addModificationTrackerListener(ModificationTrackerListener<JdbcDriverManager> listener, Disposable parentDisposable) {
    myDispatcher.addListener(listener, parentDisposable);
  }
}
