/*
 * Holds shared icon constants for JavaScript-related features, read from PNG resources on the
 * classpath and grouped into nested holder classes by area. Each constant is built once, through
 * load, when its holder class is initialized. Callers only read these static fields; nothing here
 * changes after loading.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public class JavaScriptLanguageIcons {

    /**
     * Every constant goes through here. Passing this class tells IconLoader to resolve the
     * absolute resource path through this class's loader, so the PNG files must ship alongside it.
     */
    private static Icon load(String path) {
        return IconLoader.getIcon(path, JavaScriptLanguageIcons.class);
    }

    /**
     * The JVM initializes each nested holder on first access, so a group's icons are requested
     * only when one of its fields is first read.
     */
    public static class FileTypes {
        public static final Icon JsHint = load("/icons/fileTypes/jsHint.png");
        public static final Icon JsTestFile = load("/icons/fileTypes/jsTestFile.png");

    }

    public static class Grunt {
        public static final Icon Grunt = load("/icons/grunt/grunt.png");
        public static final Icon Grunt_force_option = load("/icons/grunt/grunt_force_option.png");
        public static final Icon Grunt_toolwindow = load("/icons/grunt/grunt_toolwindow.png");
        public static final Icon Grunt_verbose_option = load("/icons/grunt/grunt_verbose_option.png");

    }

    public static class BuildTools {
        public static final Icon BuildToolTask = load("/icons/buildTools/buildToolTask.png");
        public static final Icon Gulp16 = load("/icons/buildTools/gulp16.png");
        public static final Icon Gulp_toolwindow = load("/icons/buildTools/gulp_toolwindow.png");
        public static final Icon Minus = load("/icons/buildTools/minus.png");
        public static final Icon Minus_hovered = load("/icons/buildTools/minus_hovered.png");
        public static final Icon Plus = load("/icons/buildTools/plus.png");
        public static final Icon Plus_hovered = load("/icons/buildTools/plus_hovered.png");
        /**
         * The Refresh paths start with an uppercase letter. Resource lookups inside a jar are
         * case-sensitive, so each path must match its file name exactly.
         */
        public static final Icon Refresh = load("/icons/buildTools/Refresh.png");
        public static final Icon Refresh_hovered = load("/icons/buildTools/Refresh_hovered.png");

    }

    public static class Library {
        public static final Icon JsCompact = load("/icons/library/jsCompact.png");
        public static final Icon JsLibrary = load("/icons/library/jsLibrary.png");
        public static final Icon JsSource = load("/icons/library/jsSource.png");

    }

    /**
     * These fields hold logo images rather than action icons, but they load the same way as every
     * other group.
     */
    public static class Logos {
        public static final Icon Html5_logo = load("/icons/logos/html5_logo.png");
        public static final Icon Twitter_bootstrap_logo = load("/icons/logos/twitter-bootstrap-logo.png");

    }

}
