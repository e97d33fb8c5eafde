/*
 * Paints the row header column of a DSM table as a tree walk reports each node. Leaves and
 * collapsed nodes are drawn as horizontal rows by visitRow, each with a dotted tree connector or
 * an expand icon, the short name, an optional node icon and an optional colored annotation stripe.
 * Expanded nodes are drawn in visitAfterExpanded as a band with a collapse icon and the name
 * rotated a quarter turn. All geometry is read from the table's cache (rowHeaderBounds,
 * rowTextStart). The isSmall and isSuperSmall flags progressively cut down what is drawn on the
 * shared Graphics2D.
 */
package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmTreeStructure;
import com.intellij.icons.AllIcons;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.Map;

import javax.swing.Icon;

class PaintRowHeaderVisitor<N> implements NodeVisitor<N> {
    private final Graphics2D g;
    private final DsmTableImpl<N> myDsmTable;

    //Paints the row headers

    public PaintRowHeaderVisitor(DsmTableImpl<N> dsmTable, Graphics2D g) {
        myDsmTable = dsmTable;
        this.g = g;
    }

    @Override
    public void visitLeaf(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, boolean isLast) {
        // Leaves ignore the passed height and use the fixed box size. They pass no icon, so
        // visitRow draws dotted connectors instead of an expand icon.
        visitRow(node, x, y, myDsmTable.myBoxSize, isFirst, isLast, null);
    }

    @Override
    public void visitBeforeExpanded(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isLast) {
        //do nothing
    }

    @Override
    public void visitAfterExpanded(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isLast) {
        // When super small, nothing is drawn for an expanded node, not even its background fill.
        boolean superSmall = myDsmTable.myCache.isSuperSmall;
        if (superSmall) {
            //do not paint if we are too small
            return;
        }

        boolean small = myDsmTable.myCache.isSmall;

        final Rectangle oldClipBounds = g.getClipBounds();

        Color bg = myDsmTable.getHeaderBg(node);
        Color fg = myDsmTable.getHeaderFg(node);

        Rectangle r = myDsmTable.myCache.rowHeaderBounds.get(node);
        // The clip is widened by one pixel because draw(r) strokes the right and bottom edges at
        // r.x+r.width and r.y+r.height. It is intersected with the existing clip so this code
        // never paints outside it. The finally block restores the clip, even after the early
        // return below.
        g.setClip(new Rectangle(r.x, r.y, r.width+1, r.height+1).intersection(oldClipBounds));
        try {
            g.setPaint(bg);
            g.fill(r);

            g.setPaint(fg);
            g.draw(r);

            if (small) {
                // In small mode only the filled band and its border are kept.
                return;
            }

            AffineTransform tr = g.getTransform();

            // Centers the icon in a myBoxSize square at (x, y), nudged one pixel down. For
            // example, box 20 and icon 12 give an offset of 4 on each axis.
            int iconX = x + (myDsmTable.myBoxSize - AllIcons.Nodes.CollapseNode.getIconWidth()) / 2;
            int iconY = y + (myDsmTable.myBoxSize - AllIcons.Nodes.CollapseNode.getIconHeight()) / 2 + 1;

            int iconXc = iconX + AllIcons.Nodes.CollapseNode.getIconWidth() / 2;
            int iconYc = iconY + AllIcons.Nodes.CollapseNode.getIconHeight() / 2;

            int iconX2 = iconX + AllIcons.Nodes.CollapseNode.getIconWidth();

            AllIcons.Nodes.CollapseNode.paintIcon(myDsmTable, g, iconX, iconY);

            Point textStart = myDsmTable.myCache.rowTextStart.get(node);
            Rectangle2D stringBounds = g.getFontMetrics().getStringBounds(node.getShortName(), g);

            g.translate(textStart.x, textStart.y);
            // After this rotation the local x axis points down the screen, so the icon and name
            // are laid out top to bottom starting at textStart. The string starts r.width along
            // that axis, after the space given to the row icon.
            g.rotate(Math.PI/2);
            paintRowIcon(node, 0, -r.width+2, r.width, myDsmTable, g);
            UIUtil.applyRenderingHints(g);
            g.drawString(node.getShortName(), r.width, -myDsmTable.getFontMetrics(myDsmTable.getFont()).getDescent());

            // Restores the unrotated transform so the connector lines below use table coordinates.
            g.setTransform(tr);

            UIUtil.drawDottedLine(g, iconX2, iconYc, iconX + myDsmTable.myBoxSize - 1, iconYc, bg, fg);

            // Estimates where the rotated name ends on screen: text start plus the icon span
            // (r.width) plus the string's width. The continuation line for a following sibling
            // begins 5 pixels below that point.
            int textY2 = (int) (textStart.y + stringBounds.getWidth() + r.width);
            if (!isLast) {
                UIUtil.drawDottedLine(g, iconXc, textY2 + 5, iconXc, iconY + height, bg, fg);
            }
        }
        finally {
            g.setClip(oldClipBounds);
        }
    }

    @Override
    public void visitCollapsed(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, final boolean last) {
        // Collapsed nodes keep their full subtree height and show the expand icon.
        visitRow(node, x, y, height, isFirst, last, AllIcons.Nodes.ExpandNode);
    }

    private void visitRow(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, boolean isFirst, boolean isLast, Icon icon) {
        Rectangle r = myDsmTable.myCache.rowHeaderBounds.get(node);
        // Every visited row must already have bounds in the cache; otherwise fill(r) would fail.
        assert r != null : "Null bounds for: " + node;

        Color bg = myDsmTable.getHeaderBg(node);
        Color fg = myDsmTable.getHeaderFg(node);

        g.setPaint(bg);
        g.fill(r);

        boolean small = myDsmTable.myCache.isSmall;
        boolean superSmall = myDsmTable.myCache.isSuperSmall;

        Map<DsmTreeStructure.TreeNode, RowAnnotation> rowAnnotations = myDsmTable.myRowAnnotations;
        if (rowAnnotations.containsKey(node)) {
            RowAnnotation rowAnnotation = rowAnnotations.get(node);
            Color c;
            // With assertions disabled, the default case falls through to BCK_DEP, so c is always
            // assigned.
            switch (rowAnnotation) {
                default:
                    assert false;
                case BCK_DEP:
                    c = DsmTableConstants.COLOR_BCK_DEP;
                    break;
                case FWD_DEP:
                    c = DsmTableConstants.COLOR_FWD_DEP;
                    break;
                case CYCLE_DEP:
                    c = DsmTableConstants.COLOR_CYCLE;
                    break;
            }
            g.setPaint(c);
            final int s = 10;
            // Draws a 10-pixel stripe along the right edge of the header, spanning its full
            // height.
            g.fillRect(r.x+r.width - s, r.y, s, r.height);
            g.setPaint(Color.BLACK);
            if (!superSmall) {
                g.drawRect(r.x+r.width - s, r.y, s, r.height);
            }
        }

        g.setPaint(Color.BLACK);
        if (!superSmall) {
            g.draw(r);
        }

        int iconX = x + (myDsmTable.myBoxSize - AllIcons.Nodes.ExpandNode.getIconWidth()) / 2;
        // The icon is centered horizontally in the box width but vertically in this row's height.
        int iconY = y + (height - AllIcons.Nodes.ExpandNode.getIconHeight()) / 2 + 1;

        int iconXc = iconX + AllIcons.Nodes.ExpandNode.getIconWidth() / 2;
        int iconYc = iconY + AllIcons.Nodes.ExpandNode.getIconHeight() / 2;

        int iconX2 = iconX + AllIcons.Nodes.ExpandNode.getIconWidth();
        int iconY2 = iconY + AllIcons.Nodes.ExpandNode.getIconHeight();

        if (!small) {
            if (icon != null) {
                icon.paintIcon(myDsmTable, g, iconX, iconY);
            }
            else {
                // Draws the tree connector through the icon center. It starts at the center for
                // the first row and stops at the center for the last row. A horizontal stub runs
                // right, and the first row also gets a stub to the left.
                UIUtil.drawDottedLine(g, iconXc,
                        isFirst ? iconYc + 1 : iconY,
                        iconXc, isLast ? iconYc : iconY2,
                        bg, fg);
                UIUtil.drawDottedLine(g, iconXc + 2, iconYc, iconX2, iconYc, bg, fg);
                if (isFirst) {
                    UIUtil.drawDottedLine(g, iconX, iconYc, iconXc - 1, iconYc, bg, fg);
                }
            }

            String s = node.getShortName();
            Point textStart = myDsmTable.myCache.rowTextStart.get(node);
            if (!small) {
                UIUtil.applyRenderingHints(g);
                g.drawString(s, textStart.x, textStart.y);
            }

            // The node icon is a square of side height, placed just left of the text with a
            // 2-pixel gap.
            paintRowIcon(node, textStart.x - height - 2, y, height, myDsmTable, g);

            if (!isLast) {
                // Continues the vertical connector down to the bottom of the box toward the next
                // sibling.
                UIUtil.drawDottedLine(g, iconXc, iconY2 + 1, iconXc, iconY + myDsmTable.myBoxSize, bg, fg);
            }
        }
    }

    /**
     * Scales the node's icon to height through the table's icon cache and draws nothing when the
     * node has no icon. It is static so the rotated header in visitAfterExpanded can reuse it.
     */
    static <N> void paintRowIcon(DsmTreeStructure.TreeNode<N> node, int x, int y, int height, DsmTableImpl<N> dsmTable, Graphics2D g) {
        Icon nodeIcon = node.getIcon();

        if (nodeIcon != null) {
            g.drawImage(dsmTable.myIconCache.getIcon(nodeIcon, height), x, y, null);
        }
    }
}
