/*
 * Shows a trace file in a read-only text editor and paints highlighters over it for the trace's
 * current context: value hints, the function or program scope (or an exception colour instead),
 * and the statements recorded for that scope. Whenever the trace file reports a context change, or
 * the global colour scheme changes, every highlighter this editor made is removed and rebuilt from
 * the file's current stack frame and active range values. When the trace has a valid project file,
 * typing a key in the editor opens that file at the current scope. The context handler is
 * unregistered in dispose, and the colour listener's connection is bound to this editor's
 * lifetime.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.codeHighlighting.BackgroundEditorHighlighter;
import com.intellij.javascript.trace.execution.code.StaticAnotherStatement;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticConditionalAlternate;
import com.intellij.javascript.trace.execution.code.StaticConditionalConsequent;
import com.intellij.javascript.trace.execution.code.StaticElementVisitor;
import com.intellij.javascript.trace.execution.code.StaticInReturn;
import com.intellij.javascript.trace.execution.code.StaticLogicalLeft;
import com.intellij.javascript.trace.execution.code.StaticLogicalRight;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.code.StaticSwitch;
import com.intellij.javascript.trace.execution.code.StaticTest;
import com.intellij.javascript.trace.execution.common.IndexedPsiFile;
import com.intellij.javascript.trace.execution.common.RuntimeFunctionScope;
import com.intellij.javascript.trace.execution.common.RuntimeReturnStatement;
import com.intellij.javascript.trace.execution.common.RuntimeStatement;
import com.intellij.javascript.trace.execution.common.TraceRangeValue;
import com.intellij.javascript.trace.execution.common.TraceVirtualFile;
import com.intellij.openapi.editor.colors.EditorColorsListener;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.fileEditor.impl.text.PsiAwareTextEditorImpl;
import com.intellij.openapi.fileEditor.impl.text.TextEditorProvider;
import com.intellij.openapi.fileEditor.impl.text.TextEditorState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilBase;
import com.intellij.util.containers.HashSet;
import com.intellij.util.messages.MessageBusConnection;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.javascript.trace.editor.TraceResultTextAttributes.EXCEPTION;
import static com.intellij.javascript.trace.editor.TraceResultTextAttributes.FUNCTION_SCOPE;
import static com.intellij.javascript.trace.editor.TraceResultTextAttributes.PATH_LEVEL_ONE;
import static com.intellij.javascript.trace.editor.TraceResultTextAttributes.PATH_LEVEL_TWO;
import static com.intellij.javascript.trace.editor.TraceResultTextAttributes.PROGRAM_SCOPE;
import static com.intellij.javascript.trace.editor.TraceResultTextAttributes.VALUE_HINT;

public class TraceResultEditor extends PsiAwareTextEditorImpl {

  /**
   * Kept as EditorEx because renderer mode and the markup model used below are reached through
   * this type.
   */
  private final EditorEx myEditor;
  private final PsiFile myPsiFile;
  private EditorColorsScheme myColorScheme;
  /**
   * Holds exactly the highlighters this editor added, so a rebuild can remove its own highlighters
   * and not stack duplicates on top of old ones.
   */
  private List<RangeHighlighter> myRangeHighlighters = new ArrayList<>();
  private TraceVirtualFile myFile;
  /**
   * Kept in a field so dispose can unregister the very instance that was registered in the
   * constructor.
   */
  private final Runnable myContextChangedHandler = () -> changeHighlightingContext(myFile);

  public TraceResultEditor(@NotNull final Project project, @NotNull final TraceVirtualFile file) {
    super(project, file, new TextEditorProvider());
    myFile = file;
    myEditor = (EditorEx) getEditor();
    myColorScheme = myEditor.getColorsScheme();
    // May be null; then range values are never recomputed and only the scope and statement
    // highlights are rebuilt.
    myPsiFile = PsiUtilBase.getPsiFileInEditor(myEditor, project);
    if (myPsiFile != null) {
      IndexedPsiFile.getIndexedPsiFile(project, myPsiFile, false);
    }

    // Highlights are built once before the handler is registered, so the editor shows the current
    // context right away.
    changeHighlightingContext(file);
    file.addContextChangedHandler(myContextChangedHandler);

    final VirtualFile projectFile = file.getProjectFile();

    myEditor.setRendererMode(true);
    // The navigation listener is added only when a project file exists and is valid; each typed
    // key opens that file at the start offset of the current scope's approximate range and
    // requests focus.
    if (projectFile != null && projectFile.isValid()) {
      myEditor.getContentComponent().addKeyListener(new KeyAdapter() {
        @Override
        public void keyTyped(KeyEvent e) {
          new OpenFileDescriptor(project, projectFile, file.getCurrentScopeApproxRange(myEditor).getStartOffset()).navigate(true);
        }
      });
    }


    // connect(this) ties the subscription to this editor's disposal, so the colour listener goes
    // away with the editor.
    MessageBusConnection connection = project.getMessageBus().connect(this);
    connection.subscribe(EditorColorsManager.TOPIC, new EditorColorsListener() {
      @Override
      public void globalSchemeChange(EditorColorsScheme scheme) {
        // Stored before rebuilding because createRangeHighlighter reads attributes from
        // myColorScheme; a scheme change rebuilds with the existing range values and does not
        // recompute them.
        myColorScheme = scheme;
        updateHighlighters(file);
      }
    });
  }

  /**
   * Recomputes the file's range values for the current context, when a PSI file is known, and then
   * rebuilds all highlighters.
   */
  private void changeHighlightingContext(TraceVirtualFile file) {
    if (myPsiFile != null) {
      file.updateRangeValues(myEditor, myPsiFile);
    }
    updateHighlighters(file);
  }

  private void updateHighlighters(TraceVirtualFile file) {
    // Old highlighters are removed first; otherwise each context change would add another layer
    // over the previous one.
    disposeRangeHighlighters();
    createRangeHighlighters(file.getCurrentContext().getStackFrame(), file.getActiveRangeValues());
  }

  /**
   * Adds highlighters in a fixed order: one VALUE_HINT per range value, one scope highlight over
   * the function range, then one per recorded statement through the visitor. highlightedStatements
   * makes a statement returned twice by getStatements be visited once, by its equals and hashCode.
   */
  private void createRangeHighlighters(final RuntimeFunctionScope functionScope, TraceRangeValue[] rangeValues) {
    final HashSet<RuntimeStatement> highlightedStatements = new HashSet<>();
    TextRange functionRange = myFile.getFunctionRange(myEditor, functionScope);

    Boolean isProgram = functionScope.isProgram();
    Boolean hasException = functionScope.hasException();

    for (TraceRangeValue rangeValue: rangeValues) {
      myRangeHighlighters.add(createRangeHighlighter(VALUE_HINT, rangeValue.getTextRange()));
    }

    // The exception colour replaces the scope colour; with no exception, program scope and
    // function scope get different keys.
    if (!hasException) {
      myRangeHighlighters.add(createRangeHighlighter(isProgram ? PROGRAM_SCOPE : FUNCTION_SCOPE, functionRange));
    } else {
      myRangeHighlighters.add(createRangeHighlighter(EXCEPTION, functionRange));
    }

    // Maps statement kinds to colours: returns, tests, switches and other statements get
    // PATH_LEVEL_ONE, while conditional branches and logical operands get PATH_LEVEL_TWO through
    // addHighlight.
    StaticElementVisitor highlightsAggregator = new StaticElementVisitor() {
      @Override
      public void visit(StaticReturn element) {
        // A static return is highlighted only when its code range equals that of the scope's
        // recorded return statement; its range comes from getReturnStatementRange rather than
        // getStatementRange.
        final RuntimeReturnStatement returnStatement = functionScope.getReturnStatement();
        if (returnStatement != null && returnStatement.getCodeRange().equals(element.getCodeRange())) {
          myRangeHighlighters.add(createRangeHighlighter(PATH_LEVEL_ONE, myFile.getReturnStatementRange(myEditor, returnStatement)));
        }
      }

      @Override
      public void visit(StaticInReturn element) {
        addStatementHighlight(element, PATH_LEVEL_ONE);
      }

      @Override
      public void visit(StaticConditionalAlternate element) {
        addHighlight(element);
      }

      @Override
      public void visit(StaticConditionalConsequent element) {
        addHighlight(element);
      }

      @Override
      public void visit(StaticLogicalLeft element) {
        addHighlight(element);
      }

      @Override
      public void visit(StaticLogicalRight element) {
        addHighlight(element);
      }

      @Override
      public void visit(StaticTest element) {
        addStatementHighlight(element, PATH_LEVEL_ONE);
      }

      @Override
      public void visit(StaticSwitch element) {
        addStatementHighlight(element, PATH_LEVEL_ONE);
      }

      @Override
      public void visit(StaticAnotherStatement element) {
        addStatementHighlight(element, PATH_LEVEL_ONE);
      }

      private void addHighlight(StaticCodeElement element) {
        addStatementHighlight(element, PATH_LEVEL_TWO);
      }

      private void addStatementHighlight(StaticCodeElement element, TextAttributesKey highlightKey) {
        TextRange statementRange = myFile.getStatementRange(myEditor, functionScope, element);
        myRangeHighlighters.add(createRangeHighlighter(highlightKey, statementRange));
      }
    };

    for (RuntimeStatement s: functionScope.getStatements()) {
      if (!highlightedStatements.contains(s)) {
        highlightedStatements.add(s);
        // accept dispatches to the visit overload for the statement's kind.
        s.accept(highlightsAggregator);
      }
    }
  }

  /**
   * EXACT_RANGE colours only the characters between the offsets, not whole lines; every highlight
   * uses the same layer, 3000.
   */
  @Nullable
  private RangeHighlighter createRangeHighlighter(TextAttributesKey textAttributesKey, @NotNull final TextRange range) {
      return myEditor.getMarkupModel()
          .addRangeHighlighter(range.getStartOffset(), range.getEndOffset(), 3000, myColorScheme.getAttributes(textAttributesKey),
                               HighlighterTargetArea.EXACT_RANGE);
  }

  /**
   * Returns null, so this editor supplies no background highlighter.
   */
  public BackgroundEditorHighlighter getBackgroundHighlighter() { return null; }

  /**
   * Always returns a new, empty TextEditorState instead of this editor's caret or scroll position.
   */
  @NotNull
  public FileEditorState getState(@NotNull final FileEditorStateLevel level) { return new TextEditorState(); }

  public boolean isModified() { return false; }

  public boolean isValid() { return true; }

  @Override
  public void dispose() {
    // Unregisters first so a later context change on the shared trace file cannot rebuild
    // highlighters for this editor.
    myFile.removeContextChangedHandler(myContextChangedHandler);
    super.dispose();
    disposeRangeHighlighters();
  }

  /**
   * Removes each highlighter from the markup model and disposes it, then clears the list so the
   * next rebuild starts empty.
   */
  private void disposeRangeHighlighters() {
    final MarkupModel markupModel = myEditor.getMarkupModel();
    for (final RangeHighlighter highlighter : myRangeHighlighters) {
      markupModel.removeHighlighter(highlighter);
      highlighter.dispose();
    }
    myRangeHighlighters.clear();
  }
}
