/*
 * Provides the named icons used by the tracing UI. Every constant is loaded from the same blank
 * image resource, so all of them look alike.
 */
package icons;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * Icons of spy-js tracing; each is a blank 16x16 placeholder.
 */
public class SpyJSIcons {
  /**
   * Resolves the resource path against this class. Being static, it can run from the field
   * initializers below during class initialization.
   */
  private static Icon load() {
    return IconLoader.getIcon("/icons/spyjs/blank.png", SpyJSIcons.class);
  }

  /**
   * Each constant calls load separately, in declaration order, when the class is initialized.
   */
  public static final Icon Close_sessionStop = load();
  public static final Icon CommonBrowser = load();
  public static final Icon Down = load();
  public static final Icon Enable_sourceMapGeneration = load();
  public static final Icon Enable_sourceMapLookup = load();
  public static final Icon Event = load();
  public static final Icon Left = load();
  public static final Icon LeftArrow = load();
  public static final Icon LeftArrows = load();
  public static final Icon LoadTrace = load();
  public static final Icon Magnifier = load();
  public static final Icon Nodejs_16 = load();
  public static final Icon Open_traceMappedFile = load();
  public static final Icon Right = load();
  public static final Icon RightArrow = load();
  public static final Icon RightArrows = load();
  public static final Icon SaveTrace = load();
  public static final Icon Spy_js = load();
  public static final Icon Spy_js_run = load();
  public static final Icon Spyjs_nodejs = load();
  public static final Icon UP = load();
}
