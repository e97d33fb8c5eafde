/*
 * Builds a directory tree of script entries from URLs. splitUrl turns a URL into path elements,
 * addEntry walks or creates one DirectoryInfo per element and puts a FileInfo leaf at the last
 * one, and removeEntry walks the same elements to delete the leaf and prune directories left
 * empty. Each directory keys its children by element name, so an entry is found again only if its
 * URL splits the same way. Subclasses may override computeAndGetChildren to fill children before
 * getChildren reads them.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.google.common.base.CharMatcher;
import com.google.common.base.Splitter;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PlatformIcons;
import com.intellij.util.SmartList;
import com.intellij.util.Url;
import com.intellij.util.Urls;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;
import gnu.trove.TObjectProcedure;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.Script;

class DirectoryInfo extends FileInfo {
  private static final Splitter PATH_SPLITTER = Splitter.on(CharMatcher.anyOf("/\\")).omitEmptyStrings();
  private static final Logger LOG = Logger.getInstance(DirectoryInfo.class);

  /**
   * Children are keyed by display name, and a second put under the same name replaces the first.
   */
  protected final THashMap<String, FileInfo> children = new THashMap<String, FileInfo>();

  DirectoryInfo(@NotNull String name, @NotNull Url url) {
    this(name, url, PlatformIcons.FOLDER_ICON);
  }

  DirectoryInfo(@NotNull String name, @NotNull Url url, @NotNull Icon icon) {
    super(name, url, null);

    this.icon = icon;
  }

  @Override
  public int getWeight() {
    // Plain folders weigh 20, and folders with any other icon, such as library folders, weigh 15;
    // FileNode passes this weight to the tree.
    return icon == PlatformIcons.FOLDER_ICON ? 20 : 15;
  }

  protected THashMap<String, FileInfo> computeAndGetChildren() {
    return children;
  }

  @Override
  public boolean hasChildren() {
    return !children.isEmpty();
  }

  @Override
  public boolean isFile() {
    return false;
  }

  @Nullable
  @Override
  public FileInfo getSingleChild() {
    // Only a directory with exactly one child reports it; FileNode uses this to merge chains of
    // single directories into one node.
    return children.size() == 1 ? children.values().iterator().next() : null;
  }

  @Override
  public FileInfo[] getChildren() {
    // Goes through computeAndGetChildren rather than the field, so a subclass can build pending
    // entries first; the array order is the hash map's order.
    THashMap<String, FileInfo> list = computeAndGetChildren();
    if (list.isEmpty()) {
      return EMPTY_ARRAY;
    }

    final List<FileInfo> result = new ArrayList<FileInfo>(list.size());
    //noinspection Convert2Lambda
    list.forEachValue(new TObjectProcedure<FileInfo>() {
      @Override
      public boolean execute(FileInfo object) {
        result.add(object);
        return true;
      }
    });
    return result.toArray(new FileInfo[result.size()]);
  }

  @NotNull
  @Override
  public Icon getIcon() {
    return this.icon;
  }

  public void addChild(@NotNull Script script, @NotNull Url url) {
    // Entries with the vm scheme are not split into directories: they sit directly under this
    // directory, keyed by their whole path.
    if ("vm".equals(url.getScheme())) {
      children.put(url.getPath(), new FileInfo(url.getPath(), url, script));
    }
    else {
      addEntry(script, url, this, null);
    }
  }

  public void removeChild(@NotNull Url url) {
    if ("vm".equals(url.getScheme())) {
      children.remove(url.getPath());
    }
    else {
      removeEntry(url, this);
    }
  }

  protected static void removeEntry(@NotNull Url url, @NotNull DirectoryInfo child) {
    final List<String> path = splitUrl(url);
    int pathElementIndex = 0;
    List<DirectoryInfo> parents = new SmartList<DirectoryInfo>();
    parents.add(child);
    while (true) {
      String pathElement = path.get(pathElementIndex++);
      if (path.size() == pathElementIndex) {
        //noinspection SuspiciousMethodCalls
        child.children.remove(pathElement);
        // Walks back from the deepest directory, so removing an empty one can empty its parent,
        // which the next step then removes too; index 0 is this directory and is never removed.
        for (int i = parents.size() - 1; i >= 1; i--) {
          DirectoryInfo parent = parents.get(i);
          if (!parent.hasChildren()) {
            parents.get(i - 1).children.remove(parent.getName());
          }
        }
        break;
      }

      FileInfo f = child.children.get(pathElement);

      child = (DirectoryInfo)f;
      if (child == null) {
        LOG.assertTrue(false, url + " " + pathElement + " " + pathElementIndex + " " + path.toString());
      }

      parents.add(child);
    }
  }

  protected static void addEntry(@NotNull Script script, @NotNull Url url, @NotNull DirectoryInfo parent, @Nullable VirtualFile file) {
    // New directories below a library folder get the library folder icon, and all others get the
    // plain folder icon.
    Icon directoryIcon = parent.getIcon() == PlatformIcons.LIBRARY_ICON || parent.getIcon() == AllIcons.Nodes.PpLibFolder
                         ? AllIcons.Nodes.PpLibFolder
                         : PlatformIcons.FOLDER_ICON;

    final List<String> path = splitUrl(url);
    int pathElementIndex = 0;
    boolean notFirst = false;
    DirectoryInfo child;
    StringBuilder urlBuilder = new StringBuilder();
    while (true) {
      String pathElement = path.get(pathElementIndex);
      if (notFirst) {
        urlBuilder.append('/');
      }
      else {
        notFirst = true;
      }

      if (path.size() - 1 == pathElementIndex) {
        if (script.getLine() > 0 && script.getUrl() == url) {
          pathElement += ':' + Integer.toString(script.getLine() + 1) + ':' + Integer.toString(script.getColumn() + 1);
        }

        FileInfo fileInfo = new FileInfo(pathElement, url, script);

        if (file != null) {
          fileInfo.icon = file.getFileType().getIcon();
        }

        parent.children.put(pathElement, fileInfo);
        return;
      }
      else {
        urlBuilder.append(pathElement);

        FileInfo fileInfo = parent.children.get(pathElement);
        child = fileInfo instanceof DirectoryInfo ? (DirectoryInfo)fileInfo : null;
        if (child == null) {
          String urlString = urlBuilder.toString();
          Url parsedUrl = Urls.parse(urlString, true);
          LOG.assertTrue(parsedUrl != null, urlString);

          child = new DirectoryInfo(pathElement, parsedUrl, directoryIcon);

          // A file already stored under this name is moved into the new directory under the same
          // name, so it is not lost when the directory replaces it.
          if (fileInfo != null) {
            child.children.put(pathElement, fileInfo);
          }
          parent.children.put(pathElement, child);
        }

        parent = child;

        pathElementIndex++;
      }
    }
  }

  protected static List<String> splitUrl(@NotNull Url url) {
    String path = url.getPath();
    List<String> pathElements;
    if (path.equals("/")) {
      pathElements = new ArrayList<String>();
      pathElements.add(url.getScheme() + "://" + url.getAuthority());
    }
    else {
      Iterable<String> parts = PATH_SPLITTER.split(path);
      if (url.getAuthority() == null) {
        pathElements = ContainerUtil.newArrayList(parts);
        if (pathElements.isEmpty()) {
          LOG.error("url: " + url.toExternalForm() + ", path: " + path);
        }
        String scheme = url.getScheme();
        if (scheme != null) {
          // With no authority, the scheme is joined to the first element, using :// for a
          // local-file URL and a single colon otherwise.
          pathElements.set(0, scheme + (url.isInLocalFileSystem() ? "://" : ':') + pathElements.get(0));
        }
      }
      else {
        pathElements = new ArrayList<String>();
        //noinspection ConstantConditions
        pathElements.add(url.getScheme() + "://" + url.getAuthority());
        ContainerUtil.addAll(pathElements, parts);
      }
    }

    // A path ending in a slash without parameters gets a (program) leaf, so the script has an
    // entry of its own under the last directory.
    if (path.charAt(path.length() - 1) == '/' && url.getParameters() == null) {
      pathElements.add("(program)");
    }
    else if (url.getParameters() != null && !path.endsWith(".js") && !path.endsWith(".dart")) {
      int pathElementLastIndex = pathElements.size() - 1;
      if (pathElementLastIndex == 0 && url.getAuthority() != null) {
        pathElements.add(url.getParameters());
      }
      else {
        pathElements.set(pathElementLastIndex, pathElements.get(pathElementLastIndex) + url.getParameters());
      }
    }
    return pathElements;
  }
}
