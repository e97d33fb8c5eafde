package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Loads the Roo icon once, resolving its resource path relative to this class.
 */
public class SpringRooIcons {
  private static Icon load(String path) {
    return IconLoader.getIcon(path, SpringRooIcons.class);
  }

  public static final Icon Roo = load("/resources/icons/roo.png");
}
