/*
 * Drives the database view's set-color action group against schema and table proxies from
 * TestModel and a project rooted in the temporary directory. The group stays hidden for a lone
 * table and shows for schemas. Its children come in a fixed order: the automatic action, a
 * separator, three named colors and a hue chooser. Choosing a named color writes its id for each
 * selected element through DatabaseColorManager, and the automatic action then resets one of them.
 * The shared project carries the declared colors from one step to the next.
 */
package com.intellij.database.explorer.actions;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.view.DatabaseColorManager;
import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.*;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.intellij.database.model.basic.TestModel.element;
import static org.junit.jupiter.api.Assertions.*;

class DvSetColorGroupTest {
  private final HostProject project = new HostProject("colors", System.getProperty("java.io.tmpdir"));
  private final BasicSchema schema = element(BasicSchema.class, "getKind", ObjectKind.SCHEMA);
  private final BasicSchema other = element(BasicSchema.class, "getKind", ObjectKind.SCHEMA);
  private final BasicTableOrView table = element(BasicTableOrView.class, "getKind", ObjectKind.TABLE);

  private AnActionEvent event(Object... selected) {
    // The data context is a lookup in this map by key name, and the selection goes in as the
    // Object array itself, so any other key answers null.
    Map<String, Object> data = Map.of(PlatformDataKeys.PROJECT.getName(), project, PlatformDataKeys.SELECTED_ITEMS.getName(), selected);
    return new AnActionEvent("test", new Presentation(), data::get);
  }

  @Test
  void nodeColors() {
    ActionGroup group = (ActionGroup)ActionManager.getInstance().getAction("DatabaseView.SetColor");
    AnActionEvent onTable = event(table);
    group.update(onTable);
    // A selection holding only a table leaves the group invisible, while the two schemas below
    // make it visible.
    assertFalse(onTable.getPresentation().isVisible());
    AnActionEvent e = event(schema, other);
    group.update(e);
    assertTrue(e.getPresentation().isVisible());

    AnAction[] children = group.getChildren(e);
    assertEquals(List.of(DvNodeSetColorAutoAction.class, Separator.class, DvNodeSetNamedColorAction.class, DvNodeSetNamedColorAction.class,
                         DvNodeSetNamedColorAction.class, DvNodeSetHueColorAction.class),
                 Arrays.stream(children).map(Object::getClass).toList());
    // Index 2 is the first named color, after the automatic action and the separator.
    DvNodeSetNamedColorAction red = (DvNodeSetNamedColorAction)children[2];
    assertEquals("Red", red.getTemplatePresentation().getText());
    red.actionPerformed(e);
    assertEquals("red", DatabaseColorManager.getDeclaredColorId(project, schema));
    assertEquals("red", DatabaseColorManager.getDeclaredColorId(project, other));
    // Both selected schemas now declare red, so the color they share is "red".
    assertEquals("red", red.getCurrentColorId(project, e.getDataContext()));
    assertTrue(red.isActual("red"));

    // the automatic color is the empty id; a named entry with an empty id would stand for no color
    DvNodeSetColorAutoAction auto = (DvNodeSetColorAutoAction)children[0];
    assertFalse(auto.isActual(null));
    auto.actionPerformed(event(other));
    assertTrue(auto.isActual(DatabaseColorManager.getDeclaredColorId(project, other)));
    // Only other was reset, so the two selected schemas no longer share a color and the current id
    // is null.
    assertNull(red.getCurrentColorId(project, e.getDataContext()));

    // the custom color chooser of the stand-in host picks nothing, so nothing changes
    DvNodeSetHueColorAction hue = (DvNodeSetHueColorAction)children[5];
    hue.actionPerformed(e);
    assertEquals("red", DatabaseColorManager.getDeclaredColorId(project, schema));
    // The hue action accepts an id in "#" hex form as its own and rejects a named id such as
    // "red".
    assertTrue(hue.isActual("#ff8000"));
    assertFalse(hue.isActual("red"));
    hue.update(e);
    assertTrue(e.getPresentation().isVisible());
  }
}
