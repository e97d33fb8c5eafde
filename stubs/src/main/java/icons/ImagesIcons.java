// Stand-in for the images plug-in's icons: blank.
package icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public class ImagesIcons {
  public static final Icon ImagesFileType = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
}
