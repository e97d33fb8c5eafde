/*
 * Takes the first registration of part "056_sql", checks that it is a file property pusher keyed
 * by the SQL dialect key with a generic default, and writes dialects through it to a temporary
 * folder and to files in it. Each written value is read back from the raw "sql_dialect" attribute.
 * The folder and the .sql file store dialect names, and a later write replaces the earlier one.
 * The .txt file, which the pusher does not accept, stores nothing.
 */
package com.intellij.sql.psi;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.FileAttribute;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.sybase.SybaseDialect;
import com.intellij.sql.dialects.tsql.TsqlDialect;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** The registered pusher keeps the dialect of SQL files and folders in the "sql_dialect" attribute, once per change. */
class SqlDialectPusherTest {
  @Test
  void persistsDialectOfSqlFilesAndFolders(@TempDir Path dir) throws IOException {
    // The test depends on the pusher being the first registration of the part.
    Registration registration = PluginDescriptors.part("056_sql").get(0);
    assertEquals("com.intellij.filePropertyPusher", registration.kind);
    SqlDialectPusher pusher = (SqlDialectPusher)registration.instance();
    assertSame(SqlDialectMappings.SQL_DIALECT_KEY, pusher.getFileDataKey());
    assertSame(SqlDialects.GENERIC, pusher.getDefaultValue());

    VirtualFile folder = LocalFileSystem.getInstance().findFileByIoFile(dir.toFile());
    VirtualFile sql = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("a.sql"), "select 1").toFile());
    VirtualFile text = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("b.txt"), "x").toFile());
    assertTrue(pusher.acceptsFile(sql));
    assertFalse(pusher.acceptsFile(text));

    pusher.persistAttribute(folder, TsqlDialect.INSTANCE);
    pusher.persistAttribute(sql, SybaseDialect.INSTANCE);
    pusher.persistAttribute(text, SybaseDialect.INSTANCE);
    assertEquals("TSQL", stored(folder));
    assertEquals("Sybase", stored(sql));
    assertNull(stored(text));
    // A second write to the folder replaces "TSQL" with "Sybase".
    pusher.persistAttribute(folder, SybaseDialect.INSTANCE);
    assertEquals("Sybase", stored(folder));
  }

  private static String stored(VirtualFile file) throws IOException {
    // Opens the attribute by name "sql_dialect" and version 1 and reads the stored string back. A
    // null stream means nothing was stored for the file.
    try (DataInputStream in = new FileAttribute("sql_dialect", 1, false).readAttribute(file)) {
      return in == null ? null : in.readUTF();
    }
  }
}
