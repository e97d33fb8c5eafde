/*
 * Checks the table editor provider that the platform has registered: which files it accepts, where
 * its editor goes, what tabs that editor shows, and how its state is written to and read back from
 * an XML element. The fields build one in-memory H2 data source with a table "PERSON" and a
 * database virtual file that reaches that table through a lambda, and both tests use them. The
 * first test opens a real editor and disposes it. The second only round-trips state, so it never
 * creates an editor.
 */
package com.intellij.database.editor;

import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.idea.HostProject;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileEditor.FileEditorPolicy;
import com.intellij.openapi.fileEditor.FileEditorProvider;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.ex.FileEditorProviderManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.testFramework.LightVirtualFile;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import javax.swing.JTabbedPane;

import static org.junit.jupiter.api.Assertions.*;

class DatabaseCompositeTableEditorProviderTest {
  private final Project project = HostProject.getDefault();
  /**
   * The provider is fetched from the manager by class name, so the test runs the registered
   * instance; a null here means nothing is registered under that name.
   */
  private final FileEditorProvider provider = FileEditorProviderManager.getInstance().getProvider(DatabaseCompositeTableEditorProvider.class.getName());
  private final DatabaseTableData table = new DatabaseTableData(new LocalDataSource("h2", "org.h2.Driver", "jdbc:h2:mem:j1", "sa", ""), null, "PERSON");
  private final DatabaseElementVirtualFileImpl file = new DatabaseElementVirtualFileImpl(project, "PERSON", () -> table);

  // The registered provider opens a table file of a local data source as a "Data" tab and a read-only "DDL" tab
  // of the table's ".sql" file, with the DDL editor's toolbar, ahead of the default editor.
  @Test
  void tableFileOpensAsDataAndReadOnlyDdlTabs() {
    assertTrue(provider.accept(project, file));
    // A light file that only has a table-like ".sql" name is rejected, so the name alone does not
    // make a file acceptable.
    assertFalse(provider.accept(project, new LightVirtualFile("PERSON.sql", "")));
    assertEquals(FileEditorPolicy.PLACE_BEFORE_DEFAULT_EDITOR, provider.getPolicy());

    DatabaseCompositeTableEditor editor = (DatabaseCompositeTableEditor)provider.createEditor(project, file);
    try {
      // The cast fails if the component is not a tabbed pane; the Data tab sits at index 0 and the
      // DDL tab at index 1.
      JTabbedPane tabs = (JTabbedPane)editor.getComponent();
      assertEquals("Data", tabs.getTitleAt(0));
      assertEquals("DDL", tabs.getTitleAt(1));
      assertSame(editor.getEditors().getDataEditor().getComponent(), tabs.getComponentAt(0));
      // The DDL tab edits a separate ".sql" file that is named after the table and sits at the
      // root path.
      assertEquals("/PERSON.sql", editor.getCodeFile().getPath());
      Editor ddl = ((TextEditor)editor.getEditors().getCodeEditor()).getEditor();
      // A viewer editor cannot be edited, which is what makes the DDL tab read-only.
      assertTrue(((EditorEx)ddl).isViewer());
      assertNotNull(ddl.getHeaderComponent());
    }
    finally {
      // Disposing in finally releases the editor even when an assertion above fails, so it does
      // not outlive this test.
      Disposer.dispose(editor);
    }
  }

  @Test
  void stateKeepsTheSelectedTabAndItsEditorsStates() {
    CompositeFileEditorState state = new CompositeFileEditorState();
    state.setSelectedTab(1);
    state.setDataEditorState(new TableFileEditorState());
    state.setStructureEditorState(new TableStructureFileEditorState());
    Element element = new Element("provider");
    // The selected tab is written as an attribute, and each sub-editor's state is written as its
    // own child element.
    provider.writeState(state, project, element);
    assertEquals("1", element.getAttributeValue("selectedTab"));
    assertNotNull(element.getChild("data-editor"));
    assertNotNull(element.getChild("structure-editor"));

    // readState must give back the same tab and the same kinds of sub-state that were written just
    // above.
    CompositeFileEditorState read = (CompositeFileEditorState)provider.readState(element, project, file);
    assertEquals(1, read.getSelectedTab());
    assertInstanceOf(TableFileEditorState.class, read.getDataEditorState());
    assertInstanceOf(TableStructureFileEditorState.class, read.getStructureEditorState());

    // a state of another editor writes nothing; an unreadable tab number selects the first tab
    Element other = new Element("provider");
    provider.writeState(FileEditorState.INSTANCE, project, other);
    assertNull(other.getAttributeValue("selectedTab"));
    element.setAttribute("selectedTab", "x");
    assertEquals(0, ((CompositeFileEditorState)provider.readState(element, project, file)).getSelectedTab());
  }
}
