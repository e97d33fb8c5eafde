package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Icons of the Java EE core: blank placeholders.
 */
public class J2EEIcons {
  private static Icon load() {
    return IconLoader.getIcon("/icons/javaee/blank.png", J2EEIcons.class);
  }

  public static final Icon AppServer = load();
  public static final Icon ManagedBean = load();
  public static final Icon JpaConsoleToolWindow = load();
}
