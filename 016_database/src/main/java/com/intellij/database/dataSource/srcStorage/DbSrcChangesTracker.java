/*
 * Tracks edits to files in the DbSrcFileSystem and presents them as VCS-style change lists, one
 * DbSrcChangeList per data source id. The application-level App tracker listens to VFS events and
 * document edits and collects dirty files. After a one-second quiet period it groups those files
 * by project on a pooled thread and calls updateFiles on the App tracker and on the matching
 * project trackers; updateFiles rebuilds the affected lists and notifies listeners.
 * MyDataSourceListener keeps myChangeLists in step with added and removed data sources.
 * DialectHandler writes SQL dialect mappings onto data source roots and onto created or moved
 * files, then schedules a delayed reindex for each project it touched.
 */
package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.dataSource.DataSourceListener;
import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.roots.impl.PushedFilePropertiesUpdater;
import com.intellij.openapi.roots.impl.PushedFilePropertiesUpdaterImpl;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vcs.FilePath;
import com.intellij.openapi.vcs.FileStatusManager;
import com.intellij.openapi.vcs.actions.VcsContextFactory;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vcs.changes.ChangeList;
import com.intellij.openapi.vcs.changes.CurrentContentRevision;
import com.intellij.openapi.vcs.changes.TextRevisionNumber;
import com.intellij.openapi.vcs.history.VcsRevisionNumber;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.VirtualFileVisitor;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileCreateEvent;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.openapi.vfs.newvfs.events.VFileMoveEvent;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlPsiFacade;
import com.intellij.util.Alarm;
import com.intellij.util.Consumer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.indexing.UnindexedFilesUpdater;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DbSrcChangesTracker {
  private static final Logger LOG = Logger.getInstance(DbSrcChangesTracker.class);
  /**
   * LOCAL marks the working side of a Change and REMOTE the base side, which updateChanges builds
   * from the status entry's base file URL.
   */
  public static final VcsRevisionNumber LOCAL = VcsRevisionNumber.NULL;
  public static final VcsRevisionNumber REMOTE = new TextRevisionNumber("remote");

  /**
   * Keyed by data source unique id; every access synchronizes on this map itself, and updateFiles
   * works on a copy so list rebuilding runs outside the lock.
   */
  protected final Map<String, DbSrcChangeList> myChangeLists = ContainerUtil.newHashMap();
  private final EventDispatcher<ModificationTrackerListener<DbSrcChangesTracker>> myDispatcher =
    EventDispatcher.create(ModificationTrackerListener.class);
  protected final Project myProject;

  @NotNull
  public static DbSrcChangesTracker getInstance(@Nullable Project project) {
    // A null project resolves to the application-level App service; otherwise the project's Proj
    // service is returned.
    return project == null ? ServiceManager.getService(App.class) : ServiceManager.getService(project, Proj.class);
  }

  public DbSrcChangesTracker(@Nullable Project project) {
    this.myProject = project;
  }

  public void addListener(@NotNull ModificationTrackerListener<DbSrcChangesTracker> listener, @NotNull Disposable parent) {
    myDispatcher.addListener(listener, parent);
  }

  protected void invokeLater(@NotNull Runnable r) {
    Application app = ApplicationManager.getApplication();
    // Tying the runnable to the project's or the application's disposed condition drops it if that
    // owner is disposed before it runs.
    app.invokeLater(r, myProject == null ? app.getDisposed() : myProject.getDisposed());
  }

  @NotNull
  public Set<VirtualFile> getDataSourceRoots() {
    DbSrcFileSystem dbFs = DbSrcFileSystem.getInstance();
    // Global data sources build their path with a null project, so their roots resolve under the
    // application-level location; a data source whose root file is not found is filtered out.
    JBIterable<VirtualFile> itr = JBIterable.from(DbSrcUtils.getDataSources(myProject))
      .transform(ds -> dbFs.findFileByPath(DbSrcFileSystem.getPath(ds.isGlobal() ? null : myProject, ds.getUniqueId(), null, false)))
      .filter(Conditions.notNull());
    return itr.toSet();
  }

  @NotNull
  public List<DbSrcChangeList> getChangeLists() {
    List<DbSrcChangeList> result;
    synchronized (myChangeLists) {
      result = ContainerUtil.newArrayList(myChangeLists.values());
    }
    // Project trackers append the App tracker's lists, so a project sees global data source lists
    // too; the App's own call does not recurse because its myProject is null.
    if (myProject != null) result.addAll(getInstance(null).getChangeLists());
    return result;
  }

  /**
   * Files are grouped by data source id; files with no id, or whose id has no list in this
   * tracker, are ignored. Even for an empty collection, file statuses are refreshed and listeners
   * notified.
   */
  public void updateFiles(@NotNull Collection<VirtualFile> files) {
    if (!files.isEmpty()) {
      Map<String, DbSrcChangeList> changeLists = ContainerUtil.newHashMap();
      MultiMap<String, VirtualFile> byDataSource = MultiMap.create();
      synchronized (myChangeLists) {
        // Copying under the lock lets updateChanges, which walks file trees and locks the list
        // itself, run without holding myChangeLists.
        myChangeLists.entrySet().forEach(entry -> changeLists.put(entry.getKey(), entry.getValue()));
      }
      for (VirtualFile file : files) {
        String ds = DbSrcUtils.getDataSource(file);
        if (ds != null) byDataSource.putValue(ds, file);
      }
      for (Map.Entry<String, Collection<VirtualFile>> entry : byDataSource.entrySet()) {
        DbSrcChangeList list = changeLists.get(entry.getKey());
        if (list == null) continue;
        list.updateChanges(entry.getValue());
      }
    }

    if (myProject != null) {
      FileStatusManager.getInstance(myProject).fileStatusesChanged();
    }
    myDispatcher.getMulticaster().modificationCountChanged(this);
  }

  private static class DialectHandler {
    /**
     * Resolved once on class initialisation by matching a pusher whose default value is the
     * generic dialect; when none matches it stays null and pushDialect does nothing.
     */
    private static final FilePropertyPusher myPusher = findDialectPusher();

    private static FilePropertyPusher findDialectPusher() {
      for (FilePropertyPusher pusher : Extensions.getExtensions(FilePropertyPusher.EP_NAME)) {
        if (pusher.getDefaultValue() == DbSqlUtil.getGenericDialect()) {
          return pusher;
        }
      }
      Logger.getInstance(DialectHandler.class).warn("SqlDialectPusher not found");
      return null;
    }

    /**
     * Only create and move events on the DbSrcFileSystem count. A path naming a data source root
     * yields a (project, data source) pair, and a path inside one yields a (project, file) pair;
     * the sets drop duplicates from the same batch.
     */
    public static void processEvents(@NotNull List<? extends VFileEvent> events) {
      Set<Pair<Project, LocalDataSource>> dataSources = ContainerUtil.newHashSet();
      Set<Pair<Project, VirtualFile>> files = ContainerUtil.newHashSet();

      for (VFileEvent event : events) {
        if (!(event.getFileSystem() instanceof DbSrcFileSystem)) continue;
        if (!(event instanceof VFileCreateEvent) && !(event instanceof VFileMoveEvent)) continue;
        DbSrcFileSystem.processPath(event.getPath(), new DbSrcFileSystem.ItemProcessor<Void>() {
          @Override
          public Void processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
            LocalDataSource dataSource = DbSrcUtils.findDataSource(project, dataSourceId);
            if (dataSource != null) dataSources.add(Pair.create(project, dataSource));
            return null;
          }

          @Override
          public Void processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
            VirtualFile file = event.getFile();
            if (file != null) files.add(Pair.create(project, file));
            return null;
          }
        });
      }
      if (!dataSources.isEmpty() || !files.isEmpty()) {
        updateDialectLater(dataSources, files, null);
      }
    }

    /**
     * Runs the dialect update later on the event thread, with extra run after it; nothing runs if
     * the application is disposed first.
     */
    public static void updateDialectLater(@NotNull Iterable<Pair<Project, LocalDataSource>> sources,
                                          @NotNull Iterable<Pair<Project, VirtualFile>> files,
                                          @Nullable Runnable extra) {
      Application app = ApplicationManager.getApplication();
      app.invokeLater(() -> {
        updateDialect(sources, files);
        if (extra != null) extra.run();
      }, app.getDisposed());
    }

    public static void updateDialect(@NotNull Iterable<Pair<Project, LocalDataSource>> sources,
                                     @NotNull Iterable<Pair<Project, VirtualFile>> files) {
      DbSrcFileSystem dbFs = DbSrcFileSystem.getInstance();
      // a null project stands for all open projects
      class ProjectSet {
        /**
         * Once a null project is seen, all open projects are added here a single time; later null
         * pairs reuse the set.
         */
        boolean allProjects = false;
        Set<Project> projects = ContainerUtil.newHashSet();

        void process(Project p, Consumer<Project> consumer) {
          if (p == null && !allProjects) {
            ContainerUtil.addAll(projects, ProjectManager.getInstance().getOpenProjects());
            allProjects = true;
          }
          // A concrete project is consumed and recorded. A null project consumes every project
          // collected so far. Example: pairs (P1, a) then (null, b) with open projects P1 and P2
          // consume P1 for a, then P1 and P2 for b.
          if (p != null) {
            consumer.consume(p);
            projects.add(p);
          }
          else {
            projects.forEach(consumer::consume);
          }
        }
      }

      ProjectSet projectSet = new ProjectSet();

      for (Pair<Project, LocalDataSource> pair : sources) {
        // Pairs whose project is disposed are skipped; null-project pairs always pass.
        if (pair.first != null && pair.first.isDisposed()) continue;
        VirtualFile file = dbFs.findFileByPath(DbSrcFileSystem.getPath(pair.first, pair.second.getUniqueId(), null, false));
        if (file == null) continue;

        projectSet.process(pair.first, given -> {
          SqlLanguageDialect should = DbSqlUtil.getSqlDialect(given, pair.second);
          SqlPsiFacade facade = SqlPsiFacade.getInstance(given);
          SqlLanguageDialect have = facade.getDialectMapping(file);
          // The mapping is written only when it differs, but pushDialect runs either way so pushed
          // values catch up.
          if (!Comparing.equal(should, have)) {
            facade.setDialectMapping(file, should);
          }
          pushDialect(given, file);
        });
      }

      for (Pair<Project, VirtualFile> pair : files) {
        if (pair.first != null && pair.first.isDisposed()) continue;
        projectSet.process(pair.first, given -> pushDialect(given, pair.second));
      }

      // Each project consumed above gets a debounced reindex through Proj.updateIndex.
      projectSet.projects.forEach(p -> ServiceManager.getService(p, Proj.class).updateIndex());
    }

    private static void pushDialect(@NotNull Project project, @NotNull final VirtualFile root) {
      if (myPusher == null) return;
      // The pushed value is read before and after recomputation on the root. The subtree is walked
      // only when the value changed to something non-null.
      final Object prevValue = myPusher.getFileDataKey().get(root);
      PushedFilePropertiesUpdater.getInstance(project).findAndUpdateValue(root, myPusher, null);
      final Object value = myPusher.getFileDataKey().get(root);
      if (value == null || prevValue == value) return;
      try {
        VfsUtilCore.visitChildrenRecursively(root, new VirtualFileVisitor() {
          @Override
          public boolean visitFile(@NotNull VirtualFile vfile) {
            Object cur = myPusher.getFileDataKey().get(vfile);
            // A file already holding the new value prunes its subtree, except the root itself,
            // which returns true so the walk still reaches its children.
            if (cur == value) return Comparing.equal(vfile, root);
            PushedFilePropertiesUpdaterImpl.updateValue(project, vfile, value, myPusher);
            return true;
          }
        });
      }
      catch (StackOverflowError e) {
        LOG.warn("Ouch, stack overflow on: " + root.getPath());
        throw e;
      }
    }
  }

  private static class MyDataSourceListener implements DataSourceListener {
    private final DbSrcChangesTracker myTracker;

    /**
     * Replays dataSourceAdded for data sources that already exist, so lists are in place before
     * any listener event arrives.
     */
    public MyDataSourceListener(@NotNull DbSrcChangesTracker tracker) {
      this.myTracker = tracker;
      for (LocalDataSource dataSource : getDataSources()) {
        dataSourceAdded(dataSource);
      }
    }

    @Override
    public void dataSourceAdded(@NotNull LocalDataSource dataSource) {
      // Project trackers skip global data sources; those belong to the App tracker, whose
      // myProject is null.
      if (!isGlobalAccepted() && dataSource.isGlobal()) return;
      synchronized (myTracker.myChangeLists) {
        String id = dataSource.getUniqueId();
        // A list is created once per id, and repeated adds are ignored. After the dialect update,
        // dataSourceDirty has the App tracker recompute changes under the root.
        if (!myTracker.myChangeLists.containsKey(id)) {
          myTracker.myChangeLists.put(id, new DbSrcChangeList(myTracker.myProject, id));
          DialectHandler.updateDialectLater(Collections.singleton(Pair.create(myTracker.myProject, dataSource)), Collections.emptyList(), () -> dataSourceDirty(id));
        }
      }
    }

    private boolean isGlobalAccepted() {
      return myTracker.myProject == null;
    }

    @Override
    public void dataSourceRemoved(@NotNull LocalDataSource dataSource) {
      if (!isGlobalAccepted() && dataSource.isGlobal()) return;
      synchronized (myTracker.myChangeLists) {
        String id = dataSource.getUniqueId();
        // After removal, updateFiles finds no list for this id, but marking the root dirty still
        // leads to a status refresh and listener notification when the root file resolves.
        myTracker.myChangeLists.remove(id);
        dataSourceDirty(id);
      }
    }

    @Override
    public void dataSourceChanged(@Nullable LocalDataSource dataSource) {
      // A null argument means every data source known to this tracker's storage.
      JBIterable<LocalDataSource> dataSources = dataSource != null ? JBIterable.of(dataSource) : JBIterable.from(getDataSources());
      if (!isGlobalAccepted()) dataSources = dataSources.filter(ds -> !ds.isGlobal());
      if (!dataSources.isEmpty()) {
        DialectHandler.updateDialectLater(dataSources.transform(ds -> Pair.create(myTracker.myProject, ds)), Collections.emptyList(), null);
      }
    }

    @NotNull
    private List<? extends LocalDataSource> getDataSources() {
      return myTracker.myProject != null
             ? DataSourceManagerEx.getInstanceEx(myTracker.myProject).getDataSources()
             : DataSourceStorage.getStorage().getDataSources();
    }

    private void dataSourceDirty(@NotNull String dataSourceId) {
      // Always routes to the App tracker, because only it holds the dirty-file set and its alarm;
      // the root path is still built with this tracker's project.
      App tracker = ObjectUtils.tryCast(myTracker, App.class);
      if (tracker == null) tracker = ServiceManager.getService(App.class);
      tracker.fileDirty(DbSrcFileSystem.getInstance().findFileByPath(DbSrcFileSystem.getPath(myTracker.myProject, dataSourceId, null, false)));
    }
  }

  public static class Proj extends DbSrcChangesTracker {
    private final Alarm myAlarm;

    public Proj(@NotNull Project project, @NotNull App ignored) {
      super(project);
      myAlarm = new Alarm(project);
      // With storage disabled, no data source listener is registered and no change lists are
      // created.
      if (!DbSrcStorage.isEnabled()) return;

      // Registration is deferred to the event thread, and the listener is removed when the project
      // is disposed.
      invokeLater(() -> DataSourceManagerEx.getInstanceEx(project).addDataSourceListener(new MyDataSourceListener(this), project));
    }

    private void updateIndex() {
      // Cancelling first means calls within five seconds of each other collapse into one
      // UnindexedFilesUpdater queued through DumbService.
      myAlarm.cancelAllRequests();
      myAlarm.addRequest(
        () -> DumbService.getInstance(myProject).queueTask(new UnindexedFilesUpdater(myProject, false)),
        5000, ModalityState.NON_MODAL);
    }
  }

  public static class App extends DbSrcChangesTracker {
    /**
     * Guarded by synchronizing on the set itself; files accumulate here until update drains them.
     */
    private final Set<VirtualFile> myDirtyFiles = ContainerUtil.newHashSet();
    private final Alarm myAlarm = new Alarm();

    public App() {
      super(null);
      if (!DbSrcStorage.isEnabled()) return;
      Application app = ApplicationManager.getApplication();
      // The connection is parented to the application, so the subscription lasts for the
      // application's lifetime.
      app.getMessageBus().connect(app).subscribe(VirtualFileManager.VFS_CHANGES, new BulkFileListener() {
        @Override
        public void before(@NotNull List<? extends VFileEvent> events) {
        }

        @Override
        public void after(@NotNull List<? extends VFileEvent> events) {
          for (VFileEvent event : events) {
            if (!(event.getFileSystem() instanceof DbSrcFileSystem)) continue;
            // fileDirty ignores null files, so events without a file are harmless here.
            fileDirty(event.getFile());
          }
          // processEvents receives the whole batch and does its own filtering.
          DialectHandler.processEvents(events);
        }
      });

      // Editor document edits on DbSrcFileSystem files mark them dirty as well as VFS events.
      EditorFactory.getInstance().getEventMulticaster().addDocumentListener(new DocumentListener() {
        private FileDocumentManager myDocumentManager = FileDocumentManager.getInstance();

        @Override
        public void beforeDocumentChange(DocumentEvent event) {
        }

        @Override
        public void documentChanged(DocumentEvent event) {
          VirtualFile file = myDocumentManager.getFile(event.getDocument());
          if (file == null) return;
          if (!(file.getFileSystem() instanceof DbSrcFileSystem)) return;
          fileDirty(file);
        }
      }, app);

      // The global storage listener is added without a disposable parent.
      invokeLater(() -> DataSourceStorage.getStorage().addDataSourceListener(new MyDataSourceListener(this)));
    }

    private void fileDirty(@Nullable VirtualFile file) {
      // Files outside the DbSrcFileSystem are rejected here too, because dataSourceDirty passes in
      // roots directly.
      if (file == null || !(file.getFileSystem() instanceof DbSrcFileSystem)) return;
      synchronized (myDirtyFiles) {
        myDirtyFiles.add(file);
      }
      // Each call restarts the one-second timer. A burst of edits therefore leads to one update
      // call after it ends.
      myAlarm.cancelAllRequests();
      myAlarm.addRequest(this::update, 1000, ModalityState.defaultModalityState());
    }

    private void update() {
      List<VirtualFile> files;
      synchronized (myDirtyFiles) {
        // Draining under the lock means files marked during an update go to the next round instead
        // of being lost or processed twice.
        files = ContainerUtil.newArrayList(myDirtyFiles);
        myDirtyFiles.clear();
      }

      ApplicationManager.getApplication().executeOnPooledThread(() -> {
        MultiMap<Project, VirtualFile> byProject = MultiMap.create();
        for (VirtualFile file : files) {
          // A null Ref means the file has no owner and is dropped; a Ref holding null means
          // application-level, which becomes the null key.
          Ref<Project> p = DbSrcUtils.getProject(file);
          if (p != null) {
            byProject.putValue(p.get(), file);
          }
        }

        // When any application-level file is present, the App tracker updates those files. Then
        // every open project runs updateFiles, with an empty collection if it has no files, so it
        // refreshes statuses and notifies listeners for the App lists it also shows. Otherwise,
        // only projects that own files are updated.
        if (byProject.containsKey(null)) {
          updateFiles(byProject.get(null));
          for (Project project : ProjectManager.getInstance().getOpenProjects()) {
            getInstance(project).updateFiles(byProject.get(project));
          }
        }
        else {
          for (Map.Entry<Project, Collection<VirtualFile>> entry : byProject.entrySet()) {
            getInstance(entry.getKey()).updateFiles(entry.getValue());
          }
        }
      });
    }
  }

  /**
   * Exposes a VirtualFile as a content revision under a given FilePath and a fixed revision
   * number. For the REMOTE side, the content file is the base file while the path is the working
   * file's path.
   */
  public static final class DbContentRevision extends CurrentContentRevision {
    private final VirtualFile myContent;
    private final VcsRevisionNumber myRevision;

    public DbContentRevision(@NotNull VirtualFile content, @NotNull FilePath file,
                             @NotNull VcsRevisionNumber revision) {
      super(file);
      this.myContent = content;
      this.myFile = file;
      this.myRevision = revision;
    }

    @Nullable
    @Override
    public VirtualFile getVirtualFile() {
      return myContent;
    }

    @NotNull
    @Override
    public VcsRevisionNumber getRevisionNumber() {
      return myRevision;
    }
  }

  /**
   * One list per data source. myChanges is volatile and is only replaced by a new immutable map,
   * so getChanges readers see a whole snapshot without locking.
   */
  public static class DbSrcChangeList implements ChangeList {
    private final String myDataSourceId;
    private final Project myProject;
    private volatile Map<VirtualFile, Change> myChanges;
    private String myName;

    public DbSrcChangeList(@Nullable Project project, @NotNull String dataSourceId) {
      myChanges = Collections.emptyMap();
      myProject = project;
      myDataSourceId = dataSourceId;
      updateName();
    }

    @Override
    public Collection<Change> getChanges() {
      return myChanges == null ? Collections.emptyList() : myChanges.values();
    }

    @NotNull
    @Override
    public String getName() {
      return myName;
    }

    @Override
    public String getComment() {
      return null;
    }

    private void updateName() {
      LocalDataSource source = getDataSource();
      // Recomputed on each updateChanges; a data source that can no longer be found shows as
      // "invalid".
      myName = source == null ? "invalid" : source.getName();
    }

    @Nullable
    public LocalDataSource getDataSource() {
      return DbSrcUtils.findDataSource(myProject, myDataSourceId);
    }

    /**
     * Old entries survive only while their file still has a non-null status. Then each given
     * file's subtree is walked, and a Change is put for every file with a status. The before
     * revision is null when there is no base URL or it does not resolve.
     */
    public synchronized void updateChanges(@NotNull Iterable<VirtualFile> files) {
      DbSrcFileStatus fileStatus = DbSrcFileStatus.getInstance();
      VcsContextFactory contextFactory = VcsContextFactory.SERVICE.getInstance();
      Map<VirtualFile, Change> old = myChanges;
      ContainerUtil.ImmutableMapBuilder<VirtualFile, Change> newChanges = ContainerUtil.immutableMapBuilder();
      for (Map.Entry<VirtualFile, Change> entry : old.entrySet()) {
        if (fileStatus.getStatus(entry.getKey()).getStatus() != null) {
          newChanges.put(entry.getKey(), entry.getValue());
        }
      }
      for (VirtualFile file : files) {
        VfsUtilCore.visitChildrenRecursively(file, new VirtualFileVisitor() {
          @Override
          public boolean visitFile(@NotNull VirtualFile file) {
            // Directories contribute no change but return true so their children are still
            // visited.
            if (file.isDirectory()) return true;
            DbSrcFileStatus.StatusEntry status = fileStatus.getStatus(file);
            if (status.getStatus() != null) {
              String baseUrl = status.getBaseFileUrl();
              VirtualFile baseFile = baseUrl == null ? null : VirtualFileManager.getInstance().findFileByUrl(baseUrl);
              FilePath path = contextFactory.createFilePath(file.getPath(), false);
              newChanges.put(file, new Change(baseFile == null ? null : new DbContentRevision(baseFile, path, REMOTE),
                                              new DbContentRevision(file, path, LOCAL), status.getStatus()));
            }
            return true;
          }
        });
      }

      updateName();
      // The new map is published last, after the name update, so readers never see a half-built
      // map.
      myChanges = newChanges.build();
    }
  }
}
