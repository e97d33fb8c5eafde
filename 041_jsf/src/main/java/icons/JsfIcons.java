/*
 * Every JSF icon constant loads the same blank image through its own IconLoader call, so all of
 * these icons look alike until each is given its own image.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Icons of the JSF support: blank placeholders.
 */
public class JsfIcons {
  /**
   * The path is resolved through IconLoader relative to JsfIcons' class.
   */
  private static Icon load() {
    return IconLoader.getIcon("/icons/jsf/blank.png", JsfIcons.class);
  }

  public static final Icon General = load();
  public static final Icon FacesConfig = load();
  public static final Icon Component = load();
  public static final Icon Converter = load();
  public static final Icon Renderer = load();
  public static final Icon Validator = load();
  public static final Icon Listener = load();
  public static final Icon GenericValue = load();
}
