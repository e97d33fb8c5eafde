/*
 * Lets Up and Down in a console editor step through the command history by replacing the editor
 * text with the previous or next command. Before stepping, it stores the editor's current text in
 * the history list when the list reports that it needs an initial string.
 */
package com.jetbrains.php.framework;

import com.intellij.codeInsight.lookup.LookupManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;
import com.jetbrains.php.framework.data.FrameworkDescription;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.jetbrains.annotations.Nullable;

public class FrameworkHistoryKeyListener extends KeyAdapter {
  private static final int SCROLL_OUTPUT_MASK = (InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
  public static final Key<FrameworkHistoryKeyListener> HISTORY_LISTENER_KEY = new Key<FrameworkHistoryKeyListener>("frameworkHistoryKeyListener");
  private final Editor myEditor;
  private final FrameworkCommandHistoryList myCommands;

  public FrameworkHistoryKeyListener(Editor editor, FrameworkCommandHistoryList commands) {
    myEditor = editor;
    myCommands = commands;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    // While a completion lookup is open, the arrows belong to it and history is left alone.
    if (LookupManager.getActiveLookup(myEditor) != null) {
      return;
    }

    boolean isArrow = KeyEvent.VK_DOWN == e.getKeyCode() || KeyEvent.VK_UP == e.getKeyCode();
    // Arrows are ignored only when both Ctrl and Alt are held; Ctrl alone or Alt alone still
    // navigates.
    boolean isStrictArrow = isArrow && ((e.getModifiersEx() & SCROLL_OUTPUT_MASK) != SCROLL_OUTPUT_MASK);

    if (isStrictArrow) {
      if (myCommands.needsInitialString()) {
        myCommands.setInitialString(myEditor.getDocument().getText());
      }

      final String newCommand = KeyEvent.VK_UP == e.getKeyCode() ? myCommands.getPrevious() : myCommands.getNext();

      setText(newCommand, myEditor);
    }
  }

  private static void setText(final String newCommand, final Editor editor) {
    // Changing the document needs a write action.
    ApplicationManager.getApplication().runWriteAction(new Runnable() {
      @Override
      public void run() {
        editor.getDocument().setText(newCommand);
        CaretModel caretModel = editor.getCaretModel();
        // The caret goes to the end of the first line, so for multi-line text it does not land at
        // the end of the text.
        caretModel.moveToOffset(editor.getDocument().getLineEndOffset(0));
      }
    });
  }

  public void addNewExecutedCommand(String command, @Nullable FrameworkDescription framework) {
    myCommands.add(command, framework);
  }
}
