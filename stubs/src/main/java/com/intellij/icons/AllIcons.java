// Stand-in for the host's icon set: blank icons.
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

/**
 * Every icon here is a new, fully transparent 16 by 16 image, including EntityBeanBig, whereas the
 * host's icons are drawn pictures, so nothing visible reaches the screen.
 */
public final class AllIcons {
  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Ide {
    public static final Icon HectorNo = blank();
  }

  public static final class Modules {
    public static final Icon ModulesNode = blank();
  }

  public static final class RunConfigurations {
    public static final Icon Ql_console = blank();
    public static final Icon TestMark = blank();
    public static final Icon ConfigurationWarning = blank();
    public static final Icon Web_app = blank();
  }

  public static final class Nodes {
    public static final Icon Function = blank();
    public static final Icon WebFolder = blank();
    public static final Icon PpLibFolder = blank();
    public static final Icon Folder = blank();
    public static final Icon KeymapTools = blank();
    public static final Icon Class = blank();
    public static final Icon Parameter = blank();
    public static final Icon Variable = blank();
    public static final Icon CollapseNode = blank();
    public static final Icon ExpandNode = blank();
    public static final Icon Module = blank();
    public static final Icon Package = blank();
    public static final Icon Property = blank();
    public static final Icon Artifact = blank();
    public static final Icon Deploy = blank();
    public static final Icon Undeploy = blank();
  }

  public static final class General {
    public static final Icon Filter = blank();
    public static final Icon Balloon = blank();
    public static final Icon Floating = blank();
    public static final Icon Settings = blank();
    public static final Icon AutoscrollToSource = blank();
    public static final Icon WarningDecorator = blank();
    public static final Icon Run = blank();
    public static final Icon Error = blank();
    public static final Icon Warning = blank();
    public static final Icon ExclMark = blank();
    public static final Icon Remove = blank();
    public static final Icon BalloonError = blank();
  }

  public static final class Providers {
    public static final Icon Hibernate = blank();
    public static final Icon Eclipse = blank();
    public static final Icon Apache = blank();
    public static final Icon Oracle = blank();
  }

  public static final class Javaee {
    public static final Icon EntityBeanBig = blank();
  }

  public static final class Actions {
    public static final Icon Copy = blank();
    public static final Icon MoveTo2 = blank();
    public static final Icon Reset = blank();
    public static final Icon AddFacesSupport = blank();
    public static final Icon Cancel = blank();
    public static final Icon Execute = blank();
    public static final Icon Suspend = blank();
    public static final Icon Rerun = blank();
    public static final Icon Refresh = blank();
    public static final Icon Close = blank();
    public static final Icon CloseHovered = blank();
    public static final Icon CloseNew = blank();
    public static final Icon CloseNewHovered = blank();
    public static final Icon Restart = blank();
    public static final Icon StartDebugger = blank();
    public static final Icon EditSource = blank();
    public static final Icon GroupByPackage = blank();
    public static final Icon GroupByModuleGroup = blank();
    public static final Icon GroupByModule = blank();
  }

  public static final class Debugger {
    public static final Icon Console = blank();
    public static final Icon Db_invalid_breakpoint = blank();
    public static final Icon Db_verified_breakpoint = blank();
  }

  public static final class Css {
    public static final Icon Atrule = blank();
    public static final Icon Toolwindow = blank();
  }

  public static final class FileTypes {
    public static final Icon Css = blank();
    public static final Icon JavaScript = blank();
    public static final Icon Json = blank();
  }

  public static final class Xml {
    public static final Icon Css_class = blank();
    public static final Icon Html_id = blank();

    public static final class Browsers {
      public static final Icon Chrome16 = blank();
      public static final Icon Firefox16 = blank();
      public static final Icon Safari16 = blank();
      public static final Icon Opera16 = blank();
      public static final Icon Explorer16 = blank();
      public static final Icon Yandex16 = blank();
    }
  }
}
