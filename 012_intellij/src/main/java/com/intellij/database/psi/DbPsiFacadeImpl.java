/*
 * Database PSI for a project is served from a lazily built snapshot of the data-source managers
 * registered as extensions and of all their data sources, with an id lookup map. clearCaches bumps
 * the modification count and drops either the whole snapshot or one data source's caches. It then
 * restarts code analysis and, after a 300 ms Swing-thread delay, notifies modification listeners
 * and the message bus. Requests made within that delay are merged into one notification, and a
 * pending full reset wins over per-source ones.
 */
package com.intellij.database.psi;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.database.model.info.DataSourceInfo;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.psi.PsiManager;
import com.intellij.util.Alarm;
import com.intellij.util.EventDispatcher;

import gnu.trove.THashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Facade for PSI of the database
 */
public class DbPsiFacadeImpl extends DbPsiFacade {
  private final Project myProject;
  /**
   * Modification listeners are notified through this dispatcher when the delayed request runs.
   */
  private final EventDispatcher<ModificationTrackerListener> myDispatcher =
    EventDispatcher.create(ModificationTrackerListener.class);
  /**
   * A null snapshot means the next read rebuilds it; volatile makes a rebuilt snapshot visible to
   * other threads.
   */
  private volatile State myState;
  private final Alarm myAlarm;
  /**
   * The flag is guarded by myAlarm's monitor and stays true from a full clear until the delayed
   * notification runs.
   */
  private boolean myFullResetPending;

  public DbPsiFacadeImpl(Project project) {
    myProject = project;
    // The alarm runs requests on the Swing thread and is disposed with the project.
    myAlarm = new Alarm(Alarm.ThreadToUse.SWING_THREAD, myProject);
  }

  @Override
  public List<DbPsiManager> getDbManagers() {
    return Arrays.asList(getState().managers);
  }

  @Override
  public void clearCaches(@Nullable final DbDataSourceElement selectedElement) {
    // The count is bumped first, so a snapshot being built concurrently sees a changed stamp and
    // is not cached.
    incModificationCount();
    if (selectedElement == null) {
      myState = null;
    }
    else {
      selectedElement.clearCaches();
    }
    PsiManager.getInstance(myProject).dropResolveCaches();
    DaemonCodeAnalyzer.getInstance(myProject).restart();
    // Cancelling the earlier request would lose a pending full reset, which is why the flag keeps
    // it. For example, clearCaches(null) followed by clearCaches(ds) within 300 ms still notifies
    // with null.
    myAlarm.cancelAllRequests();
    final DbDataSourceElement changedElement;
    synchronized (myAlarm) {
      if (selectedElement == null) myFullResetPending = true;
      changedElement = myFullResetPending ? null : selectedElement;
    }
    // notify listeners after a short delay
    myAlarm.addRequest(new Runnable() {
      @Override
      public void run() {
        synchronized (myAlarm) {
          // The flag is cleared before listeners run, so a clear they trigger schedules its own
          // notification.
          myFullResetPending = false;
        }
        myDispatcher.getMulticaster().modificationCountChanged(DbPsiFacadeImpl.this);
        // A null element tells subscribers that all data sources changed.
        myProject.getMessageBus().syncPublisher(TOPIC).dataSourcesChanged(changedElement);
        final DaemonCodeAnalyzer analyzer = DaemonCodeAnalyzer.getInstance(myProject);
        analyzer.restart();
      }
    }, 300);
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  @NotNull
  public List<DbDataSourceElement> getDataSources() {
    final List<DbDataSourceElement> list = Arrays.asList(getState().dataSources);
    if (list == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/database/psi/DbPsiFacadeImpl",
                                                    "getDataSources"));
    }
    return list;
  }

  @Override
  public @Nullable DbDataSourceElement findDataSource(String id) {
    // The lookup is by unique id and gives null for an unknown id.
    return getState().dataSourcesMap.get(id);
  }

  @Override
  public void addModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener, Disposable parent) {
    myDispatcher.addListener(listener, parent);
  }

  @Override
  public void removeModificationTrackerListener(ModificationTrackerListener<DbPsiFacade> listener) {
    myDispatcher.removeListener(listener);
  }

  public DbDataSourceElement createDataSourceWrapperElement(final DataSourceInfo info, final DbPsiManagerSpi manager) {
    // Each call creates a new wrapper element.
    return new DbDataSourceElementImpl(getProject(), info, manager);
  }


  private State getState() {
    State curState = myState;
    if (curState != null) return curState;

    // A snapshot built while the caches were cleared may miss what changed: it is returned but not kept.
    final long stamp = getModificationCount();
    final State state;
    // The default project gets an empty snapshot and never consults extensions.
    if (myProject.isDefault()) {
      state = new State(new DbPsiManagerSpi[0], DbDataSourceElement.EMPTY_ARRAY);
    }
    else {
      final DbPsiManagerSpi[] managers = Extensions.getExtensions(DbPsiManagerSpi.EP_NAME, myProject);
      final ArrayList<DbDataSourceElement> result = new ArrayList<DbDataSourceElement>();
      // Data sources are concatenated in the order the managers are registered.
      for (DbPsiManager manager : managers) {
        result.addAll(manager.getDataSources());
      }
      final DbDataSourceElement[] dataSources = result.toArray(new DbDataSourceElement[result.size()]);
      state = new State(managers, dataSources);
    }

    // The snapshot is published before the stamp is checked, so a clear that lands between the two
    // still leaves myState null.
    myState = state;
    if (getModificationCount() != stamp) myState = null;
    return state;
  }

  /**
   * The snapshot is immutable once built, and readers take the whole of it at once through
   * getState.
   */
  private static class State {

    final DbPsiManagerSpi[] managers;
    final DbDataSourceElement[] dataSources;
    final Map<String, DbDataSourceElement> dataSourcesMap;

    public State(DbPsiManagerSpi[] spis, DbDataSourceElement[] array) {
      managers = spis;
      dataSources = array;
      // With no data sources the empty map is used. For a duplicate id the later element wins in
      // the map, while the array keeps both.
      dataSourcesMap = array.length == 0 ? Collections.<String, DbDataSourceElement>emptyMap() : new THashMap<String, DbDataSourceElement>();
      for (DbDataSourceElement element : array) {
        dataSourcesMap.put(element.getUniqueId(), element);
      }
    }
  }
}
