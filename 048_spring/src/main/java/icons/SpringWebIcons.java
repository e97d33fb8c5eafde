/*
 * Holds the web file set icon, loaded from a resource path relative to this class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * The Spring web icons.
 */
public class SpringWebIcons {
  public static final Icon WebFileSet = IconLoader.getIcon("/icons/spring/webFileSet.png", SpringWebIcons.class);
}
