// Stand-in for the Spring plug-in's icon holder: blank 16x16 icons.
package com.intellij.spring;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public class SpringIcons {
  /**
   * Each of these icons is fully transparent, where the plug-in's icons show drawn images.
   */
  public static final Icon SPRING_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  public static final Icon SPRING_BEAN_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  public static final Icon CONFIG_FILE = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  public static final Icon SPRING_BEAN_PROPERTY_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
}
