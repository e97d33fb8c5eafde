/*
 * Checks how ObjectFormatter turns JDBC values into display text. Each value first goes through
 * objectToObject for its column, then objectToString with the generic dialect. The column's class
 * name picks the formatting, and its scale sets fraction digits. Byte arrays show as text or as an
 * image summary, and long strings are cut into a LOB holder.
 */
package com.intellij.database.extractors;

import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.remote.jdbc.LobInfo;
import com.intellij.database.run.TabularDataHandler.Column;
import org.junit.jupiter.api.Test;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Random;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The built ObjectFormatter (055's; 012's copy, on the newer data-consumer API, waits in
 * 012_intellij/src/middle/java): JDBC values as display text by the column's class and scale.
 */
class ObjectFormatterTest {
  private final ObjectFormatter formatter = new ObjectFormatter();

  /**
   * The same two-step path the grid takes: convert by column, then format with the generic
   * dialect.
   */
  private String display(Object value, Column column) {
    return formatter.objectToString(ObjectFormatter.objectToObject(value, column), column, GenericDialect.INSTANCE, true);
  }

  @Test
  void valuesShowByTheirColumnsClassAndScale() throws Exception {
    Column ts = new Column(0, "t", "java.sql.Timestamp", 3);
    // Scale 3 cuts the six fraction digits to milliseconds, so .123456 shows as .123.
    assertEquals("2024-01-02 03:04:05.123", display(Timestamp.valueOf("2024-01-02 03:04:05.123456"), ts));
    // The column's timestamp format also parses text back, accepting a one-digit fraction.
    assertEquals(Timestamp.valueOf("2024-01-02 03:04:05.5"), formatter.getTimestampFormat(ts).parseObject("2024-01-02 03:04:05.5"));
    // A plain java.util.Date in a Timestamp column still prints three fraction digits, here zeros.
    assertEquals("2024-01-02 03:04:05.000", display(new java.util.Date(Timestamp.valueOf("2024-01-02 03:04:05").getTime()), ts));
    assertEquals("2024-01-02", display(java.sql.Date.valueOf("2024-01-02"), new Column(0, "d", "java.sql.Date", 0)));
    // Scale 2 pads 3.1 to 3.10.
    assertEquals("3.10", display(new BigDecimal("3.1"), new Column(0, "n", "java.math.BigDecimal", 2)));
    // Scale 0 drops the fraction, so 1234.4 shows as 1234.
    assertEquals("1234", display(1234.4, new Column(0, "n", "java.lang.Double", 0)));
    // An array value prints in braces, comma-separated.
    assertEquals("{1,2}", display(new Object[]{1, 2}, new Column(0, "a", "java.sql.Array", 0)));
    // These UTF-8 bytes in a byte-array column show as their decoded text.
    assertEquals("h\u00e9llo", display("h\u00e9llo".getBytes(StandardCharsets.UTF_8), new Column(0, "b", "[B", 0)));
  }

  @Test
  void imagesAreDetectedAndLargeValuesCut() throws Exception {
    BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    Random random = new Random(1);
    // Random pixels with a fixed seed give the same image on every run.
    for (int x = 0; x < 40; x++) for (int y = 0; y < 30; y++) image.setRGB(x, y, random.nextInt());
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);
    Column blob = new Column(0, "b", "[B", 0);
    // PNG bytes are recognised and shown as size and format; the message argument prints the
    // actual text if the check fails.
    assertTrue(display(png.toByteArray(), blob).startsWith("40x30 PNG image "), display(png.toByteArray(), blob));

    // A 300 000-character string in a String column comes back as a ClobInfo.
    Object cut = ObjectFormatter.objectToObject("x".repeat(300_000), new Column(0, "c", "java.lang.String", 0));
    LobInfo.ClobInfo clob = assertInstanceOf(LobInfo.ClobInfo.class, cut);
    assertEquals(300_000, clob.length);
    // The kept data is 200 * 1024 = 204 800 characters, while length still reports all 300 000 and
    // truncated is set.
    assertEquals(200 * 1024, clob.data.length());
    assertTrue(clob.truncated);
    // With no column a short string comes back unchanged.
    assertEquals("short", ObjectFormatter.objectToObject("short", null));
  }
}
