/*
 * Holds the icons for the application servers view. Each icon is loaded once, when the class is
 * initialized, from a classpath path resolved relative to this class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class AppServersViewIcons {

  private static Icon load(String path) {
    return IconLoader.getIcon(path, AppServersViewIcons.class);
  }

  public static final Icon ResumeScaled = load("/icons/resumeScaled.png");
  public static final Icon ServersToolWindow = load("/icons/serversToolWindow.png");
  public static final Icon SuspendScaled = load("/icons/suspendScaled.png");
}
