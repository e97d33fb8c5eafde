/*
 * Turns the rows of the grid found in the action's data context into text, then hands that text to
 * a destination chosen by a subclass. The wrapped copy action supplies the extractor, which fixes
 * the format, and the static routine that writes rows through it. One subclass puts the result on
 * the clipboard; the other writes it to a file the user picks. Nothing happens when the context
 * has no grid or project, or when the copy action gives no extractor for the grid's table.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.extractors.DefaultValuesExtractor;
import com.intellij.database.util.CharOut;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.FileSaverDescriptor;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.util.ui.TextTransferable;

import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes every row of the data grid, in the format of the wrapped copy action; subclasses choose
 * where the text goes.
 */
public abstract class DumpAction extends AnAction implements DumbAware {
  protected final CopyAction myCopyAction;

  public DumpAction(CopyAction copyAction) {
    // The action takes the copy action's display text, so both show the same name; no description
    // or icon is set.
    super(copyAction.getTemplatePresentation().getText(), null, null);
    myCopyAction = copyAction;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    Project project = e.getProject();
    if (dataGrid == null || project == null) return;
    DefaultValuesExtractor extractor = myCopyAction.createExtractor(dataGrid.getDatabaseTable());
    if (extractor == null) return;
    CharOut out = CharOut.Util.newSink();
    // The rows come from the grid's model, which returns a copy of every row it holds; the sink's
    // text is then passed on whole.
    CopyAction.extractValues(out, dataGrid, extractor, dataGrid.getDataModel().getRows());
    dump(project, out.toString(), extractor);
  }

  /**
   * Called only after extraction has run; the extractor is passed so a subclass can read its file
   * extension.
   */
  protected abstract void dump(Project project, String data, DefaultValuesExtractor extractor);

  static class DumpToClipboard extends DumpAction {
    public DumpToClipboard(CopyAction copyAction) {
      super(copyAction);
    }

    @Override
    protected void dump(Project project, String data, DefaultValuesExtractor extractor) {
      // as the copy action does: HTML goes as text that also offers itself as HTML
      boolean htmlNeeded = extractor.getFileExtension().contains("htm");
      // A check for "htm" matches both htm and html extensions; every other format goes on the
      // clipboard as plain text only.
      CopyPasteManager.getInstance().setContents(htmlNeeded ? new TextTransferable(data) : new StringSelection(data));
    }
  }

  public static class DumpToFile extends DumpAction {
    public DumpToFile(CopyAction copyAction) {
      super(copyAction);
    }

    /** Into the file the user chooses, in UTF-8; nothing is written if the dialog is cancelled. */
    @Override
    protected void dump(Project project, String data, DefaultValuesExtractor extractor) {
      // The dialog filters by the extractor's extension and proposes "data." plus that extension
      // as the name, so an extension of csv proposes data.csv.
      VirtualFileWrapper file = FileChooserFactory.getInstance()
        .createSaveFileDialog(new FileSaverDescriptor("Save Data To File", "Save all table data to file", extractor.getFileExtension()), project)
        .save(null, "data." + extractor.getFileExtension());
      if (file == null) return;
      try {
        Files.writeString(file.getFile().toPath(), data, StandardCharsets.UTF_8);
      }
      catch (IOException ex) {
        // The IOException is rethrown unchecked, so a failed write ends the action with an error
        // instead of passing silently.
        throw new RuntimeException(ex);
      }
    }
  }
}
