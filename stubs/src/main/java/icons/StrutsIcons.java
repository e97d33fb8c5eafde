// Stand-in for the Struts plug-in's icon holder: blank 16x16 icons.
package icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public class StrutsIcons {
  public static class Tiles {
    public static final Icon Tile = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
