// Stand-in for the host's VirtualFileManager: files by URL, through the local file system; the topic of file changes on the application's bus.
package com.intellij.openapi.vfs;

public abstract class VirtualFileManager {
  public static final com.intellij.util.messages.Topic<com.intellij.openapi.vfs.newvfs.BulkFileListener> VFS_CHANGES =
    com.intellij.util.messages.Topic.create("NewVirtualFileSystem changes", com.intellij.openapi.vfs.newvfs.BulkFileListener.class);

  public static String extractProtocol(String url) {
    int index = url.indexOf("://");
    return index < 0 ? null : url.substring(0, index);
  }

  public static VirtualFileManager getInstance() {
    return new VirtualFileManager() {
    };
  }

  /** The file of a file:// URL (through the local file system), else through the file system registered for its protocol. */
  public VirtualFile findFileByUrl(String url) {
    String protocol = extractProtocol(url);
    if (!"file".equals(protocol)) {
      VirtualFileSystem fs = protocol == null ? null : getFileSystem(protocol);
      return fs == null ? null : fs.findFileByPath(extractPath(url));
    }
    return LocalFileSystem.getInstance().findFileByPath(url.substring("file://".length()));
  }

  /** The stand-in reads the disk each time, so there is nothing to refresh first. */
  public VirtualFile refreshAndFindFileByUrl(String url) {
    return findFileByUrl(url);
  }

  /** The stand-in has no file events to report: plain. */
  public void addVirtualFileListener(VirtualFileListener listener, com.intellij.openapi.Disposable parentDisposable) {
  }

  public void removeVirtualFileListener(VirtualFileListener listener) {
  }

  public static String constructUrl(String protocol, String path) {
    return protocol + "://" + path;
  }

  public static String extractPath(String url) {
    int index = url.indexOf("://");
    return index < 0 ? url : url.substring(index + 3);
  }

  /** The file system registered (virtualFileSystem) for the protocol, one instance for the run; null where none is. */
  public VirtualFileSystem getFileSystem(String protocol) {
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.virtualFileSystem")) {
      if (protocol.equals(r.attribute("key")) && r.instance() instanceof VirtualFileSystem) return (VirtualFileSystem)r.instance();
    }
    return null;
  }
}
