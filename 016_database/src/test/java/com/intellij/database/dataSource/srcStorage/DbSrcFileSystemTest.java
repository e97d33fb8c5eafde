/*
 * Checks the dbSrc virtual file system over a source storage laid out in a JUnit temp directory.
 * Before each test the system path is redirected there, a global data source fs-ds named Local is
 * registered, and three sources are written under dbSrc/app/fs-ds/base; after each test the data
 * source is removed and the property restored. The tests cover listing, lookups, presentable URLs,
 * path parsing into data source id, kind, name and disambiguator, and writes that keep a staged
 * copy under staging only while the text differs from the base copy, including for a file over a
 * megabyte.
 */
package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** The dbSrc file system shows the local source storage as /project/data source/kind/name[.n].sql. */
class DbSrcFileSystemTest {
  @TempDir
  Path system;
  private String mySavedPath;
  private LocalDataSource myDataSource;
  private Path myBase;

  /** A global data source whose storage holds a table (with a trigger under it) and an overloaded routine. */
  @BeforeEach
  void storage() throws IOException {
    mySavedPath = System.getProperty("idea.system.path");
    System.setProperty("idea.system.path", system.toString());
    myDataSource = new LocalDataSource();
    myDataSource.setUniqueId("fs-ds");
    myDataSource.setName("Local");
    myDataSource.setGlobal(true);
    DataSourceStorage.getStorage().addDataSource(myDataSource);
    // Server copies live under base, but file system paths leave that segment out, so
    // /app/fs-ds/table/t.sql reads base/table/t.sql.
    myBase = system.resolve("dbSrc/app/fs-ds/base");
    write(myBase.resolve("table/t.sql"), "create table t(a int);");
    write(myBase.resolve("table/t/trigger/tr.sql"), "create trigger tr;");
    // The .2 before .sql is the overload's disambiguator, which the path parsing below keeps apart
    // from the name f.
    write(myBase.resolve("routine/f.2.sql"), "create function f(a int);");
  }

  @AfterEach
  void restore() {
    DataSourceStorage.getStorage().removeDataSource(myDataSource);
    if (mySavedPath == null) System.clearProperty("idea.system.path");
    else System.setProperty("idea.system.path", mySavedPath);
  }

  @Test
  void mirrorsTheStorage() throws IOException {
    DbSrcFileSystem fs = (DbSrcFileSystem)VirtualFileManager.getInstance().getFileSystem("dbSrc");
    // Only contains is checked, because the root may also list entries for other data sources.
    assertTrue(names(fs.findFileByPath("/")).contains("app"));
    assertEquals(List.of("routine", "table"), names(fs.findFileByPath("/app/fs-ds")));
    // A table's own source t.sql and its directory t of child objects are both listed, with the
    // source first.
    assertEquals(List.of("t.sql", "t"), names(fs.findFileByPath("/app/fs-ds/table")));
    assertEquals(List.of("tr.sql"), names(fs.findFileByPath("/app/fs-ds/table/t/trigger")));
    VirtualFile routine = fs.findFileByPath("/app/fs-ds/routine/f.2.sql");
    assertEquals("create function f(a int);", new String(routine.contentsToByteArray(), StandardCharsets.UTF_8));
    // Names that match nothing in the storage give null rather than an exception.
    assertNull(fs.findFileByPath("/app/fs-ds/routine/g.sql"));
    assertNull(fs.findFileByPath("/app/other"));
    // The presentable form swaps app for Application and the id for the data source's name, drops
    // .sql, and uses the platform's file separator.
    assertEquals("Application/Local/table/t/trigger/tr".replace("/", java.io.File.separator),
                 fs.extractPresentableUrl("/app/fs-ds/table/t/trigger/tr.sql"));
    // an overload's disambiguator stays apart from its name: f.2 is not a routine named f2
    assertEquals("Application/Local/routine/f.2".replace("/", java.io.File.separator), fs.extractPresentableUrl("/app/fs-ds/routine/f.2.sql"));

    String[] parsed = new String[3];
    // processPath splits the path and calls back with its pieces; only processFile is overridden,
    // and the array carries the results out of the anonymous class.
    DbSrcFileSystem.processPath("/app/fs-ds/routine/f.2.sql", new DbSrcFileSystem.ItemProcessor<Void>() {
      @Override
      public Void processFile(Project project, String dataSourceId, DbSrcPath path) {
        parsed[0] = dataSourceId;
        // kind(0) is the first kind on the path, here routine, and getName gives f without the
        // disambiguator.
        parsed[1] = path.kind(0) + " " + path.getName();
        parsed[2] = path.getDisambiguator();
        return null;
      }
    });
    assertArrayEquals(new String[]{"fs-ds", "routine f", "2"}, parsed);
  }

  /** An edit is kept as a staged copy beside the server's; writing the server's text back drops the staged copy. */
  @Test
  void stagesOnlyChangedText() throws IOException {
    DbSrcFileSystem fs = DbSrcFileSystem.getInstance();
    VirtualFile t = fs.findFileByPath("/app/fs-ds/table/t.sql");
    Path staged = system.resolve("dbSrc/app/fs-ds/staging/table/t.sql");
    // Writing the base text unchanged creates no staged copy.
    t.setBinaryContent("create table t(a int);".getBytes(StandardCharsets.UTF_8));
    assertFalse(Files.exists(staged));

    // A differing text is written to staging, and the file then reads the staged text while the
    // base copy keeps the server's text.
    t.setBinaryContent("create table t(b int);".getBytes(StandardCharsets.UTF_8));
    assertEquals("create table t(b int);", Files.readString(staged));
    assertEquals("create table t(b int);", new String(t.contentsToByteArray(), StandardCharsets.UTF_8));
    assertEquals("create table t(a int);", Files.readString(myBase.resolve("table/t.sql")));

    // Writing the base text back deletes the staged copy.
    t.setBinaryContent("create table t(a int);".getBytes(StandardCharsets.UTF_8));
    assertFalse(Files.exists(staged));
    // Creating a child file is refused with an IOException whose message carries the parent's
    // dbSrc URL.
    IOException e = assertThrows(IOException.class, () -> fs.createChildFile(null, t.getParent(), "u.sql"));
    assertEquals("Create file is unsupported for DbSrcFS: dbSrc:///app/fs-ds/table", e.getMessage());
  }

  @Test
  void aSourceOfAMegabyteOrMoreIsComparedToTheServersToo() throws IOException {
    // The text is 1,048,576 x's behind a comment marker, plus a create line, so it is just over
    // one mebibyte.
    String big = "-- " + "x".repeat(1024 * 1024) + "\ncreate table big(a int);";
    write(myBase.resolve("table/big.sql"), big);
    VirtualFile file = DbSrcFileSystem.getInstance().findFileByPath("/app/fs-ds/table/big.sql");
    // The write runs under a preemptive 20-second limit and is aborted if it takes longer.
    assertTimeoutPreemptively(Duration.ofSeconds(20), () -> file.setBinaryContent(big.getBytes(StandardCharsets.UTF_8)));
    // Writing identical text leaves no staged copy even at this size, so the comparison with the
    // server copy is still made.
    assertFalse(Files.exists(system.resolve("dbSrc/app/fs-ds/staging/table/big.sql")));
  }

  private static List<String> names(VirtualFile dir) {
    // Names come out in getChildren order, which the list assertions depend on.
    return Arrays.stream(dir.getChildren()).map(VirtualFile::getName).toList();
  }

  /**
   * Package-private because the tracker test also uses it; it creates the missing parent
   * directories first.
   */
  static void write(Path file, String text) throws IOException {
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
  }
}
