package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One data source's folder in the storage: the server's copies of object sources under "base", the locally edited ones
 * under "staging", each as kind/name/kind/name[.disambiguator].sql, the names escaped as in the dbSrc file system.
 */
public class DbDataSourceLayout extends DbSrcStorageLayout {
  static final String BASE = "base";
  static final String STAGING = "staging";
  private static final String SQL = ".sql";
  private final File myRoot;

  public DbDataSourceLayout(@NotNull File root) {
    myRoot = root;
  }

  @Nullable
  @Override
  public Item getPath(@Nullable DbSrcPath path, boolean staging) {
    if (path == null || path.size() == 0) return null;
    File parent = getFolder(path, staging).getParentFile();
    String name = escape(path.getName());
    String d = path.getDisambiguator();
    return new Item(new File(parent, name + (d == null ? "" : "." + escape(d)) + SQL), new File(parent, name));
  }

  /** The object a file of this folder holds (a source file, or the folder of an object's children), and whether it is staged. */
  @Nullable
  public Pair<DbSrcPath, Boolean> getObject(@NotNull VirtualFile file) {
    String rel = com.intellij.openapi.util.io.FileUtil.getRelativePath(myRoot.getPath().replace(File.separatorChar, '/'), file.getPath(), '/');
    if (rel == null) return null;
    List<String> items = new ArrayList<>(Arrays.asList(rel.split("/")));
    if (items.size() < 3 || items.size() % 2 == 0 || !(items.get(0).equals(BASE) || items.get(0).equals(STAGING))) return null;
    boolean staging = items.remove(0).equals(STAGING);
    String last = items.get(items.size() - 1);
    String d = null;
    if (last.endsWith(SQL)) {
      last = last.substring(0, last.length() - SQL.length());
      int pt = last.indexOf('.');
      if (pt != -1) {
        d = unescape(last.substring(pt + 1));
        last = last.substring(0, pt);
      }
      items.set(items.size() - 1, last);
    }
    DbSrcPath path = null;
    for (int i = 0; i < items.size(); i += 2) {
      path = DbSrcPath.child(path, unescape(items.get(i)), unescape(items.get(i + 1)), i + 2 == items.size() ? d : null);
    }
    return Pair.create(path, staging);
  }

  /** The kinds of the stored children of an object (of the data source where path is null). */
  @NotNull
  public List<String> getExistingGroups(@Nullable DbSrcPath path) {
    List<String> result = new ArrayList<>();
    for (File f : list(getFolder(path, false))) {
      if (f.isDirectory()) result.add(unescape(f.getName()));
    }
    return result;
  }

  /** The stored children of one kind: one for each source file, and one for a folder of children without a source file. */
  @NotNull
  public List<DbSrcPath> getExistingChildren(@Nullable DbSrcPath path, @NotNull String group) {
    Set<DbSrcPath> result = new LinkedHashSet<>();
    Set<String> withSource = new LinkedHashSet<>();
    File[] files = list(new File(getFolder(path, false), escape(group)));
    for (File f : files) {
      String name = f.getName();
      if (f.isDirectory() || !name.endsWith(SQL)) continue;
      name = name.substring(0, name.length() - SQL.length());
      int pt = name.indexOf('.');
      String objectName = pt == -1 ? name : name.substring(0, pt);
      withSource.add(objectName);
      result.add(DbSrcPath.child(path, group, unescape(objectName), pt == -1 ? null : unescape(name.substring(pt + 1))));
    }
    for (File f : files) {
      if (f.isDirectory() && !withSource.contains(f.getName())) result.add(DbSrcPath.child(path, group, unescape(f.getName()), null));
    }
    return new ArrayList<>(result);
  }

  /** The metadata of the server's copy of an object's source; null while there is none. */
  @Nullable
  public DbSrcStorageDsMetadata.MetaData getMetaData(@NotNull DbSrcPath path) {
    Item item = getPath(path, false);
    VirtualFile base = item == null ? null : item.getSrcFile();
    return base == null ? null : DbSrcStorageDsMetadata.of(base);
  }

  /** The folder of an object's children. */
  @NotNull
  private File getFolder(@Nullable DbSrcPath path, boolean staging) {
    File folder = new File(myRoot, staging ? STAGING : BASE);
    for (int i = 0; path != null && i < path.size(); i++) {
      folder = new File(new File(folder, escape(path.kind(i))), escape(path.name(i)));
    }
    return folder;
  }

  @NotNull
  private static File[] list(@NotNull File folder) {
    File[] files = folder.listFiles();
    if (files == null) return new File[0];
    Arrays.sort(files);
    return files;
  }

  private static String escape(String s) {
    return DatabaseElementVirtualFileImpl.escape(s);
  }

  private static String unescape(String s) {
    return DatabaseElementVirtualFileImpl.unescape(s);
  }
}
