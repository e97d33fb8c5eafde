/*
 * Builds a side-by-side source map inspector, with the generated file's editor on the left and, on
 * the right, a combo box of the map's sources above an editor for the chosen source. Caret moves
 * in either editor, and mouse moves over the generated editor while Shift is held, store a
 * position in rawPosition or sourcePosition and restart a 100 ms SingleAlarm. When the alarm
 * fires, SelectSourceTask maps that position to the other side and highlights the matching ranges
 * in both editors. Source editors are created lazily, cached on their list item and disposed with
 * the given Disposable. createMainComponent must run before the alarm first fires, because the
 * task reads editorListModel and rightPanel.
 */
package com.jetbrains.javascript.debugger.sourcemap.visualizer;

import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.editor.event.CaretAdapter;
import com.intellij.openapi.editor.event.CaretEvent;
import com.intellij.openapi.editor.event.EditorMouseEvent;
import com.intellij.openapi.editor.event.EditorMouseMotionAdapter;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.util.Processor;
import com.intellij.util.SingleAlarm;
import com.intellij.util.Url;
import com.intellij.util.containers.MultiMap;
import com.intellij.util.ui.UIUtil;
import com.intellij.xdebugger.XDebuggerManager;
import com.intellij.xdebugger.XDebuggerUtil;
import com.jetbrains.javascript.debugger.JsFileUtil;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.sourcemap.MappingEntry;
import org.jetbrains.debugger.sourcemap.MappingList;
import org.jetbrains.debugger.sourcemap.SourceMap;
import org.jetbrains.io.LocalFileFinder;

public class SourceMapInspector {
  private final TextEditor generatedEditor;
  private JPanel rightPanel;
  private final SourceMap map;
  @NotNull private final Disposable disposable;
  private final Project project;
  private final SingleAlarm alarm;
  /**
   * Last position picked in the generated editor; run() checks it before sourcePosition, so it
   * wins whenever it is set.
   */
  private LogicalPosition rawPosition;
  /**
   * Last caret position in a source editor; a caret move in the generated editor clears it.
   */
  private LogicalPosition sourcePosition;
  /**
   * Holds one EditorListItem per source, in the same order as map.getSources(), so a model index
   * is used directly as a source index.
   */
  private DefaultComboBoxModel editorListModel;

  public SourceMapInspector(@NotNull TextEditor generatedEditor, @NotNull SourceMap map, @NotNull Disposable disposable) {
    this.generatedEditor = generatedEditor;
    this.map = map;
    this.disposable = disposable;
    project = generatedEditor.getEditor().getProject();

    XDebuggerUtil.getInstance().disableValueLookup(generatedEditor.getEditor());

    generatedEditor.getEditor().getSettings().setLineNumbersShown(true);
    // The header label starts at "0:0"; highlightSource later writes the mapped source line and
    // column into it, or "unmapped".
    generatedEditor.getEditor().setHeaderComponent(new JLabel("0:0", SwingConstants.RIGHT));
    // The generated editor is disposed together with the inspector's Disposable.
    Disposer.register(disposable, generatedEditor);

    // cancelAndRequest restarts the 100 ms delay, so a burst of caret or mouse events leads to one
    // run after the last event.
    alarm = new SingleAlarm(new SelectSourceTask(), 100);

    generatedEditor.getEditor().addEditorMouseMotionListener(new EditorMouseMotionAdapter() {
      @Override
      public void mouseMoved(EditorMouseEvent e) {
        // Plain mouse motion is ignored, so hovering alone never changes the highlights.
        if (!e.getMouseEvent().isShiftDown()) {
          return;
        }

        Editor editor = e.getEditor();
        // sourcePosition is not cleared here, but run() prefers rawPosition, so the generated side
        // still drives the next run.
        rawPosition = editor.xyToLogicalPosition(e.getMouseEvent().getPoint());
        alarm.cancelAndRequest();
      }
    });
    generatedEditor.getEditor().getCaretModel().addCaretListener(new CaretAdapter() {
      @Override
      public void caretPositionChanged(CaretEvent e) {
        rawPosition = e.getNewPosition();
        sourcePosition = null;
        alarm.cancelAndRequest();
      }
    });
  }

  /**
   * Resolves the URL's path to a local file; the result may be null when nothing is found.
   */
  public static VirtualFile getSourceFile(@NotNull Url source) {
    return LocalFileFinder.findFile(source.getPath());
  }

  /**
   * Shows the file's location relative to the user's home, shortened by JsFileUtil.trimTitle.
   */
  public static String getFileTitle(VirtualFile file) {
    return JsFileUtil.trimTitle(FileUtil.getLocationRelativeToUserHome(file.getPresentableUrl()));
  }

  /**
   * When the local lookup fails, asks the first JS debug session that is still running in a
   * Chrome-family browser, and returns that session's answer even if it is null, without trying
   * later sessions.
   */
  @Nullable
  private VirtualFile findSourceFile(@NotNull Url source) {
    VirtualFile file = getSourceFile(source);
    if (file == null) {
      assert project != null;
      //noinspection unchecked
      for (JSDebugProcess<?> debugProcess : XDebuggerManager.getInstance(project).getDebugProcesses(JSDebugProcess.class)) {
        WebBrowser browser = debugProcess.getSession().isStopped() ? null : debugProcess.getConnection().getBrowser();
        if (browser != null && BrowserFamily.CHROME.equals(browser.getFamily())) {
          return debugProcess.findFileOrAny(source);
        }
      }
    }
    return file;
  }

  /**
   * One combo entry per source; the font marks whether the file was resolved and whether it is
   * project content, and the editor is filled in on first use.
   */
  private static class EditorListItem {
    @Nullable
    private final VirtualFile file;
    private final Font font;
    @NotNull
    private final String name;
    private EditorEx editor;

    public EditorListItem(@Nullable VirtualFile file, @NotNull Font font, @NotNull String name) {
      this.file = file;
      this.font = font;
      this.name = name;
    }
  }

  @Nullable
  public JComponent createMainComponent() {
    // Slot i of editors matches source i, an order that getIndexOf and getElementAt later rely on.
    EditorListItem[] editors = new EditorListItem[map.getSources().length];
    Url[] sources = map.getSources();
    ProjectFileIndex fileIndex = ProjectRootManager.getInstance(project).getFileIndex();
    for (int i = 0; i < sources.length; i++) {
      VirtualFile file = findSourceFile(sources[i]);
      Font font;
      // Unresolved sources are italic, project content outside libraries is bold, and everything
      // else uses the plain list font.
      if (file == null) {
        font = UIUtil.getListFont().deriveFont(Font.ITALIC);
      }
      else {
        if (fileIndex.isInContent(file) && !fileIndex.isInLibrarySource(file) && !fileIndex.isInLibraryClasses(file)) {
          font = UIUtil.getListFont().deriveFont(Font.BOLD);
        }
        else {
          font = UIUtil.getListFont();
        }
      }

      // Unresolved sources are labelled by their decoded URL, resolved ones by their file title.
      editors[i] = new EditorListItem(file, font, file == null ? sources[i].toDecodedForm() : getFileTitle(file));
    }
    editorListModel = new DefaultComboBoxModel<>(editors);
    ComboBox comboBox = new ComboBox(editorListModel);
    comboBox.setRenderer(new ListCellRendererWrapper<EditorListItem>() {
      @Override
      public void customize(JList list, EditorListItem item, int index, boolean selected, boolean hasFocus) {
        setIcon(item.file == null ? UnknownFileType.INSTANCE.getIcon() : item.file.getFileType().getIcon());
        setText(item.name);
        setFont(item.font);
      }
    });
    comboBox.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // The listener reads the model's current selection, so both the deselect and the select
        // event of one change lead to the same result.
        EditorListItem selectedItem = (EditorListItem)editorListModel.getSelectedItem();
        if (selectedItem == null) {
          return;
        }

        // Slot 0 of rightPanel holds the combo box and slot 1 the editor, so removing index 1
        // drops the previous source editor.
        if (rightPanel.getComponentCount() > 1) {
          rightPanel.remove(1);
        }
        // Unresolved sources get no editor, which leaves only the combo box on the right.
        if (selectedItem.editor == null && selectedItem.file != null) {
          selectedItem.editor = createSourceEditor(selectedItem.file);
        }

        if (selectedItem.editor != null) {
          rightPanel.add(selectedItem.editor.getComponent(), BorderLayout.CENTER, 1);
        }
        rightPanel.revalidate();
        rightPanel.repaint();
      }
    });

    rightPanel = new JPanel(new BorderLayout());
    rightPanel.add(comboBox, BorderLayout.PAGE_START);

    JBSplitter splitter = new JBSplitter();
    // The key lets the splitter's proportion be saved and restored under this name.
    splitter.setSplitterProportionKey("SourceMapInspector.splitter");
    splitter.setFirstComponent(generatedEditor.getComponent());
    splitter.setSecondComponent(rightPanel);
    return splitter;
  }

  private EditorEx createSourceEditor(@NotNull VirtualFile virtualFile) {
    final TextEditor textEditor = (TextEditor)TextEditorProvider.getInstance().createEditor(project, virtualFile);
    EditorEx sourceEditor = (EditorEx)textEditor.getEditor();
    sourceEditor.setRendererMode(true);
    sourceEditor.getSettings().setLineNumbersShown(true);
    XDebuggerUtil.getInstance().disableValueLookup(sourceEditor);

    // A caret move here switches the direction: rawPosition is cleared so that the next run maps
    // this source position back to the generated file.
    sourceEditor.getCaretModel().addCaretListener(new CaretAdapter() {
      @Override
      public void caretPositionChanged(CaretEvent e) {
        rawPosition = null;
        sourcePosition = e.getNewPosition();
        alarm.cancelAndRequest();
      }
    });

    // The TextEditor owns the returned EditorEx and is disposed with the inspector.
    Disposer.register(disposable, textEditor);
    return sourceEditor;
  }

  private class SelectSourceTask implements Runnable {
    /**
     * Marks source editors that already received the full marker set, so addMarkersToSourceFile
     * runs only once per editor.
     */
    private final Key<Boolean> EDITOR_MARKED =  Key.create("marked");
    /**
     * Keeps the highlighters added by the last run, grouped by markup model, so the next run can
     * remove them.
     */
    private final MultiMap<MarkupModel, RangeHighlighter> currentHighlighters = MultiMap.createSmartList();

    private void addSelectedHighlighter(MarkupModel markupModel, int start, int end) {
      // Empty ranges add nothing; for example start 10 and end 10 is skipped, while an end before
      // the start throws.
      if (start == end) {
        return;
      }

      if (end < start) {
        throw new IllegalStateException();
      }

      RangeHighlighter rangeHighlighter = markupModel
        .addRangeHighlighter(start, end, 6100, SourceMapVisualizer.SELECTED_MARKER, HighlighterTargetArea.EXACT_RANGE);
      currentHighlighters.putValue(markupModel, rangeHighlighter);
    }

    @Override
    public void run() {
      // When both positions are null, nothing happens and the old highlights stay.
      if (rawPosition != null) {
        highlightSource(rawPosition);
      }
      else if (sourcePosition != null) {
        highlightGenerated(sourcePosition);
      }
    }

    private void highlightGenerated(@NotNull LogicalPosition position) {
      removeHighlighters();

      // Only the source currently selected in the combo box is searched.
      EditorListItem listItem = (EditorListItem)editorListModel.getSelectedItem();
      VirtualFile sourceFile = listItem == null ? null : listItem.file;
      if (sourceFile == null) {
        return;
      }

      // The combo index doubles as the source index into the map.
      int source = editorListModel.getIndexOf(listItem);
      final MappingList mappingsOrderedBySource = map.getMappingsOrderedBySource(source);
      // A result of -1 means no mapping starts at this source line and column.
      int index = mappingsOrderedBySource.indexOf(position.line, position.column);
      if (index == -1) {
        return;
      }

      final MappingEntry mapping = mappingsOrderedBySource.get(position.line, position.column);
      assert mapping != null;
      addSelectedHighlighter(listItem.editor, mapping, mappingsOrderedBySource);

      // The next mapping on the same source line bounds the column range: with the mapping at
      // column 4 and the next at column 9, generated mappings at source columns 4 to 8 are
      // highlighted; with no next mapping, every mapping from column 4 on is highlighted.
      final MappingEntry nextMapping = mappingsOrderedBySource.getNextOnTheSameLine(index);
      final Editor generatedEditor = SourceMapInspector.this.generatedEditor.getEditor();
      mappingsOrderedBySource.processMappingsInLine(mapping.getSourceLine(), new Processor<MappingEntry>() {
        @Override
        public boolean process(MappingEntry item) {
          if (item.getSourceColumn() >= mapping.getSourceColumn() &&
              (nextMapping == null || item.getSourceColumn() < nextMapping.getSourceColumn())) {
            addSelectedHighlighter(generatedEditor, item, map.getMappings());
          }
          // Returning true keeps the line scan going through all mappings of that source line.
          return true;
        }
      });

      // On the first visit the editor is marked and receives markers for every mapping of this
      // source.
      if (EDITOR_MARKED.get(listItem.editor) != Boolean.TRUE) {
        EDITOR_MARKED.set(listItem.editor, true);
        SourceMapVisualizer.addMarkersToSourceFile(map, listItem.editor.getMarkupModel(), map.getSources()[source]);
      }
    }

    /**
     * Only highlighters that are still valid are removed, and the map is then emptied so each run
     * starts with no selection.
     */
    private void removeHighlighters() {
      for (MarkupModel markupModel : currentHighlighters.keySet()) {
        for (RangeHighlighter rangeHighlighter : currentHighlighters.get(markupModel)) {
          if (rangeHighlighter.isValid()) {
            markupModel.removeHighlighter(rangeHighlighter);
          }
        }
      }
      currentHighlighters.clear();
    }

    private void highlightSource(@NotNull LogicalPosition position) {
      removeHighlighters();

      // The mapping is looked up by generated line and column, and may be null.
      final MappingEntry mapping = map.getMappings().get(position.line, position.column);

      JComponent headerComponent = generatedEditor.getEditor().getHeaderComponent();
      final JLabel component;
      // An existing label header is reused, a missing one is created, and any other header is
      // wrapped in a panel with a new label below it.
      if (headerComponent instanceof JLabel) {
        component = (JLabel)headerComponent;
      }
      else if (headerComponent == null) {
        component = new JLabel("0:0", SwingConstants.RIGHT);
        generatedEditor.getEditor().setHeaderComponent(component);
      }
      else {
        JPanel compoundComponent = new JPanel(new BorderLayout());
        compoundComponent.add(headerComponent, BorderLayout.PAGE_START);
        component = new JLabel("0:0", SwingConstants.RIGHT);
        compoundComponent.add(component, BorderLayout.PAGE_END);
        generatedEditor.getEditor().setHeaderComponent(compoundComponent);
      }
      // A source index of -1 marks a mapping without a source.
      if (mapping == null || mapping.getSource() == -1) {
        component.setText("unmapped");
        return;
      }
      component.setText(mapping.getSourceLine() + ":" + mapping.getSourceColumn() + (mapping.getName() == null ? "" : " " + mapping.getName()));

      int sourceIndex = mapping.getSource();
      // The mapping's source index selects the matching combo entry directly.
      EditorListItem listItem = (EditorListItem)editorListModel.getElementAt(sourceIndex);
      final VirtualFile sourceFile = listItem.file;
      if (sourceFile == null) {
        return;
      }

      EditorEx sourceEditor = listItem.editor;
      // On first use the new editor is placed straight into slot 1 of rightPanel, replacing
      // whatever was shown there.
      if (sourceEditor == null) {
        sourceEditor = createSourceEditor(sourceFile);
        listItem.editor = sourceEditor;

        if (rightPanel.getComponentCount() > 1) {
          rightPanel.remove(1);
        }
        rightPanel.add(sourceEditor.getComponent(), BorderLayout.CENTER, 1);
        rightPanel.revalidate();
        rightPanel.repaint();
      }

      editorListModel.setSelectedItem(listItem);
      // Each side is highlighted with the mapping list ordered for that side, since the list
      // decides which line, column and end offset are used.
      addSelectedHighlighter(sourceEditor, mapping, map.getMappingsOrderedBySource(sourceIndex));
      addSelectedHighlighter(SourceMapInspector.this.generatedEditor.getEditor(), mapping, map.getMappings());
      // Moving the source editor's caret can fire its caret listener, which clears rawPosition and
      // requests another run that highlights back toward the generated file.
      new OpenFileDescriptor(project, sourceFile, mapping.getSourceLine(), mapping.getSourceColumn()).navigateIn(sourceEditor);

      if (EDITOR_MARKED.get(sourceEditor) != Boolean.TRUE) {
        EDITOR_MARKED.set(sourceEditor, true);
        SourceMapVisualizer.addMarkersToSourceFile(map, sourceEditor.getMarkupModel(), map.getSources()[sourceIndex]);
      }
    }

    /**
     * The start offset is the line start plus the mapping's column, for example 120 plus 5 gives
     * 125, and the list computes the end offset from the same line start.
     */
    private void addSelectedHighlighter(@NotNull Editor editor, @NotNull MappingEntry mapping, @NotNull MappingList mappings) {
      int index = editor.getDocument().getLineStartOffset(mappings.getLine(mapping));
      addSelectedHighlighter(editor.getMarkupModel(), index + mappings.getColumn(mapping),
                             mappings.getEndOffset(mapping, index, editor.getDocument()));
    }
  }
}
