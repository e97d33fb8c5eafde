/*
 * Paints the sample matrix's table into an RGB image at its preferred size. It then checks single
 * pixels inside the row header bounds that the table caches per tree node. The checks cover group
 * header backgrounds, the selected row, the dependency stripes whose colour follows the direction
 * to the selected row, and collapsed groups at a very small box size.
 */
package com.intellij.dsm.ui;

import com.intellij.dsm.DsmTestModels;
import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.classes.ClassNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PaintRowHeaderVisitorTest {
  private final DsmModel<ClassNode> model = DsmTestModels.model();
  private final DsmTableImpl<ClassNode> table = new DsmView<>(model).getTable();

  private BufferedImage paint() {
    // The table is sized to its preferred size before painting, and the clip covers the whole
    // image so every header is drawn into it.
    Dimension size = table.getPreferredSize();
    table.setSize(size);
    BufferedImage image = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setClip(0, 0, size.width, size.height);
    table.paint(g);
    g.dispose();
    return image;
  }

  private Rectangle bounds(String name) {
    // Reads the table's package-visible cache of header rectangles, keyed by tree node.
    return table.myCache.rowHeaderBounds.get(DsmTestModels.node(model, name));
  }

  private static void assertColor(Color expected, BufferedImage image, int x, int y) {
    assertEquals(expected.getRGB(), image.getRGB(x, y), "pixel " + x + "," + y);
  }

  @Test
  void paintsGroupHeadersRowsSelectionAndDependencyStripes() {
    table.setSelection(List.of(DsmSelection.row(DsmTestModels.node(model, "A"))));
    BufferedImage image = paint();

    Rectangle p = bounds("p");
    Rectangle a = bounds("A");
    Rectangle b = bounds("B");
    Rectangle c = bounds("C");
    // The expanded package p is a column 20 wide at x 20, spanning the 40 pixels of its rows A and
    // B.
    assertEquals(new Rectangle(20, 0, 20, 40), p);
    assertColor(DsmTableConstants.COLOR_HEADER_BG, image, p.x + 2, p.y + p.height - 2);
    // Three pixels in from A's right edge is inside its selected background, clear of the stripe
    // drawn five pixels in.
    assertColor(DsmTableConstants.COLOR_SELECTED_HEADER_BG, image, a.x + a.width - 3, a.y + 2);
    // B uses the selected A (backward), and A uses C (forward): each gets a stripe at the right end of its header.
    assertColor(DsmTableConstants.COLOR_BCK_DEP, image, b.x + b.width - 5, b.y + b.height / 2);
    assertColor(DsmTableConstants.COLOR_FWD_DEP, image, c.x + c.width - 5, c.y + c.height / 2);
  }

  @Test
  void stripeColourFollowsTheDependencyDirection() {
    // With B selected, the directions turn around compared with the test above, which selected A.
    table.setSelection(List.of(DsmSelection.row(DsmTestModels.node(model, "B"))));
    BufferedImage image = paint();

    // The selected B uses A (forward), and C uses B (backward).
    assertEquals(RowAnnotation.FWD_DEP, table.myRowAnnotations.get(DsmTestModels.node(model, "A")));
    assertEquals(RowAnnotation.BCK_DEP, table.myRowAnnotations.get(DsmTestModels.node(model, "C")));
    Rectangle a = bounds("A");
    Rectangle c = bounds("C");
    assertColor(DsmTableConstants.COLOR_FWD_DEP, image, a.x + a.width - 5, a.y + a.height / 2);
    assertColor(DsmTableConstants.COLOR_BCK_DEP, image, c.x + c.width - 5, c.y + c.height / 2);
  }

  @Test
  void collapsedGroupsAreRowsAndSuperSmallZoomLeavesGroupHeadersOut() {
    // Collapsing p turns it into a single row. A box size of 5 is the very small zoom at which
    // group headers are not painted.
    table.setExpanded(DsmTestModels.node(model, "p"), false);
    table.setBoxSize(5);
    BufferedImage image = paint();

    // The rows are now the collapsed p and the class C.
    assertEquals(List.of("p", "C"), table.myCache.rows.stream().map(n -> n.getShortName()).toList());
    Rectangle m = bounds("m");
    // The expanded module m is a group, so its header area stays white.
    assertColor(Color.WHITE, image, m.x + 1, m.y + m.height - 2);
    Rectangle p = bounds("p");
    // The collapsed p is a row, so its header is still filled.
    assertColor(DsmTableConstants.COLOR_HEADER_BG, image, p.x + p.width - 2, p.y + 2);
  }
}
