/*
 * Holds the icons of the framework MVC structure views as constants. Each one is loaded once, when
 * the class initializes, from a PNG under the icons/frameworkMvc resource folder.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * The framework MVC structure icons.
 */
public class FrameworkMvcStructureIcons {
  /**
   * The path is resolved through this class, so every image has to sit on the same classpath as
   * the class itself.
   */
  private static Icon load(String path) {
    return IconLoader.getIcon(path, FrameworkMvcStructureIcons.class);
  }

  public static final Icon Mvc_framework_structure_toolwindow = load("/icons/frameworkMvc/mvc_framework_structure_toolwindow.png");
  public static final Icon Controller_class = load("/icons/frameworkMvc/controller_class.png");
  public static final Icon Action_method = load("/icons/frameworkMvc/action_method.png");
  public static final Icon Model_directory = load("/icons/frameworkMvc/model_directory.png");
  public static final Icon Config_directory = load("/icons/frameworkMvc/config_directory.png");
  public static final Icon Form_directory = load("/icons/frameworkMvc/form_directory.png");
  public static final Icon Log_directory_closed = load("/icons/frameworkMvc/log_directory_closed.png");
}
