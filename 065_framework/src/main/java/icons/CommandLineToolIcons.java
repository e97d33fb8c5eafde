package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * The command line tool support icons.
 */
public class CommandLineToolIcons {
  public static final Icon Command_line_tools_toolwindow = IconLoader.getIcon("/icons/commandLineToolsToolWindow.png", CommandLineToolIcons.class);
}
