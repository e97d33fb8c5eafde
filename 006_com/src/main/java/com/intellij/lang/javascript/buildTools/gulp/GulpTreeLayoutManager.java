/*
 * Stores tree layouts, keyed by their place string, in the workspace file with roaming disabled.
 * getState writes each layout as a layout element with an optional scroll-view-position (x, y) and
 * an optional list of selected-node elements (file, optional task). loadState clears the map and
 * rebuilds it, skipping malformed entries. The toXml and fromXml rules match: selected nodes
 * without a file are dropped in both directions.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.RoamingType;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Point;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(
  name = "GulpTreeLayoutManager",
  roamingType = RoamingType.DISABLED,
  storages = {
    @Storage(file = "$WORKSPACE_FILE$")
  }
)
public class GulpTreeLayoutManager implements PersistentStateComponent<Element> {

  private static final String LAYOUTS = "layouts";
  private static final String LAYOUT = "layout";
  private static final String PLACE = "place";
  private static final String SCROLL_VIEW_POSITION = "scroll-view-position";
  private static final String X = "x";
  private static final String Y = "y";
  private static final String SELECTED_NODES = "selected-nodes";
  private static final String SELECTED_NODE = "selected-node";
  private static final String FILE = "file";
  private static final String TASK = "task";

  // Insertion-ordered, keyed by place; adding a layout whose place already exists replaces it but
  // keeps its original position.
  private final Map<String, GulpTreeLayout> myMap = ContainerUtil.newLinkedHashMap();

  @Nullable
  public GulpTreeLayout getLayout(@NotNull String layoutPlace) {
    return myMap.get(layoutPlace);
  }

  public void add(@NotNull GulpTreeLayout layout) {
    myMap.put(layout.getPlace(), layout);
  }

  @Override
  @Nullable
  public Element getState() {
    // Returning null when there are no layouts means no layouts element is written.
    if (myMap.isEmpty()) return null;

    Element element = new Element(LAYOUTS);
    for (GulpTreeLayout layout : myMap.values()) {
      element.addContent(toXml(layout));
    }
    return element;
  }

  @NotNull
  private static Element toXml(@NotNull GulpTreeLayout layout) {
    Element element = new Element(LAYOUT);
    element.setAttribute(PLACE, layout.getPlace());

    // A missing position writes no scroll element, and fromXml then reads it back as null.
    Point position = layout.getScrollPaneViewPosition();
    if (position != null) {
      Element scrollPaneViewPositionElement = new Element(SCROLL_VIEW_POSITION);
      scrollPaneViewPositionElement.setAttribute(X, String.valueOf(position.x));
      scrollPaneViewPositionElement.setAttribute(Y, String.valueOf(position.y));
      element.addContent(scrollPaneViewPositionElement);
    }

    // If every pair has a null file path, an empty selected-nodes element is still written.
    if (!layout.getSelectedNodes().isEmpty()) {
      Element selectedNodesElement = new Element(SELECTED_NODES);

      // A pair with a null file path is dropped; a null task writes only the file attribute, and
      // fromXml turns that back into a null task.
      for (Pair<String, String> pair : layout.getSelectedNodes()) {
        String filePath = pair.getFirst();
        if (filePath != null) {
          Element selectedNodeElement = new Element(SELECTED_NODE);
          selectedNodeElement.setAttribute(FILE, filePath);
          if (pair.getSecond() != null) {
            selectedNodeElement.setAttribute(TASK, pair.getSecond());
          }
          selectedNodesElement.addContent(selectedNodeElement);
        }
      }

      element.addContent(selectedNodesElement);
    }

    return element;
  }

  @Override
  public void loadState(Element state) {
    // Clearing first keeps layouts from a previous load from surviving; a null state leaves the
    // map empty.
    myMap.clear();

    if (state != null) {
      List<Element> layoutElements = state.getChildren(LAYOUT);
      for (Element e : layoutElements) {
        GulpTreeLayout layout = fromXml(e);
        if (layout != null) {
          add(layout);
        }
      }
    }
  }

  @Nullable
  private static GulpTreeLayout fromXml(@NotNull Element element) {
    String place = element.getAttributeValue(PLACE);
    // A missing or blank place skips the whole layout, since places are the map keys.
    if (StringUtil.isEmptyOrSpaces(place)) return null;

    Element scrollPaneViewPositionElement = element.getChild(SCROLL_VIEW_POSITION);
    Point position = null;
    if (scrollPaneViewPositionElement != null) {
      String xStr = scrollPaneViewPositionElement.getAttributeValue(X);
      String yStr = scrollPaneViewPositionElement.getAttributeValue(Y);
      // The position is kept only if both attributes exist, both parse as integers and both are
      // non-negative. For example, x="12", y="-1" gives null, and a non-numeric value is caught
      // below and also gives null.
      if (xStr != null && yStr != null) {
        try {
          int x = Integer.parseInt(xStr);
          int y = Integer.parseInt(yStr);
          if (x >= 0 && y >= 0) {
            position = new Point(x, y);
          }
        }
        catch (NumberFormatException ignore) {
        }
      }
    }

    // With no selected-nodes element the list is the immutable empty list; otherwise a new list
    // holds each entry that has a file attribute.
    List<Pair<String, String>> selectedNodes = Collections.emptyList();
    Element selectedNodesElement = element.getChild(SELECTED_NODES);
    if (selectedNodesElement != null) {
      selectedNodes = ContainerUtil.newArrayList();
      List<Element> selectedNodeElements = selectedNodesElement.getChildren(SELECTED_NODE);
      for (Element selectedNodeElement : selectedNodeElements) {
        String filePath = selectedNodeElement.getAttributeValue(FILE);
        String task = selectedNodeElement.getAttributeValue(TASK);
        if (filePath != null) {
          selectedNodes.add(Pair.create(filePath, task));
        }
      }
    }

    return new GulpTreeLayout(place, position, selectedNodes);
  }

  @NotNull
  public static GulpTreeLayoutManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, GulpTreeLayoutManager.class);
  }
}
