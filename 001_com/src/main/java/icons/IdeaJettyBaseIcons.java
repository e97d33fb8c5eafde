/*
 * Holds one 16x16 icon, loaded through IntelliJ's IconLoader relative to this class when the class
 * initializes.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class IdeaJettyBaseIcons {

    private static Icon load(final String path) {
        return IconLoader.getIcon(path, IdeaJettyBaseIcons.class);
    }

    public static final Icon Jetty16x16 = load("/resources/jetty16x16.png");

}
