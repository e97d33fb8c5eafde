/*
 * Draws a dependency matrix as a Swing component and serves its model, itself and its selection to
 * actions. The constructor folds the model's leaf-level graph into a graph over all tree nodes
 * once. After that, collapsing, expanding and zooming change only myCollapsed and myBoxSize. Each
 * paint, size query, click and row selection recomputes the layout through visit, which walks the
 * tree top down and gives one box of height to each leaf or collapsed group, so row i sits at y =
 * i * myBoxSize. Clicks map pixels back to rows, columns or group strips.
 */
package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmModel;
import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.openapi.actionSystem.DataProvider;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.gga.graph.Edge;
import org.gga.graph.impl.DataGraphImpl;
import org.gga.graph.maps.DataGraph;

/**
 * The matrix: row headers drawn from the model's tree (expanded groups as columns, leaves and collapsed groups as
 * rows), and one cell per pair of rows holding the weight of the column's dependencies on the row.
 */
public class DsmTableImpl<N> extends JComponent implements DsmTable<N>, DataProvider {
  /**
   * Below the larger size the cells drop their weights, and below the smaller one they also drop
   * their borders.
   */
  private static final int SMALL_BOX_SIZE = 12;
  private static final int SUPER_SMALL_BOX_SIZE = 6;

  private final DsmModel<N> myModel;
  private final DataGraph<DsmTreeStructure.TreeNode<N>, Integer> myGraph;
  /**
   * Groups shown as a single row; leaves are never added, and a group not in the set is drawn
   * expanded.
   */
  private final Set<DsmTreeStructure.TreeNode<N>> myCollapsed = new HashSet<DsmTreeStructure.TreeNode<N>>();
  private final List<DsmSelection<N>> mySelection = new ArrayList<DsmSelection<N>>();
  /**
   * Filled by setSelection and keyed by row node; it is cleared on every new selection.
   */
  final Map<DsmTreeStructure.TreeNode, RowAnnotation> myRowAnnotations = new HashMap<DsmTreeStructure.TreeNode, RowAnnotation>();
  final IconCache myIconCache = new IconCache();
  volatile LayoutCache myCache = new LayoutCache();
  int myBoxSize = 20;

  public DsmTableImpl(DsmModel<N> model) {
    myModel = model;
    myGraph = buildGraph(model);
    setFont(new Font(Font.DIALOG, Font.PLAIN, 11));
    addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent e) {
        onClick(e.getX(), e.getY());
      }
    });
  }

  public DsmModel<N> getModel() {
    return myModel;
  }

  public DataGraph<DsmTreeStructure.TreeNode<N>, Integer> getGraph() {
    return myGraph;
  }

  /** Zoom: below 12 pixels the headers drop icons and names, below 6 also borders and group headers. */
  public void setBoxSize(int boxSize) {
    myBoxSize = boxSize;
    revalidate();
    repaint();
  }

  public void setExpanded(DsmTreeStructure.TreeNode<N> node, boolean expanded) {
    // A true value for expanded removes the node; a leaf is never collapsed, since it has no rows
    // to hide.
    if (expanded) myCollapsed.remove(node);
    else if (!node.isLeaf()) myCollapsed.add(node);
    revalidate();
    repaint();
  }

  /** Selects rows and cells; a single selected row also marks the rows it depends on and the rows depending on it. */
  public void setSelection(Collection<DsmSelection<N>> selection) {
    mySelection.clear();
    mySelection.addAll(selection);
    myRowAnnotations.clear();
    // Only a lone row selection gets annotations. With selected S and row R, edges in both
    // directions give CYCLE_DEP, only S to R gives FWD_DEP, and only R to S gives BCK_DEP. S
    // itself gets none, since buildGraph never makes self edges.
    if (mySelection.size() == 1 && mySelection.get(0).type == DsmSelection.Type.ROW) {
      DsmTreeStructure.TreeNode<N> selected = mySelection.get(0).node1.get(0);
      for (DsmTreeStructure.TreeNode<N> row : computeLayout().rows) {
        boolean forward = myGraph.edge(selected, row) != null;
        boolean backward = myGraph.edge(row, selected) != null;
        if (forward || backward) {
          myRowAnnotations.put(row, forward && backward ? RowAnnotation.CYCLE_DEP : forward ? RowAnnotation.FWD_DEP : RowAnnotation.BCK_DEP);
        }
      }
    }
    repaint();
  }

  public Object getData(String dataId) {
    if (DsmDataKeys.MODEL.is(dataId)) return myModel;
    if (DsmDataKeys.TABLE.is(dataId)) return this;
    // Returns a copy, so callers cannot change the table's selection through it.
    if (DsmDataKeys.SELECTION.is(dataId)) return new ArrayList<DsmSelection<N>>(mySelection);
    return null;
  }

  Color getHeaderBg(DsmTreeStructure.TreeNode<N> node) {
    for (DsmSelection<N> s : mySelection) {
      if (s.node1.contains(node) || s.node2.contains(node)) return DsmTableConstants.COLOR_SELECTED_HEADER_BG;
    }
    return DsmTableConstants.COLOR_HEADER_BG;
  }

  Color getHeaderFg(DsmTreeStructure.TreeNode<N> node) {
    return DsmTableConstants.COLOR_HEADER_FG;
  }

  @Override
  public Dimension getPreferredSize() {
    LayoutCache cache = computeLayout();
    // A square grid of one box per row sits beside the headers: e.g. 10 rows at 20 pixels with
    // headers 126 wide give 326 by 200.
    return new Dimension(cache.headerWidth + cache.rows.size() * myBoxSize, cache.rows.size() * myBoxSize);
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    // Painting on a copy, disposed in finally, keeps the font and color changes away from the
    // caller's Graphics.
    Graphics2D g = (Graphics2D)graphics.create();
    try {
      LayoutCache cache = computeLayout();
      g.setFont(getFont());
      g.setColor(Color.WHITE);
      g.fillRect(0, 0, getWidth(), getHeight());
      visit(new PaintRowHeaderVisitor<N>(this, g));

      FontMetrics fm = g.getFontMetrics();
      int n = cache.rows.size();
      for (int row = 0; row < n; row++) {
        for (int column = 0; column < n; column++) {
          int x = cache.headerWidth + column * myBoxSize;
          int y = row * myBoxSize;
          // The cell at (row, column) shows the edge from the column's node to the row's node, so
          // a column lists that node's edge weights to each row.
          Integer weight = myGraph.edge(cache.rows.get(column), cache.rows.get(row));
          // The diagonal is filled instead of labelled; no edge joins a node to itself.
          if (row == column) {
            g.setColor(DsmTableConstants.COLOR_HEADER_BG);
            g.fillRect(x, y, myBoxSize, myBoxSize);
          }
          else if (weight != null && !cache.isSmall) {
            String text = String.valueOf(weight);
            g.setColor(Color.BLACK);
            // The weight is centered in the box: e.g. at box 20 with ascent 11 and descent 3, the
            // baseline is y + 14.
            g.drawString(text, x + (myBoxSize - fm.stringWidth(text)) / 2, y + (myBoxSize + fm.getAscent() - fm.getDescent()) / 2);
          }
          if (!cache.isSuperSmall) {
            g.setColor(Color.LIGHT_GRAY);
            g.drawRect(x, y, myBoxSize, myBoxSize);
          }
        }
      }
    }
    finally {
      g.dispose();
    }
  }

  private void onClick(int x, int y) {
    LayoutCache cache = computeLayout();
    // Rows are uniform: at box 20, y = 45 falls in row 2; a click below the last row does nothing.
    int row = y / myBoxSize;
    if (row >= cache.rows.size()) return;
    DsmTreeStructure.TreeNode<N> node = cache.rows.get(row);
    if (x >= cache.headerWidth) {
      int column = (x - cache.headerWidth) / myBoxSize;
      // A click to the right of the headers selects the cell; a click past the last column is
      // ignored.
      if (column < cache.rows.size()) setSelection(List.of(DsmSelection.cell(node, cache.rows.get(column))));
      return;
    }
    // A click on a group's icon column collapses or expands it; elsewhere in the headers it selects the row.
    for (Map.Entry<DsmTreeStructure.TreeNode<N>, Rectangle> entry : cache.rowHeaderBounds.entrySet()) {
      Rectangle r = entry.getValue();
      boolean group = !entry.getKey().isLeaf();
      // Group bounds cover expanded groups' vertical strips and collapsed groups' rows. Only the
      // first box width of either toggles the group, and setExpanded gets true when the group was
      // collapsed.
      if (group && r.contains(x, y) && x < r.x + myBoxSize) {
        setExpanded(entry.getKey(), myCollapsed.contains(entry.getKey()));
        return;
      }
    }
    setSelection(List.of(DsmSelection.row(node)));
  }

  /** Walks the shown nodes below the root, top down. */
  void visit(NodeVisitor<N> visitor) {
    List<DsmTreeStructure.TreeNode<N>> top = myModel.getTreeStructure().getRoot().getChildren();
    int y = 0;
    for (int i = 0; i < top.size(); i++) {
      y += visit(top.get(i), 0, y, i == 0, i == top.size() - 1, visitor);
    }
  }

  private int visit(DsmTreeStructure.TreeNode<N> node, int depth, int y, boolean isFirst, boolean isLast, NodeVisitor<N> visitor) {
    // Indentation is one box per depth level, so each expanded ancestor takes a column of the
    // headers.
    int x = depth * myBoxSize;
    if (node.isLeaf()) {
      visitor.visitLeaf(node, x, y, myBoxSize, isFirst, isLast);
      return myBoxSize;
    }
    if (myCollapsed.contains(node)) {
      visitor.visitCollapsed(node, x, y, myBoxSize, isFirst, isLast);
      return myBoxSize;
    }
    // An expanded group spans its shown rows: e.g. a leaf, a collapsed group and an expanded group
    // of two leaves give 4 rows, or 80 pixels at box 20.
    int height = rowCount(node) * myBoxSize;
    // The before and after callbacks bracket the children, which are laid out starting from the
    // group's own y.
    visitor.visitBeforeExpanded(node, x, y, height, isLast);
    List<DsmTreeStructure.TreeNode<N>> children = node.getChildren();
    int childY = y;
    for (int i = 0; i < children.size(); i++) {
      childY += visit(children.get(i), depth + 1, childY, i == 0, i == children.size() - 1, visitor);
    }
    visitor.visitAfterExpanded(node, x, y, height, isLast);
    return height;
  }

  private int rowCount(DsmTreeStructure.TreeNode<N> node) {
    if (node.isLeaf() || myCollapsed.contains(node)) return 1;
    int count = 0;
    for (DsmTreeStructure.TreeNode<N> child : node.getChildren()) count += rowCount(child);
    return count;
  }

  /** Lays out the headers for the current box size; the result becomes myCache. */
  LayoutCache computeLayout() {
    final LayoutCache cache = new LayoutCache();
    final FontMetrics fm = getFontMetrics(getFont());
    cache.isSmall = myBoxSize < SMALL_BOX_SIZE;
    cache.isSuperSmall = myBoxSize < SUPER_SMALL_BOX_SIZE;
    final Map<DsmTreeStructure.TreeNode<N>, Integer> rowX = new LinkedHashMap<DsmTreeStructure.TreeNode<N>, Integer>();
    final int[] width = {0};
    visit(new NodeVisitor<N>() {
      public void visitLeaf(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, boolean isLast) {
        row(node, x);
      }

      public void visitCollapsed(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, boolean isLast) {
        row(node, x);
      }

      // Example: at box 20, depth 1 (x 20) and a name 50 pixels wide, the header needs 20 + 40 + 2
      // + 50 + 14 = 126.
      private void row(DsmTreeStructure.TreeNode<N> node, int x) {
        cache.rows.add(node);
        rowX.put(node, x);
        // Expand icon, node icon, name, and room for the annotation stripe.
        width[0] = Math.max(width[0], x + 2 * myBoxSize + 2 + fm.stringWidth(node.getShortName()) + 14);
      }

      public void visitBeforeExpanded(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isLast) {
      }

      public void visitAfterExpanded(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isLast) {
        // Each expanded group gets a box-wide strip as tall as its rows; these are the strips
        // onClick tests for toggles.
        cache.rowHeaderBounds.put(node, new Rectangle(x, y, myBoxSize, height));
        // The name runs downwards from below the collapse icon.
        cache.rowTextStart.put(node, new Point(x + (myBoxSize - fm.getHeight()) / 2, y + myBoxSize));
      }
    });
    cache.headerWidth = width[0];
    for (int i = 0; i < cache.rows.size(); i++) {
      DsmTreeStructure.TreeNode<N> node = cache.rows.get(i);
      int x = rowX.get(node);
      int y = i * myBoxSize;
      // Row bounds run from the row's indent to the shared header edge, and a row's y follows its
      // index, matching visit's order.
      cache.rowHeaderBounds.put(node, new Rectangle(x, y, cache.headerWidth - x, myBoxSize));
      // Text starts after the expand and node icon boxes plus 2 pixels, the same offset that the
      // width above reserves.
      cache.rowTextStart.put(node, new Point(x + 2 * myBoxSize + 2, y + (myBoxSize + fm.getAscent() - fm.getDescent()) / 2));
    }
    myCache = cache;
    return cache;
  }

  private static <N> DataGraph<DsmTreeStructure.TreeNode<N>, Integer> buildGraph(DsmModel<N> model) {
    List<DsmTreeStructure.TreeNode<N>> nodes = new ArrayList<DsmTreeStructure.TreeNode<N>>();
    Map<N, DsmTreeStructure.TreeNode<N>> leaves = new HashMap<N, DsmTreeStructure.TreeNode<N>>();
    // collect lists every node below the root in preorder, which gives each node its vertex index,
    // and maps each node's data to its tree node.
    collect(model.getTreeStructure().getRoot().getChildren(), nodes, leaves);

    Map<DsmTreeStructure.TreeNode<N>, Map<DsmTreeStructure.TreeNode<N>, Integer>> weights =
      new HashMap<DsmTreeStructure.TreeNode<N>, Map<DsmTreeStructure.TreeNode<N>, Integer>>();
    DataGraph<N, Integer> graph = model.getGraph();
    // Each model edge is added to every pair of an ancestor-or-self of its source with one of its
    // target, skipping pairs where one side contains the other. Example: A in package p and B in
    // q, both in module m, with an edge of weight 3, add 3 to (A,B), (A,q), (p,B) and (p,q); m is
    // shared and skipped.
    for (Edge edge : graph.getEdges()) {
      // A model node with no tree node gives null here and so an empty list, which means its edges
      // add nothing.
      List<DsmTreeStructure.TreeNode<N>> from = ancestors(leaves.get(graph.getNode(edge.v())));
      List<DsmTreeStructure.TreeNode<N>> to = ancestors(leaves.get(graph.getNode(edge.w())));
      for (DsmTreeStructure.TreeNode<N> a : from) {
        for (DsmTreeStructure.TreeNode<N> b : to) {
          if (from.contains(b) || to.contains(a)) continue;
          Map<DsmTreeStructure.TreeNode<N>, Integer> row = weights.get(a);
          if (row == null) weights.put(a, row = new HashMap<DsmTreeStructure.TreeNode<N>, Integer>());
          Integer w = row.get(b);
          row.put(b, (w == null ? 0 : w) + graph.getData(edge));
        }
      }
    }

    // Vertices follow collect's order, and the summed weights become edges only after all edges
    // have been read.
    DataGraphImpl<DsmTreeStructure.TreeNode<N>, Integer> result = new DataGraphImpl<DsmTreeStructure.TreeNode<N>, Integer>(nodes.size(), true);
    for (int v = 0; v < nodes.size(); v++) result.setNode(v, nodes.get(v));
    for (Map.Entry<DsmTreeStructure.TreeNode<N>, Map<DsmTreeStructure.TreeNode<N>, Integer>> row : weights.entrySet()) {
      for (Map.Entry<DsmTreeStructure.TreeNode<N>, Integer> cell : row.getValue().entrySet()) {
        result.insert(row.getKey(), cell.getKey(), cell.getValue());
      }
    }
    return result;
  }

  private static <N> void collect(List<DsmTreeStructure.TreeNode<N>> nodes, List<DsmTreeStructure.TreeNode<N>> all,
                                  Map<N, DsmTreeStructure.TreeNode<N>> leaves) {
    for (DsmTreeStructure.TreeNode<N> node : nodes) {
      all.add(node);
      // Any node with data is mapped, not only leaves; a later node with equal data replaces an
      // earlier one.
      if (node.getData() != null) leaves.put(node.getData(), node);
      collect(node.getChildren(), all, leaves);
    }
  }

  /** The node and its ancestors below the root; empty for a node the tree does not hold. */
  private static <N> List<DsmTreeStructure.TreeNode<N>> ancestors(DsmTreeStructure.TreeNode<N> node) {
    List<DsmTreeStructure.TreeNode<N>> result = new ArrayList<DsmTreeStructure.TreeNode<N>>();
    // The walk stops at the first node without a parent and leaves that node out, so the root is
    // in no list.
    for (DsmTreeStructure.TreeNode<N> n = node; n != null && n.getParent() != null; n = n.getParent()) result.add(n);
    return result;
  }

  /** Where the shown rows and headers are, for the current box size. */
  final class LayoutCache {
    boolean isSmall;
    boolean isSuperSmall;
    int headerWidth;
    /**
     * The shown rows, top to bottom; a row's index times the box size is its y.
     */
    final List<DsmTreeStructure.TreeNode<N>> rows = new ArrayList<DsmTreeStructure.TreeNode<N>>();
    /**
     * Bounds of each row header, and of each expanded group's strip.
     */
    final Map<DsmTreeStructure.TreeNode<N>, Rectangle> rowHeaderBounds = new HashMap<DsmTreeStructure.TreeNode<N>, Rectangle>();
    final Map<DsmTreeStructure.TreeNode<N>, Point> rowTextStart = new HashMap<DsmTreeStructure.TreeNode<N>, Point>();
  }

  /** Node icons scaled to a square of the row height. */
  static final class IconCache {
    private final Map<Icon, Map<Integer, Image>> myImages = new HashMap<Icon, Map<Integer, Image>>();

    /**
     * Each icon is scaled once per size and then kept; e.g. a 16-pixel icon at size 20 is drawn at
     * scale 1.25 on a transparent image.
     */
    Image getIcon(Icon icon, int size) {
      Map<Integer, Image> bySize = myImages.get(icon);
      if (bySize == null) myImages.put(icon, bySize = new HashMap<Integer, Image>());
      Image image = bySize.get(size);
      if (image == null) {
        BufferedImage scaled = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        g.scale((double)size / icon.getIconWidth(), (double)size / icon.getIconHeight());
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        bySize.put(size, image = scaled);
      }
      return image;
    }
  }
}
