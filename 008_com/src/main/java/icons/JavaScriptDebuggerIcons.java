/*
 * Holds the run configuration's icon, loaded once from a classpath resource when the class
 * initialises.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class JavaScriptDebuggerIcons {
  public static final Icon JavascriptDebuggerRunConfiguration = IconLoader.getIcon("/icons/javaScriptDebugger.png", JavaScriptDebuggerIcons.class);
}
