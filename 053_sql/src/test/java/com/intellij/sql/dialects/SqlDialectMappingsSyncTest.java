/*
 * Checks SQL dialect mappings kept in the workspace model. A file takes the dialect of itself or
 * its nearest mapped directory. The null-key mapping applies only to project content, and files
 * outside fall back to GENERIC. registered fetches an extension instance from part "053_sql", and
 * file writes a real file on disk and finds it through LocalFileSystem. The tests cover lookup,
 * restoring the entities at startup, and the SqlLanguageUtils accessors.
 */
package com.intellij.sql.dialects;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.startup.ProjectActivity;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.backend.workspace.WorkspaceModel;
import com.intellij.psi.PsiManager;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.psi.SqlLanguage;
import com.intellij.sql.psi.SqlLanguageUtils;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.workspaceModel.core.fileIndex.WorkspaceFileIndexContributor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** The dialect mappings are kept as workspace entities, whose file sets give a file the dialect of it or its nearest mapped directory. */
public class SqlDialectMappingsSyncTest {
  /**
   * Returns the instance of the first registration of the given kind, and throws AssertionError
   * when there is none.
   */
  static Object registered(String kind) {
    for (Registration r : PluginDescriptors.part("053_sql")) {
      if (r.kind.equals(kind)) return r.instance();
    }
    throw new AssertionError("no " + kind);
  }

  static VirtualFile file(Path path) throws IOException {
    // Parent directories are created first so nested paths such as sub/deep exist before the
    // write.
    Files.createDirectories(path.getParent());
    return LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(path, "select 1;").toFile());
  }

  @Test
  public void filesTakeTheDialectOfTheirNearestMapping(@TempDir Path dir, @TempDir Path outside) throws IOException {
    assertInstanceOf(WorkspaceFileIndexContributor.class, registered("com.intellij.workspaceModel.fileIndexContributor"));
    // The project is rooted at dir, and outside is a separate temp directory, so c.sql is not
    // project content.
    HostProject project = new HostProject("j1", dir.toString());
    VirtualFile inSub = file(dir.resolve("sub/deep/a.sql"));
    VirtualFile other = file(dir.resolve("b.sql"));
    VirtualFile elsewhere = file(outside.resolve("c.sql"));
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    // Going up two parents from sub/deep/a.sql reaches sub, so the mapping sits on an ancestor
    // rather than on the direct parent.
    mappings.setMapping(inSub.getParent().getParent(), SqlDialects.MYSQL);
    // A null key sets the project-wide dialect.
    mappings.setMapping(null, SqlDialects.POSTGRES);

    // The nearer MySQL mapping on sub wins over the project's POSTGRES.
    assertSame(SqlDialects.MYSQL, SqlDialectMappingUtilsKt.getDialectMapping(project, inSub));
    assertSame(SqlDialects.MYSQL, PsiManager.getInstance(project).findFile(inSub).getLanguage());
    // the project's own dialect holds for its content only
    assertSame(SqlDialects.POSTGRES, SqlDialectMappingUtilsKt.getDialectMapping(project, other));
    // A file outside the project root gets GENERIC, not the project dialect.
    assertSame(SqlDialects.GENERIC, SqlDialectMappingUtilsKt.getDialectMapping(project, elsewhere));
    // b.sql has only the project default, so nothing is configured for it directly.
    assertNull(SqlDialectMappingUtilsKt.getDirectlyConfiguredDialectMapping(project, other));

    // Mapping sub to null removes it, and a.sql falls back to the project's POSTGRES.
    mappings.setMapping(inSub.getParent().getParent(), null);
    assertSame(SqlDialects.POSTGRES, SqlDialectMappingUtilsKt.getDialectMapping(project, inSub));
  }

  /** At project open the stored mappings are written into a workspace model that lacks them. */
  @Test
  public void theStartupActivityRestoresTheEntities(@TempDir Path dir) throws IOException {
    HostProject project = new HostProject("j1", dir.toString());
    VirtualFile file = file(dir.resolve("a.sql"));
    SqlDialectMappings.getInstance(project).setMapping(file, SqlDialects.ORACLE);
    // The entity is removed straight from workspace storage while SqlDialectMappings keeps its own
    // stored mapping, so the lookup below shows GENERIC.
    WorkspaceModel.getInstance(project).updateProjectModel("clear", storage -> {
      SqlDialectMappingUtilsKt.updateDialectMapping(storage, file, null, WorkspaceModel.getInstance(project).getVirtualFileUrlManager());
      return kotlin.Unit.INSTANCE;
    });
    assertSame(SqlDialects.GENERIC, SqlDialectMappingUtilsKt.getDialectMapping(project, file));

    ProjectActivity activity = (ProjectActivity)registered("com.intellij.postStartupActivity");
    // The continuation stub uses an empty context and ignores its result. The next assertion
    // therefore relies on the activity doing its work before execute returns.
    activity.execute(project, new Continuation<>() {
      @Override
      public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
      }

      @Override
      public void resumeWith(Object result) {
      }
    });
    // The stored ORACLE mapping is back in the workspace model.
    assertSame(SqlDialects.ORACLE, SqlDialectMappingUtilsKt.getDialectMapping(project, file));
  }

  /** SqlLanguageUtils: a file's dialect as configured for it or its directory, else the project's, and a light copy's as its original's. */
  @Test
  public void languageUtilsReadTheMappings(@TempDir Path dir) throws IOException {
    HostProject project = new HostProject("j1", dir.toString());
    VirtualFile file = file(dir.resolve("sub/a.sql"));
    SqlDialectMappings.getInstance(project).setMapping(file.getParent(), SqlDialects.MYSQL);
    LightVirtualFile copy = new LightVirtualFile("a.sql", "select 1;");
    copy.setLanguage(SqlLanguage.INSTANCE);
    // The light copy points at the real file as its original.
    copy.setOriginalFile(file);

    assertSame(SqlDialects.MYSQL, SqlLanguageUtils.getSqlLanguage(file, project));
    // The copy has no mapping of its own and resolves through its original to the directory's
    // MySQL.
    assertSame(SqlDialects.MYSQL, SqlLanguageUtils.getSqlLanguage(copy, project));
    assertSame(SqlDialects.MYSQL, SqlLanguageUtils.getSqlLanguageDialect(file, project));
    VirtualFile other = file(dir.resolve("b.sql"));
    // b.sql has no mapping and no project default yet, so it is GENERIC.
    assertSame(SqlDialects.GENERIC, SqlLanguageUtils.getSqlLanguage(other, project));
    SqlDialectMappings.getInstance(project).setMapping(null, SqlDialects.ORACLE);
    // After the project default is set, a.sql keeps its directory's MySQL, while b.sql takes
    // ORACLE.
    assertSame(SqlDialects.MYSQL, SqlLanguageUtils.getConfiguredSqlLanguageDialect(file, project));
    assertSame(SqlDialects.ORACLE, SqlLanguageUtils.getSqlLanguage(other, project));
  }
}
