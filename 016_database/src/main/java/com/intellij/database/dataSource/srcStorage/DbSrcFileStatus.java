package com.intellij.database.dataSource.srcStorage;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The status of a dbSrc file against the server's copy of its source: modified where a staged copy stands beside the
 * server's, added where only a staged one exists, none otherwise.
 */
public final class DbSrcFileStatus {
  private static final DbSrcFileStatus INSTANCE = new DbSrcFileStatus();
  private static final StatusEntry NONE = new StatusEntry(null, null);

  @NotNull
  public static DbSrcFileStatus getInstance() {
    return INSTANCE;
  }

  @NotNull
  public StatusEntry getStatus(@NotNull VirtualFile file) {
    if (!(file.getFileSystem() instanceof DbSrcFileSystem)) return NONE;
    StatusEntry entry = DbSrcFileSystem.processPath(file, new DbSrcFileSystem.ItemProcessor<StatusEntry>() {
      @Override
      public StatusEntry processFile(@Nullable Project project, @NotNull String dataSourceId, @NotNull DbSrcPath path) {
        DbDataSourceLayout layout = DbSrcStorage.getInstance(project).getLayout(dataSourceId);
        DbSrcStorageLayout.Item staging = layout.getPath(path, true);
        if (staging == null || staging.getSrcFile() == null) return NONE;
        DbSrcStorageLayout.Item baseItem = layout.getPath(path, false);
        VirtualFile base = baseItem == null ? null : baseItem.getSrcFile();
        return base == null ? new StatusEntry(FileStatus.ADDED, null) : new StatusEntry(FileStatus.MODIFIED, base.getUrl());
      }
    });
    return entry == null ? NONE : entry;
  }

  public static final class StatusEntry {
    private final FileStatus myStatus;
    private final String myBaseFileUrl;

    StatusEntry(@Nullable FileStatus status, @Nullable String baseFileUrl) {
      myStatus = status;
      myBaseFileUrl = baseFileUrl;
    }

    @Nullable
    public FileStatus getStatus() {
      return myStatus;
    }

    /** The URL of the server's copy, where there is one. */
    @Nullable
    public String getBaseFileUrl() {
      return myBaseFileUrl;
    }
  }
}
