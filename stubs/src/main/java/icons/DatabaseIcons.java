// Stand-in for the database plug-in's icon holder: blank 16x16 icons.
package icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public class DatabaseIcons {
  public static final Icon BlueKey = blank();
  public static final Icon Col = blank();
  public static final Icon DB = blank();
  public static final Icon ColBlueKey = blank();
  public static final Icon SqlDdlStatement = blank();
  public static final Icon SqlDmlStatement = blank();
  public static final Icon SqlSelectStatement = blank();
  public static final Icon SqlOtherStatement = blank();
  public static final Icon SqlGroupByType = blank();
  public static final Icon DbVirtual = blank();
  public static final Icon Dbms = blank();
  public static final Icon ExportDDL = blank();
  public static final Icon AddRow = blank();
  public static final Icon Play_back = blank();
  public static final Icon Play_first = blank();
  public static final Icon Play_forward = blank();
  public static final Icon Play_last = blank();
  public static final Icon ExportSQL = blank();
  public static final Icon Func = blank();
  public static final Icon GoldKey = blank();
  public static final Icon Index = blank();
  public static final Icon ProcGroup = blank();
  public static final Icon Table = blank();
  public static final Icon ToolWindowConsole = blank();
  public static final Icon View = blank();

  /**
   * Each call builds a new transparent image, so the icons are separate objects that all look
   * alike, whereas the plug-in's icons are loaded pictures.
   */
  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
