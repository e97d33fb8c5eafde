/*
 * Exposes a fixed set of Swing icons as public constants, each loaded from a PNG resource by one
 * shared helper when the class is first initialized, so callers reference the fields instead of
 * loading images themselves.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class WebDeploymentIcons {
  /**
   * Resolves the path through IntelliJ's IconLoader using this class for resource lookup; paths
   * starting with a slash are looked up from the classpath root.
   */
  private static Icon load(final String path) {
    return IconLoader.getIcon(path, WebDeploymentIcons.class);
  }

  /**
   * Static fields initialize in declaration order on first use of the class; each field calls the
   * shared helper once.
   */
  public static final Icon ChangePermissions = load("/images/changePermissions.png");
  public static final Icon CreateWebProject = load("/images/createWebProject.png");
  public static final Icon DefaultServer = load("/images/defaultServer.png");
  public static final Icon Download = load("/images/download.png");
  public static final Icon ExcludeFromDownload = load("/images/excludeFromDownload.png");
  public static final Icon FileTransfer = load("/images/fileTransfer.png");
  public static final Icon Ftp = load("/images/ftp.png");
  public static final Icon Ftps = load("/images/ftps.png");
  public static final Icon Local = load("/images/local.png");
  public static final Icon Mounted = load("/images/mounted.png");
  public static final Icon RemoteSync = load("/images/remoteSync.png");
  public static final Icon RemoteSyncWith = load("/images/remoteSyncWith.png");
  public static final Icon Server = load("/images/server.png");
  public static final Icon Sftp = load("/images/sftp.png");
  public static final Icon TransferToolWindow = load("/images/transferToolWindow.png");
  public static final Icon Upload = load("/images/upload.png");
  public static final Icon UploadTo = load("/images/uploadTo.png");
  public static final Icon WebServerToolWindow = load("/images/webServerToolWindow.png");
}
