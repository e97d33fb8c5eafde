/*
 * Holds the plugin's shared icons, each loaded once at class initialization by resolving a
 * resource path through the icon loader relative to this class.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Here are placed common icons of the plugin
 *
 */
public class AspectjIcons {
    private static Icon load(String path) {
        return IconLoader.getIcon(path, AspectjIcons.class);
    }

    public static final Icon AbstractAspect = load("/icons/abstractAspect.png");
    public static final Icon Aspect = load("/icons/aspect.png");
    public static final Icon AspectjOutsideSource = load("/icons/aspectjOutsideSource.png");
    public static final Icon InterTypes = load("/icons/interTypes.png");
}
