/*
 * Icons for the injection-point and producer categories, loaded from resources relative to this
 * class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class CdiCoreIcons {
  public static final Icon Inject = IconLoader.getIcon("/icons/cdi/inject.png", CdiCoreIcons.class);
  public static final Icon Produces = IconLoader.getIcon("/icons/cdi/produces.png", CdiCoreIcons.class);
}
