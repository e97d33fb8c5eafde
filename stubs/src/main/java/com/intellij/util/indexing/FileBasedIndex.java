// Stand-in for the host's file-based index: on each query runs the registered index extension (com.intellij.fileBasedIndex) over the files under the project's base path (the given file alone where a query names one); nothing is stored.
package com.intellij.util.indexing;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.Processor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileBasedIndex {
  private static final FileBasedIndex ourInstance = new FileBasedIndex();

  public static FileBasedIndex getInstance() {
    return ourInstance;
  }

  /** The file's number in the persistent file system. */
  public static int getFileId(VirtualFile file) {
    return com.intellij.openapi.vfs.newvfs.persistent.PersistentFS.getInstance().getFileId(file);
  }

  public interface InputFilter {
    boolean acceptInput(VirtualFile file);
  }

  /** An input filter that also names the file types it accepts. */
  public interface FileTypeSpecificInputFilter extends InputFilter {
    void registerFileTypesUsedForIndexing(com.intellij.util.Consumer<com.intellij.openapi.fileTypes.FileType> fileTypeSink);
  }

  public <K> boolean processAllKeys(ID<K, ?> indexId, Processor<K> processor, Project project) {
    Set<K> keys = new LinkedHashSet<>();
    for (Map<K, ?> map : index(indexId, project).values()) keys.addAll(map.keySet());
    for (K key : keys) {
      if (!processor.process(key)) return false;
    }
    return true;
  }

  public <K> Collection<VirtualFile> getContainingFiles(ID<K, ?> indexId, K dataKey, GlobalSearchScope filter) {
    List<VirtualFile> result = new ArrayList<>();
    for (Map.Entry<VirtualFile, ? extends Map<K, ?>> e : index(indexId, filter.getProject()).entrySet()) {
      if (e.getValue().containsKey(dataKey) && filter.contains(e.getKey())) result.add(e.getKey());
    }
    return result;
  }

  private static <K, V> Map<VirtualFile, Map<K, V>> index(ID<K, ?> id, Project project) {
    return index(id, project, null);
  }

  /** file -> (key -> value) for every file under the project's base path (only the given file where one is given) that the extension accepts. */
  @SuppressWarnings("unchecked")
  private static <K, V> Map<VirtualFile, Map<K, V>> index(ID<K, ?> id, Project project, VirtualFile only) {
    Map<VirtualFile, Map<K, V>> result = new LinkedHashMap<>();
    FileBasedIndexExtension<K, V> extension = null;
    for (Registration r : PluginDescriptors.of("com.intellij.fileBasedIndex")) {
      Object o = r.instance();
      if (o instanceof FileBasedIndexExtension && ((FileBasedIndexExtension<?, ?>)o).getName() == id) extension = (FileBasedIndexExtension<K, V>)o;
    }
    VirtualFile root = only != null ? only : project == null || project.getBasePath() == null ? null : LocalFileSystem.getInstance().findFileByPath(project.getBasePath());
    if (extension != null && root != null) collect(extension, root, project, result);
    return result;
  }

  private static <K, V> void collect(FileBasedIndexExtension<K, V> extension, VirtualFile file, Project project, Map<VirtualFile, Map<K, V>> result) {
    if (file.isDirectory()) {
      for (VirtualFile child : file.getChildren()) collect(extension, child, project, result);
    }
    else if (extension.getInputFilter().acceptInput(file)) {
      Map<K, V> map = extension.getIndexer().map(new FileContent() {
        @Override
        public VirtualFile getFile() {
          return file;
        }

        @Override
        public String getFileName() {
          return file.getName();
        }

        @Override
        public byte[] getContent() {
          try {
            return file.contentsToByteArray();
          }
          catch (IOException e) {
            return new byte[0];
          }
        }

        @Override
        public CharSequence getContentAsText() {
          return new String(getContent(), StandardCharsets.UTF_8);
        }

        @Override
        public Project getProject() {
          return project;
        }
      });
      if (map != null && !map.isEmpty()) result.put(file, map);
    }
  }

  /** Nothing is stored, so there is nothing to index again. */
  public void requestReindex(VirtualFile file) {
  }

  public interface ValueProcessor<V> {
    boolean process(VirtualFile file, V value);
  }

  public <K> Collection<K> getAllKeys(ID<K, ?> indexId, Project project) {
    Set<K> keys = new LinkedHashSet<>();
    for (Map<K, ?> map : index(indexId, project).values()) keys.addAll(map.keySet());
    return keys;
  }

  public <K, V> List<V> getValues(ID<K, V> indexId, K dataKey, GlobalSearchScope filter) {
    List<V> result = new ArrayList<>();
    processValues(indexId, dataKey, null, (file, value) -> result.add(value), filter);
    return result;
  }

  /** Passes the key's value in each file of the scope (only the given file where one is given); false stops. */
  public <K, V> boolean processValues(ID<K, V> indexId, K dataKey, VirtualFile inFile, ValueProcessor<V> processor, GlobalSearchScope filter) {
    for (Map.Entry<VirtualFile, Map<K, V>> e : FileBasedIndex.<K, V>index(indexId, filter.getProject(), inFile).entrySet()) {
      if (inFile != null && !inFile.equals(e.getKey())) continue;
      if (!filter.contains(e.getKey()) || !e.getValue().containsKey(dataKey)) continue;
      if (!processor.process(e.getKey(), e.getValue().get(dataKey))) return false;
    }
    return true;
  }
}
