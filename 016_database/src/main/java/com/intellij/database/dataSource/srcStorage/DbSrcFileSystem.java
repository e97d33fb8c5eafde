/*
 * Presents database source storage as a virtual file system under the "dbSrc" protocol. Its paths
 * have the form /projectId/dataSourceId/kind/name/.../kind/name[.disambiguator].sql. Every query
 * goes through processPath, which sorts a path into root, project, data source, folder or file and
 * calls the matching ItemProcessor callback; attributes, listings and contents then come from
 * layout items and their base or staging files. The constructor watches each opened project's
 * local storage directory, maps changes there back to dbSrc paths to mark dirty, and coalesces
 * refreshes through one shared alarm. Writes pass through a DelegateOutputStream that compares the
 * written bytes with the base file to decide whether a staging copy is kept.
 */
package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.dataSource.DataSourceListener;
import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerAdapter;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.io.BufferExposingByteArrayInputStream;
import com.intellij.openapi.util.io.FileAttributes;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.io.StreamUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.FileSystemInterface;
import com.intellij.openapi.vfs.newvfs.ManagingFS;
import com.intellij.openapi.vfs.newvfs.NewVirtualFileSystem;
import com.intellij.openapi.vfs.newvfs.RefreshQueue;
import com.intellij.openapi.vfs.newvfs.VfsImplUtil;
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent;
import com.intellij.openapi.vfs.newvfs.events.VFileCreateEvent;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;
import com.intellij.util.Alarm;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Copy, create, delete, move, rename, set-timestamp and set-writable always throw; content can
 * only change through getOutputStream.
 */
public class DbSrcFileSystem extends NewVirtualFileSystem {
  private static final Logger LOG = Logger.getInstance(DbSrcFileSystem.class);

  public static final String PROTOCOL = "dbSrc";
  /**
   * A directory that is not special, symlinked, hidden or writable, with zero length and
   * timestamp; it is shared by the root, project, data source and folder levels.
   */
  public static final FileAttributes DEFAULT_FOLDER_ATTRIBUTES = new FileAttributes(true, false, false, false, 0, 0, false);
  /**
   * First path segment for application-level storage; processPath resolves it to a null Project
   * instead of looking it up in ProjectIdMap.
   */
  public static final String APP_PROJECT_ID = "app";

  /**
   * Links a project id to its local storage directory. The constructor starts a recursive watch,
   * so a removed instance must also have its watch request released, as projectClosed does.
   */
  private static class ProjectRoot {
    public final String projectId;
    public final String root;
    public final LocalFileSystem.WatchRequest watchRequest;

    private ProjectRoot(String projectId, String root) {
      this.projectId = projectId;
      this.root = root;
      this.watchRequest = LocalFileSystem.getInstance().addRootToWatch(root, true);
    }
  }

  /**
   * Copy-on-write, so getProjectRoot and refresh iterate a stable snapshot while the project
   * listeners add and remove entries.
   */
  private final List<ProjectRoot> myProjectRoots = new CopyOnWriteArrayList<ProjectRoot>();
  /**
   * Tied to the application lifetime; scheduleRefresh uses it to debounce refreshes.
   */
  private final Alarm myRefreshAlarm = new Alarm(ApplicationManager.getApplication());

  public static DbSrcFileSystem getInstance() {
    return (DbSrcFileSystem)VirtualFileManager.getInstance().getFileSystem(PROTOCOL);
  }

  public DbSrcFileSystem() {
    // With storage disabled no listener is registered, and getAttributes and list also report
    // nothing, so the file system stays empty.
    if (!DbSrcStorage.isEnabled()) return;

    final Application application = ApplicationManager.getApplication();

    application.getMessageBus().connect(application).subscribe(ProjectManager.TOPIC, new ProjectManagerListener() {
      @Override
      public void projectOpened(Project project) {
        // The first real project to open also registers the application-level root, by a nested
        // call with a null project. The nested call does not recurse again, because its project is
        // null. Its root is then closed when the application is disposed.
        if (myProjectRoots.isEmpty() && project != null) {
          projectOpened(null);
          Disposer.register(application, () -> projectClosed(null));
        }

        final String root = DbSrcStorage.getStorageRoot(project);
        final String id = DbSrcUtils.getProjectId(project);
        myProjectRoots.add(new ProjectRoot(id, root));
        // Non-recursive dirty mark on the file system root, so the next refresh re-lists the top
        // level and picks up the new project folder.
        VfsUtil.markDirty(false, false, findFileByPath("/"));
        scheduleRefresh();

        // The application-level listener is attached to the global storage and disposed with the
        // application; a project's listener is disposed with that project.
        if (project == null) {
          DataSourceStorage.getStorage().addDataSourceListener(new MyDataSourceUpdater(null), application);
        }
        else {
          DataSourceManagerEx.getInstanceEx(project).addDataSourceListener(new MyDataSourceUpdater(project), project);
        }
      }

      @Override
      public void projectClosed(Project project) {
        final String id = DbSrcUtils.getProjectId(project);
        // Nothing is done for an id that was never registered; otherwise the watch is dropped and
        // the project's whole subtree is marked dirty recursively.
        final ProjectRoot root = ContainerUtil.find(myProjectRoots, r -> r.projectId.equals(id));
        if (root == null) return;
        myProjectRoots.remove(root);
        LocalFileSystem.getInstance().removeWatchedRoot(root.watchRequest);
        VfsUtil.markDirty(true, false, findFileByPath(getPath(project, null, null, false)));
        scheduleRefresh();
      }
    });

    application.getMessageBus().connect(application).subscribe(VirtualFileManager.VFS_CHANGES, new BulkFileListener() {
      @Override
      public void before(@NotNull List<? extends VFileEvent> events) {

      }

      @Override
      public void after(@NotNull List<? extends VFileEvent> events) {
        // Collects, for each event under a watched local root, the deepest existing dbSrc file
        // that corresponds to it, and marks them all in one batch below.
        final List<VirtualFile> files = ContainerUtil.newArrayList();
        for (VFileEvent event : events) {
          // Events outside every registered storage directory are ignored.
          final String projectId = getProjectRoot(event.getPath());
          if (projectId == null) continue;

          Project project = null;
          // A non-application id that no longer maps to exactly one open project drops the event.
          if (!APP_PROJECT_ID.equals(projectId)) {
            project = ProjectIdMap.INSTANCE.getProject(projectId);
            if (project == null) continue;
          }


          final VirtualFile baseFile = event.getFile();
          final String dataSourceId = DbSrcUtils.getDataSourceId(project, baseFile);
          // When the changed file cannot be tied to a data source, the whole project folder is
          // refreshed.
          if (dataSourceId == null || baseFile == null) {
            ContainerUtil.addIfNotNull(files, findAnyFileByPathUpward(getPath(project, null, null, false)));
          }
          else {
            final DbDataSourceLayout layout = DbSrcStorage.getInstance(project).getLayout(dataSourceId);
            final Pair<DbSrcPath, Boolean> pathInfo = layout.getObject(baseFile);
            // The file belongs to a data source but to no known object, so the data source folder
            // is refreshed.
            if (pathInfo == null) {
              ContainerUtil.addIfNotNull(files, findAnyFileByPathUpward(getPath(project, dataSourceId, null, false)));
            }
            else if (pathInfo.second != Boolean.TRUE || !(event instanceof VFileCreateEvent || event instanceof VFileContentChangeEvent)) {
              for (int i = 0; i < 2; i++) {
                ContainerUtil.addIfNotNull(files, findAnyFileByPathUpward(getPath(project, dataSourceId, pathInfo.first, i == 0)));
              }
            }
          }
        }

        // One recursive dirty mark for all collected files, then one debounced refresh.
        if (!files.isEmpty()) {
          VfsUtil.markDirty(true, false, VfsUtilCore.toVirtualFileArray(files));
          scheduleRefresh();
        }
      }
    });
  }

  @Nullable
  private String getProjectRoot(@NotNull String path) {
    for (ProjectRoot root : myProjectRoots) {
      if (FileUtil.isAncestor(root.root, path, false)) {
        return root.projectId;
      }
    }
    return null;
  }

  @NotNull
  public static String getPath(@Nullable Project project, @Nullable String dsId, @Nullable DbSrcPath srcPath, boolean src) {
    final StringBuilder builder = new StringBuilder();
    builder.append("/").append(DbSrcUtils.getProjectId(project));
    if (dsId != null) {
      builder.append("/").append(dsId);
      if (srcPath != null) {
        final int end = srcPath.size();
        for (int i = 0; i < end; i++) {
          builder.append("/")
            .append(escape(srcPath.kind(i)))
            .append("/")
            .append(escape(srcPath.name(i)));
        }
        if (src) {
          String d = srcPath.getDisambiguator();
          if (d != null) builder.append(".").append(escape(d));
          builder.append(".sql");
        }
      }
    }
    return builder.toString();
  }

  @Override
  @NotNull
  public String getProtocol() {
    return PROTOCOL;
  }

  @Override
  @Nullable
  public VirtualFile findFileByPath(@NotNull @NonNls String path) {
    return VfsImplUtil.findFileByPath(this, path);
  }

  @Nullable
  public VirtualFile findAnyFileByPathUpward(@NotNull @NonNls String path) {
    VirtualFile last = findFileByPath("/");
    if (last == null) return null;
    for (String item : splitPath(path)) {
      VirtualFile child = last.findChild(item);
      if (child == null) return last;
      last = child;
    }
    return last;
  }

  @NotNull
  public String extractPresentableUrl(@NotNull String path) {
    // Builds a readable form: "Application" or the project name, then the data source name
    // (falling back to its id), then each kind and name, all joined with the platform separator. A
    // file gains its disambiguator but no ".sql". Root and unknown-project paths yield null, so
    // the raw path is returned for them.
    StringBuilder res = processPath(path, new ItemProcessor<StringBuilder>() {
      @Override
      public StringBuilder processProject(@Nullable Project project) {
        return new StringBuilder(project == null ? "Application" : project.getName());
      }

      @Override
      public StringBuilder processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
        final LocalDataSource source = DbSrcUtils.findDataSource(project, dataSourceId);
        return processProject(project).append(File.separator).append(source == null ? dataSourceId : source.getName());
      }

      @Override
      public StringBuilder processFolder(@Nullable Project project, @NotNull String dataSourceId, @Nullable DbSrcPath path,
                                         @Nullable String group) {
        StringBuilder res = processPath(project, dataSourceId, path);
        if (group != null) {
          res.append(File.separator).append(group);
        }
        return res;
      }

      @Override
      public StringBuilder processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        StringBuilder res = processPath(project, dataSourceId, path);
        if (path.getDisambiguator() != null) {
          res.append(".").append(path.getDisambiguator());
        }
        return res;
      }

      public StringBuilder processPath(@Nullable Project project, @NotNull String dataSourceId, @Nullable DbSrcPath path) {
        StringBuilder res = processDataSource(project, dataSourceId);
        if (path != null) {
          for (int i = 0; i < path.size(); i++) {
            res.append(File.separator).append(path.kind(i)).append(File.separator).append(path.name(i));
          }
        }
        return res;
      }
    });
    return res == null || res.length() == 0 ? path : res.toString();
  }

  @Override
  public void refresh(boolean asynchronous) {
    // Refreshes the local storage directories together with this file system's own roots,
    // recursively, so base-file changes and dbSrc listings stay in step.
    List<VirtualFile> roots = ContainerUtil.newArrayList();
    for (ProjectRoot root : myProjectRoots) {
      ContainerUtil.addIfNotNull(roots, LocalFileSystem.getInstance().findFileByPath(root.root));
    }
    ContainerUtil.addAllNotNull(roots, ManagingFS.getInstance().getRoots(this));

    if (roots.size() > 0) {
      RefreshQueue.getInstance().refresh(asynchronous, true, null, roots);
    }
  }

  @Nullable
  public VirtualFile refreshAndFindFileByPath(@NotNull String path) {
    return VfsImplUtil.refreshAndFindFileByPath(this, path);
  }

  @Nullable
  public VirtualFile findFileByPathIfCached(@NotNull String path) {
    return VfsImplUtil.findFileByPathIfCached(this, path);
  }

  @NotNull
  @Override
  protected String extractRootPath(@NotNull String path) {
    // The only root is "/"; a path without a leading slash has an empty root.
    return path.startsWith("/") ? "/" : "";
  }

  @Nullable
  @Override
  protected String normalize(@NotNull String path) {
    // Relative paths are made absolute by prefixing "/".
    return path.startsWith("/") ? path : "/" + path;
  }

  @Override
  public int getRank() {
    return 1;
  }

  @NotNull
  @Override
  public VirtualFile copyFile(Object requestor, @NotNull VirtualFile file, @NotNull VirtualFile newParent, @NotNull String copyName)
    throws IOException {
    throw unsupported("copy", file);
  }

  @NotNull
  @Override
  public VirtualFile createChildDirectory(Object requestor, @NotNull VirtualFile parent, @NotNull String dir) throws IOException {
    throw unsupported("create directory", parent);
  }


  @NotNull
  @Override
  public VirtualFile createChildFile(Object requestor, @NotNull VirtualFile parent, @NotNull String file) throws IOException {
    throw unsupported("create file", parent);
  }

  @Override
  public void deleteFile(Object requestor, @NotNull VirtualFile file) throws IOException {
    throw unsupported("delete", file);
  }

  @Override
  public void moveFile(Object requestor, @NotNull VirtualFile file, @NotNull VirtualFile newParent) throws IOException {
    throw unsupported("move", file);
  }

  @Override
  public void renameFile(Object requestor, @NotNull VirtualFile file, @NotNull String newName) throws IOException {
    throw unsupported("rename", file);
  }

  /**
   * Returns the exception rather than throwing it, so callers can write "throw unsupported(...)"
   * and the compiler sees every path end.
   */
  @NotNull
  private static IOException unsupported(@NotNull String op, @NotNull VirtualFile file) {
    return new IOException(StringUtil.capitalize(op) + " is unsupported for DbSrcFS: " + file.getUrl());
  }

  @Nullable
  @Override
  public FileAttributes getAttributes(@NotNull VirtualFile file) {
    // Path levels with no override, such as an unknown project, fall back to the processor's null,
    // which means "does not exist".
    if (!DbSrcStorage.isEnabled()) return null;

    return processPath(file, new ItemProcessor<FileAttributes>() {
      @Override
      public FileAttributes processRoot() {
        return DEFAULT_FOLDER_ATTRIBUTES;
      }

      @Override
      public FileAttributes processProject(@Nullable Project project) {
        return DEFAULT_FOLDER_ATTRIBUTES;
      }

      @Override
      public FileAttributes processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
        DbSrcStorage storage = DbSrcStorage.getInstance(project);
        return storage.exists(dataSourceId) ? DEFAULT_FOLDER_ATTRIBUTES : null;
      }

      @Override
      public FileAttributes processFolder(@Nullable Project project, @NotNull String dataSourceId,
                                          @Nullable DbSrcPath path, @Nullable String group) {
        final DbSrcStorage storage = DbSrcStorage.getInstance(project);
        final DbDataSourceLayout layout = storage.getLayout(dataSourceId);
        // A group (kind) folder always reports as a directory; an object folder exists only while
        // its base item has children.
        if (group != null) {
          return DEFAULT_FOLDER_ATTRIBUTES;
        }
        DbSrcStorageLayout.Item item = layout.getPath(path, false);
        return item != null && item.hasChildren() ? DEFAULT_FOLDER_ATTRIBUTES : null;
      }

      @Override
      public FileAttributes processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        final DbSrcStorage storage = DbSrcStorage.getInstance(project);
        final DbDataSourceLayout layout = storage.getLayout(dataSourceId);
        // Prefers the staging item's source file and falls back to the base item. The real file's
        // attributes are copied, but the writable flag always follows storage writability.
        DbSrcStorageLayout.Item item = layout.getPath(path, true);
        VirtualFile baseFile = item == null ? null : item.getSrcFile();
        if (baseFile == null) {
          item = layout.getPath(path, false);
          baseFile = item == null ? null : item.getSrcFile();
        }
        if (baseFile == null) return null;
        // When the base file's system is not a NewVirtualFileSystem, attributes come from the file
        // itself and always report a regular file.
        NewVirtualFileSystem baseFs = ObjectUtils.tryCast(baseFile.getFileSystem(), NewVirtualFileSystem.class);
        if (baseFs != null) {
          FileAttributes attr = baseFs.getAttributes(baseFile);
          return attr == null ? null : new FileAttributes(attr.isDirectory(), attr.isSpecial(), attr.isSymLink(), attr.isHidden(),
                                                          attr.length, attr.lastModified, DbSrcStorage.isWritable());
        }
        else {
          return new FileAttributes(false, false, false, false,
                                    baseFile.getLength(), baseFile.getModificationStamp(), DbSrcStorage.isWritable());
        }
      }
    });
  }

  @Override
  public boolean exists(@NotNull VirtualFile file) {
    // Like the predicates below, this calls getAttributes again, so every check parses the path
    // anew.
    return getAttributes(file) != null;
  }

  @Override
  @NotNull
  public String[] list(@NotNull VirtualFile file) {
    if (!DbSrcStorage.isEnabled()) return ArrayUtil.EMPTY_STRING_ARRAY;

    return ArrayUtil.toStringArray(processPath(file, new ItemProcessor<Collection<String>>() {
      @Override
      public Collection<String> processRoot() {
        // Top-level children are the application id plus each open project's location hash;
        // ProjectIdMap maps these same hashes back to projects.
        List<String> res = ContainerUtil.newArrayList(APP_PROJECT_ID);
        for (Project p : ProjectManager.getInstance().getOpenProjects()) {
          res.add(p.getLocationHash());
        }
        return res;
      }

      @Override
      public Collection<String> processOutOfDate() {
        return Collections.emptyList();
      }

      @Override
      public Collection<String> processProject(@Nullable Project project) {
        final DbSrcStorage storage = DbSrcStorage.getInstance(project);
        return storage.getDataSources();
      }

      @Override
      public Collection<String> processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
        final DbDataSourceLayout layout = DbSrcStorage.getInstance(project).getLayout(dataSourceId);
        // A data source folder lists its top-level groups, escaped the same way getPath escapes
        // them.
        return JBIterable.from(layout.getExistingGroups(null)).transform(key -> escape(key)).toList();
      }

      @Override
      public Collection<String> processFolder(@Nullable Project project, @NotNull String dataSourceId,
                                              @Nullable DbSrcPath path, @Nullable String group) {
        final DbDataSourceLayout layout = DbSrcStorage.getInstance(project).getLayout(dataSourceId);
        // Inside a group, one object can produce two entries. It yields "name[.disambiguator].sql"
        // when it has a source file and a plain "name" folder when it has children, e.g. "t.sql"
        // and "t".
        if (group != null) {
          final List<String> res = ContainerUtil.newArrayList();
          for (DbSrcPath child : JBIterable.from(layout.getExistingChildren(path, group))) {
            DbSrcStorageLayout.Item item = layout.getPath(child, false);
            if (item == null) continue;
            if (item.getSrcFile() != null) {
              String d = child.getDisambiguator();
              res.add(escape(child.getName()) + (d == null ? "" : "." + escape(d)) + ".sql");
            }
            if (item.hasChildren()) {
              res.add(escape(child.getName()));
            }
          }
          return res;
        }
        return JBIterable.from(layout.getExistingGroups(path)).transform(key -> escape(key)).toList();
      }

      @Override
      public Collection<String> processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        // A source file has no children.
        return Collections.emptyList();
      }
    }));
  }

  @Override
  public boolean isDirectory(@NotNull VirtualFile file) {
    final FileAttributes attributes = getAttributes(file);
    return attributes != null && attributes.isDirectory();
  }

  @Override
  public boolean isWritable(@NotNull VirtualFile file) {
    final FileAttributes attributes = getAttributes(file);
    return attributes != null && attributes.isWritable();
  }

  @Override
  public boolean isSymLink(@NotNull VirtualFile file) {
    final FileAttributes attributes = getAttributes(file);
    return attributes != null && attributes.isSymLink();
  }

  @Override
  public long getTimeStamp(@NotNull VirtualFile file) {
    final FileAttributes attributes = getAttributes(file);
    return attributes != null ? attributes.lastModified : 0;
  }

  @Override
  public long getLength(@NotNull VirtualFile file) {
    final FileAttributes attributes = getAttributes(file);
    return attributes != null ? attributes.length : 0;
  }

  @Override
  public void setTimeStamp(@NotNull VirtualFile file, long timeStamp) throws IOException {
    throw unsupported("set timestamp", file);
  }

  @Override
  public void setWritable(@NotNull VirtualFile file, boolean writableFlag) throws IOException {
    throw unsupported("set writable", file);
  }

  @NotNull
  @Override
  public byte[] contentsToByteArray(@NotNull VirtualFile file) throws IOException {
    // Reads the staging copy when present, otherwise the base file, and returns an empty array
    // when neither exists. When the base file's system implements FileSystemInterface, the content
    // is read through that system.
    VirtualFile baseFile = getBaseFile(file, true);
    if (baseFile == null) baseFile = getBaseFile(file, false);
    if (baseFile == null) return ArrayUtil.EMPTY_BYTE_ARRAY;
    FileSystemInterface fs = ObjectUtils.tryCast(baseFile.getFileSystem(), FileSystemInterface.class);
    return fs == null ? baseFile.contentsToByteArray() : fs.contentsToByteArray(baseFile);
  }

  @NotNull
  @Override
  public InputStream getInputStream(@NotNull VirtualFile file) throws IOException {
    // The whole content is loaded into memory and wrapped.
    return new BufferExposingByteArrayInputStream(contentsToByteArray(file));
  }

  @NotNull
  @Override
  public OutputStream getOutputStream(@NotNull VirtualFile file, Object requestor, long modStamp, long stamp) throws IOException {
    // Three rules must hold in turn: storage is writable, the path parses as a file with at least
    // one layout item, and the base item has a source file. Each failure throws
    // UnsupportedOperationException.
    if (!DbSrcStorage.isWritable()) {
      throw new UnsupportedOperationException("Storage is not writable");
    }
    // A one-element array carries the metadata out of the anonymous processor alongside its
    // returned pair.
    final DbSrcStorageDsMetadata.MetaData[] metaData = {null};
    Couple<DbSrcStorageLayout.Item> items = processPath(file, new ItemProcessor<Couple<DbSrcStorageLayout.Item>>() {
      @Override
      public Couple<DbSrcStorageLayout.Item> processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        final DbSrcStorage instance = DbSrcStorage.getInstance(project);
        final DbDataSourceLayout layout = instance.getLayout(dataSourceId);
        final DbSrcStorageLayout.Item baseItem = layout.getPath(path, false);
        final DbSrcStorageLayout.Item stagingItem = layout.getPath(path, true);
        metaData[0] = layout.getMetaData(path);
        return baseItem == null && stagingItem == null ? null : Couple.of(baseItem, stagingItem);
      }
    });
    if (items == null) {
      throw new UnsupportedOperationException("No items in storage");
    }
    VirtualFile baseFile = items.first == null ? null : items.first.getSrcFile();
    if (baseFile == null) {
      throw new UnsupportedOperationException("File not in storage");
    }
    // With a staging file already present, bytes go straight into it; otherwise they go to a
    // temporary file that reaches the staging item only if the final content differs from the
    // base.
    VirtualFile stagingFile = getBaseFile(file, true);
    // The stored content hash, when known, lets close decide some cases without comparing bytes.
    Integer hash = metaData[0] == null ? null : metaData[0].contentHash;
    return stagingFile != null ? new StagingOutputStream(stagingFile, baseFile, hash) :
           new TmpOutputStream(items.second, baseFile, hash);
  }

  @Nullable
  public VirtualFile getBaseFile(@NotNull VirtualFile file, boolean staging) {
    // Resolves only file paths; for the root, projects, data sources and folders the result is
    // null.
    return processPath(file, new ItemProcessor<VirtualFile>() {
      @Override
      public VirtualFile processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        final DbSrcStorage instance = DbSrcStorage.getInstance(project);
        final DbDataSourceLayout layout = instance.getLayout(dataSourceId);
        DbSrcStorageLayout.Item item = layout.getPath(path, staging);
        return item == null ? null : item.getSrcFile();
      }
    });
  }


  public static <R> R processPath(@NotNull VirtualFile file, @NotNull ItemProcessor<R> processor) {
    return processPath(file.getPath(), processor);
  }


  /**
   * Empty segments are dropped, so "/a//b/" yields "a" and "b" and "/" yields nothing.
   */
  public static Iterable<String> splitPath(@NotNull String path) {
    return StringUtil.tokenize(path, String.valueOf('/'));
  }

  /**
   * Dispatch rule: no segments means root; the first segment is the project; two segments mean a
   * data source. After that, kinds and names alternate. An odd count past the data source ends on
   * a kind, giving a group folder: "/p/ds/schema" is group "schema" with an empty path. An even
   * count ends on a name: "/p/ds/schema/s" is object folder s, and "/p/ds/schema/s/table/t.sql" is
   * a file.
   */
  public static <R> R processPath(@NotNull String path, @NotNull ItemProcessor<R> processor) {
    final List<String> items = ContainerUtil.newArrayList(splitPath(path));
    if (items.isEmpty()) return processor.processRoot();

    final boolean app = items.get(0).equals(APP_PROJECT_ID);
    final Project project = app ? null : ProjectIdMap.INSTANCE.getProject(items.get(0));
    // A project id that no longer maps to exactly one open project is reported as out of date.
    if (project == null && !app) return processor.processOutOfDate();

    if (items.size() <= 1) return processor.processProject(project);
    if (items.size() <= 2) return processor.processDataSource(project, items.get(1));

    boolean group = (items.size() - 2) % 2 == 1;
    String last = items.get(items.size() - 1);
    if (!group) {
      if (last.endsWith(".sql")) {
        last = StringUtil.trimEnd(last, ".sql");
        items.set(items.size() - 1, last);
        String disambiguator = null;
        // Splits at the first dot of the trimmed name, before unescaping, so "t.a.b.sql" becomes
        // name "t" with disambiguator "a.b".
        int pt = last.indexOf('.');
        if (pt != -1) {
          disambiguator = last.substring(pt + 1);
          items.set(items.size() - 1, last.substring(0, pt));
        }
        return processor.processFile(project, items.get(1), buildObject(unescape(items.subList(2, items.size())),
                                                                        unescape(disambiguator)));
      }
      else {
        return processor.processFolder(project, items.get(1), buildObject(unescape(items.subList(2, items.size())), null), null);
      }
    }
    else {
      // The trailing kind becomes the group, and the object path is everything before it.
      return processor.processFolder(project, items.get(1), buildObject(unescape(items.subList(2, items.size() - 1)), null),
                                     unescape(last));
    }
  }

  @NotNull
  private static DbSrcPath buildObject(@NotNull final List<String> path, @Nullable String disambiguator) {
    assert path.size() % 2 == 0;
    int size = path.size() / 2;
    return new DbSrcPath(new AbstractList<String>() {
      @Override
      public String get(int index) {
        return path.get(index * 2 + 1);
      }

      @Override
      public int size() {
        return size;
      }
    }, new AbstractList<String>() {
      @Override
      public String get(int index) {
        return path.get(index * 2);
      }

      @Override
      public int size() {
        return size;
      }
    }, size, disambiguator);
  }

  /**
   * Buffers writes in a temporary file; the staging item is written only when the content turns
   * out to differ from the base.
   */
  private static class TmpOutputStream extends DelegateOutputStream {
    private final DbSrcStorageLayout.Item myStagingItem;
    private final Path myTempFile;


    private TmpOutputStream(@NotNull Path tempFile,
                            @NotNull DbSrcStorageLayout.Item stagingItem,
                            @NotNull VirtualFile baseFile,
                            Integer baseHash) throws IOException {
      super(Files.newOutputStream(tempFile), baseFile, baseHash);
      myTempFile = tempFile;
      myStagingItem = stagingItem;
    }

    public TmpOutputStream(@NotNull DbSrcStorageLayout.Item stagingItem, @NotNull VirtualFile baseFile, Integer baseHash) throws IOException {
      // The temp file is created in the default temporary directory.
      this(Files.createTempFile("storage", ".tmp"), stagingItem, baseFile, baseHash);
    }

    @NotNull
    @Override
    public InputStream getInputStream() throws IOException {
      return Files.newInputStream(myTempFile);
    }

    @Override
    public void closeEqualsToBase() throws IOException {
      // Content matches the base, so the temporary copy is discarded and no staging file is
      // created.
      Files.deleteIfExists(myTempFile);
    }

    @Override
    public void closeDiffersFromBase() throws IOException {
      // Copies the temp file into the staging item, and deletes the temp file even when the copy
      // fails.
      try {
        try (final InputStream is = getInputStream();
             final OutputStream os = myStagingItem.getOutputStream(getInstance(), null)) {
          StreamUtil.copyStreamContent(is, os);
        }
      }
      finally {
        Files.deleteIfExists(myTempFile);
      }
    }
  }

  /**
   * Writes directly into an existing staging file. If the result equals the base, the staging file
   * is deleted so the base shows through again.
   */
  private static class StagingOutputStream extends DelegateOutputStream {
    private final VirtualFile myStagingFile;

    private StagingOutputStream(@NotNull VirtualFile stagingFile, @NotNull VirtualFile baseFile, Integer baseHash) throws IOException {
      super(stagingFile.getOutputStream(DbSrcFileSystem.getInstance()), baseFile, baseHash);
      myStagingFile = stagingFile;
    }

    @NotNull
    @Override
    public InputStream getInputStream() throws IOException {
      return myStagingFile.getInputStream();
    }

    @Override
    public void closeEqualsToBase() throws IOException {
      myStagingFile.delete(getInstance());
    }

    @Override
    public void closeDiffersFromBase() throws IOException {
    }
  }

  /**
   * Forwards every byte to the delegate and feeds it to a running hash. On close it picks one of
   * the two subclass endings by comparing the written content with the base file.
   */
  private static abstract class DelegateOutputStream extends OutputStream {
    private final OutputStream myDelegate;
    private final DbSrcUtils.StringHashBuilder myHashBuilder = new DbSrcUtils.StringHashBuilder();
    private final VirtualFile myBaseFile;
    private final Integer myBaseHash;

    public DelegateOutputStream(@NotNull OutputStream delegate, @NotNull VirtualFile baseFile, Integer baseHash) {
      myBaseFile = baseFile;
      myBaseHash = baseHash;
      myDelegate = delegate;
    }

    @Override
    public void write(int b) throws IOException {
      myDelegate.write(b);
      myHashBuilder.consume(b);
    }

    @Override
    public void write(byte[] b) throws IOException {
      // Routed through the three-argument form so each byte is hashed exactly once.
      write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
      myDelegate.write(b, off, len);
      for (int i = off; i < off + len; i++) {
        myHashBuilder.consume(b[i]);
      }
    }

    @Override
    public void flush() throws IOException {
      myDelegate.flush();
    }

    @Override
    public void close() throws IOException {
      // The delegate is closed first so getInputStream reads the complete written content.
      myDelegate.close();
      // A known base hash that differs marks the content changed outright. Otherwise the two
      // streams are compared in 1 MiB chunks.
      boolean differs = myBaseHash != null && myBaseHash != myHashBuilder.get();
      if (!differs) {
        try (InputStream is1 = myBaseFile.getInputStream();
             InputStream is2 = getInputStream()) {
          byte[] buffer1 = new byte[1024 * 1024];
          byte[] buffer2 = new byte[1024 * 1024];
          int read1 = 0, read2;
          do {
            read1 = readMaximum(is1, buffer1);
            read2 = readMaximum(is2, buffer2);
            // Byte counts are compared before contents. readMaximum fills each buffer completely
            // except at the end, so chunks line up. The loop stops at the first difference or when
            // both streams report -1 together.
            differs = read1 != read2;
            for (int i = 0; i < read1 && !differs; i++) {
              differs = buffer1[i] != buffer2[i];
            }
          }
          while (!differs && read1 != -1);
        }
      }

      if (differs) {
        closeDiffersFromBase();
      }
      else {
        closeEqualsToBase();
      }
    }

    /**
     * Reads until the stream ends or the buffer is full. Returns -1 only when nothing was read, so
     * two empty streams compare as equal.
     */
    private static int readMaximum(InputStream is, byte[] buffer) throws IOException {
      int offs = 0;
      while (offs < buffer.length) {
        int read = is.read(buffer, offs, buffer.length - offs);
        if (read == -1) {
          return offs == 0 ? -1 : offs;
        }
        offs += read;
      }
      return offs;
    }

    @NotNull
    public abstract InputStream getInputStream() throws IOException;

    public abstract void closeEqualsToBase() throws IOException;

    public abstract void closeDiffersFromBase() throws IOException;
  }

  /**
   * Every callback returns null by default, so a subclass overrides only the levels it handles and
   * gets null for the rest.
   */
  public static abstract class ItemProcessor<R> {
    public R processRoot() {
      return null;
    }

    public R processOutOfDate() {
      return null;
    }

    public R processProject(@Nullable Project project) {
      return null;
    }

    public R processDataSource(@Nullable Project project, @NotNull String dataSourceId) {
      return null;
    }

    public R processFolder(@Nullable Project project, @NotNull String dataSourceId, @Nullable DbSrcPath path, @Nullable String group) {
      return null;
    }

    public R processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
      return null;
    }
  }

  private void scheduleRefresh() {
    // Each call cancels the pending request and schedules a new one 500 ms out, so a burst of
    // changes causes a single DbSrcUtils.refresh.
    myRefreshAlarm.cancelAllRequests();
    myRefreshAlarm.addRequest(() -> DbSrcUtils.refresh(), 500, ModalityState.defaultModalityState());
  }

  /**
   * Keeps projects and their location hashes in both directions. It is filled from the already
   * open projects at construction and kept current by open events and project disposal.
   */
  private static class ProjectIdMap {
    public static final ProjectIdMap INSTANCE = new ProjectIdMap();

    private final BidirectionalMap<Project, String> myProject2Id = new BidirectionalMap<Project, String>();

    public ProjectIdMap() {
      final Application application = ApplicationManager.getApplication();
      application.getMessageBus().connect(application).subscribe(ProjectManager.TOPIC, new ProjectManagerAdapter() {
        @Override
        public void projectOpened(Project project) {
          onProjectOpened(project);
        }
      });
      initProjectMap();
    }

    @Nullable
    public Project getProject(String projectId) {
      final List<Project> list = myProject2Id.getKeysByValue(projectId);
      // Returns null when more than one project shares the id, as well as when none does.
      return list == null || list.size() > 1 ? null : list.get(0);
    }

    public void onProjectClosed(Project project) {
      myProject2Id.remove(project);
    }

    public void onProjectOpened(final Project project) {
      // The entry is removed when the project is disposed.
      Disposer.register(project, new Disposable() {
        @Override
        public void dispose() {
          onProjectClosed(project);
        }
      });
      final String projectId = project.getLocationHash();
      myProject2Id.put(project, projectId);
      List<Project> projects = myProject2Id.getKeysByValue(projectId);
      // A duplicate hash is logged as an error; getProject then returns null for it, so the paths
      // under that id read as out of date.
      if (projects != null && projects.size() > 1) {
        LOG.error("project " + projectId + " already registered: " + projects);
      }
    }

    private void initProjectMap() {
      for (Project project : ProjectManager.getInstance().getOpenProjects()) {
        // Skips projects that are listed but no longer open.
        if (project.isOpen()) onProjectOpened(project);
      }
    }

  }

  /**
   * Added or removed data sources mark the owning project's folder, non-recursively, so its
   * listing is rebuilt. Changes to an existing data source are ignored.
   */
  private class MyDataSourceUpdater implements DataSourceListener {
    private final Project myProject;

    public MyDataSourceUpdater(@Nullable Project project) {
      myProject = project;
    }

    @Override
    public void dataSourceAdded(@NotNull LocalDataSource dataSource) {
      markDirty();
    }

    @Override
    public void dataSourceRemoved(@NotNull LocalDataSource dataSource) {
      markDirty();
    }

    @Override
    public void dataSourceChanged(@Nullable LocalDataSource dataSource) {

    }

    public void markDirty() {
      VfsUtil.markDirty(false, false, findFileByPath(DbSrcFileSystem.getPath(myProject, null, null, false)));
      scheduleRefresh();
    }
  }

  /**
   * Null-safe wrappers; a null disambiguator stays null through both directions.
   */
  private static String escape(String s) {
    if (s == null) return null;
    return DatabaseElementVirtualFileImpl.escape(s);
  }

  private static String unescape(String s) {
    if (s == null) return null;
    return DatabaseElementVirtualFileImpl.unescape(s);
  }

  /**
   * Rewrites the list in place. In processPath the list is a subList view, so the unescaped values
   * also land in the backing items list.
   */
  private static List<String> unescape(List<String> list) {
    for (int i = 0; i < list.size(); i++) {
      list.set(i, unescape(list.get(i)));
    }
    return list;
  }
}
