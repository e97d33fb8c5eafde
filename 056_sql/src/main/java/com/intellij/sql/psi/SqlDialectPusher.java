/*
 * Supplies the SQL dialect as a file property for SQL files. The default comes from the global
 * dialect mappings, and a file's own value comes from the project's dialect mappings; no
 * module-level value is given. persistAttribute writes the dialect id into a persistent
 * virtual-file attribute for directories and SQL files. When the stored id changes, it asks the
 * file-based index to reindex the affected SQL files.
 */
package com.intellij.sql.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.impl.FilePropertyPusher;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.FileAttribute;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.messages.MessageBus;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectPusher implements FilePropertyPusher<SqlLanguageDialect> {
  public void initExtra(@NotNull Project project, @NotNull MessageBus bus, @NotNull FilePropertyPusher.Engine languageLevelUpdater) {
  }

  @NotNull
  public Key<SqlLanguageDialect> getFileDataKey() {
    return SqlDialectMappings.SQL_DIALECT_KEY;
  }

  public boolean pushDirectoriesOnly() {
    return false;
  }

  @Override
  @NotNull
  public SqlLanguageDialect getDefaultValue() {
    return SqlDialectMappings.getDefaultSqlDialect();
  }

  @Override
  public SqlLanguageDialect getImmediateValue(@NotNull Project project, @Nullable VirtualFile file) {
    return SqlDialectMappings.getInstance(project).getImmediateMapping(file);
  }

  @Override
  public SqlLanguageDialect getImmediateValue(@NotNull Module module) {
    // Returning null means no module supplies its own dialect.
    return null;
  }

  public boolean acceptsFile(@NotNull VirtualFile file) {
    // Only files whose type is exactly the SQL file type are accepted; the directory branch in
    // persistAttribute reuses this filter for its children.
    return SqlFileType.INSTANCE.equals(file.getFileType());
  }

  @Override
  public void persistAttribute(@NotNull VirtualFile fileOrDir, @NotNull SqlLanguageDialect dialect) throws IOException {
    // Plain non-SQL files are skipped silently: nothing is stored and no reindex is requested.
    if (fileOrDir.isDirectory() || SqlFileType.INSTANCE.equals(fileOrDir.getFileType())) {
      DataInputStream iStream = PERSISTENCE.readAttribute(fileOrDir);
      String id = dialect.getID();
      // nothing to do if the stored dialect is already the same
      if (iStream != null) {
        try {
          // Comparing.equal tolerates nulls, and a matching stored id returns early, so an
          // unchanged dialect causes neither a write nor a reindex.
          if (Comparing.equal(iStream.readUTF(), id)) {
            return;
          }
        } finally {
          // The read stream is closed in finally so it is released even when readUTF throws.
          iStream.close();
        }
      }
      DataOutputStream oStream = PERSISTENCE.writeAttribute(fileOrDir);
      oStream.writeUTF(id);
      oStream.close();
      // For a directory, only its direct non-directory SQL children are reindexed; nested
      // subdirectories are not walked here.
      if (fileOrDir.isDirectory()) {
        for (VirtualFile child : fileOrDir.getChildren()) {
          if (!child.isDirectory() && this.acceptsFile(child)) {
            FileBasedIndex.getInstance().requestReindex(child);
          }
        }
      } else {
        FileBasedIndex.getInstance().requestReindex(fileOrDir);
      }
    }
  }

  public void afterRootsChanged(@NotNull Project project) {
  }

  private static final FileAttribute PERSISTENCE = new FileAttribute("sql_dialect", 1, false);
}
