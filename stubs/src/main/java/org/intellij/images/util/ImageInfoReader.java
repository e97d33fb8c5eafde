// Stand-in for the images plug-in's image info reader: width, height and bits per pixel read by javax.imageio.
package org.intellij.images.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class ImageInfoReader {
  private ImageInfoReader() {
  }

  /** The image's size, or null where the bytes are no image javax.imageio reads. */
  public static Info getInfo(byte[] data) {
    try {
      BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
      return image == null ? null : new Info(image.getWidth(), image.getHeight(), image.getColorModel().getPixelSize());
    }
    catch (IOException e) {
      return null;
    }
  }

  public static class Info {
    public int width;
    public int height;
    public int bpp;

    public Info(int width, int height, int bpp) {
      this.width = width;
      this.height = height;
      this.bpp = bpp;
    }
  }
}
