// Stand-in for the host's UI helpers: dotted lines are drawn; the rest does nothing.
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JList;

public class UIUtil {
  /** Spaces become non-breaking spaces (&nbsp;). */
  @SuppressWarnings("unchecked")
  public static <T> T getClientProperty(javax.swing.JComponent component, com.intellij.openapi.util.Key<T> key) {
    return (T)component.getClientProperty(key);
  }

  /** The first component of the class within the parent, depth first; null for none. */
  public static <T> T findComponentOfType(javax.swing.JComponent parent, Class<T> cls) {
    for (java.awt.Component c : parent.getComponents()) {
      if (cls.isInstance(c)) return cls.cast(c);
      T found = c instanceof javax.swing.JComponent ? findComponentOfType((javax.swing.JComponent)c, cls) : null;
      if (found != null) return found;
    }
    return null;
  }

  public static String convertSpace2Nbsp(String html) {
    return html.replace(" ", "&nbsp;");
  }

  public static void applyRenderingHints(Graphics g) {
  }

  /** A horizontal or vertical line in the background colour with every other pixel in the foreground colour. */
  public static void drawDottedLine(Graphics2D g, int x1, int y1, int x2, int y2, Color bgColor, Color fgColor) {
    Color old = g.getColor();
    if (bgColor != null) {
      g.setColor(bgColor);
      g.drawLine(x1, y1, x2, y2);
    }
    g.setColor(fgColor);
    if (y1 == y2) {
      for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x += 2) g.drawLine(x, y1, x, y1);
    }
    else {
      for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y += 2) g.drawLine(x1, y, x1, y);
    }
    g.setColor(old);
  }

  public static javax.swing.Icon getBalloonWarningIcon() {
    return null;
  }

  public static void scrollListToVisibleIfNeeded(JList list) {
  }

  public static String removeMnemonic(String s) {
    return s.replace("&", "").replace("\u001b", "");
  }

  /** Enables or disables the component and, when asked, every component inside it. */
  public static void setEnabled(java.awt.Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container)component).getComponents()) setEnabled(child, enabled, true);
    }
  }

  /** Runs the runnable at once on the calling thread, like the application's invokeAndWait. */
  public static void invokeAndWaitIfNeeded(Runnable runnable) {
    runnable.run();
  }

  /** Runs the runnable now on the event thread, else later there. */
  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  public static <T> T getParentOfType(Class<? extends T> type, java.awt.Component component) {
    for (java.awt.Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return (T)c;
    }
    return null;
  }

  public static Color getInactiveTextColor() {
    return Color.GRAY;
  }

  public static boolean isUnderDarcula() {
    return false;
  }

  public static Color getBorderColor() {
    return Color.GRAY;
  }

  public static void setLineStyleAngled(javax.swing.JTree tree) {
    tree.putClientProperty("JTree.lineStyle", "Angled");
  }

  public static java.awt.Font getListFont() {
    return new javax.swing.JList<>().getFont();
  }

  /** The client property key by which a scroll pane keeps border sides. */
  public static final String KEEP_BORDER_SIDES = "keepBorderSides";

  public static javax.swing.Timer createNamedTimer(String name, int delay, java.awt.event.ActionListener listener) {
    javax.swing.Timer timer = new javax.swing.Timer(delay, listener);
    timer.setRepeats(false);
    return timer;
  }

  public static Color getListBackground(boolean selected) {
    return selected ? javax.swing.UIManager.getColor("List.selectionBackground") : javax.swing.UIManager.getColor("List.background");
  }

  /** The component and every component within it, outermost first. */
  public static com.intellij.util.containers.JBIterable<java.awt.Component> uiTraverser(java.awt.Component root) {
    return com.intellij.util.containers.JBTreeTraverser.<java.awt.Component>from(
      c -> c instanceof java.awt.Container ? java.util.Arrays.asList(((java.awt.Container)c).getComponents()) : null).withRoot(root).bfsTraversal();
  }
}
