// Stand-in for the host's smart-enter processor with fixers (extension lang.smartEnterProcessor): the fixers mend the elements at the caret, then an enter processor (or a plain line break) finishes.
package com.intellij.lang;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SmartEnterProcessorWithFixers {
  private final List<Fixer<? extends SmartEnterProcessorWithFixers>> myFixers = new ArrayList<>();
  private final List<FixEnterProcessor> myEnterProcessors = new ArrayList<>();

  @SafeVarargs
  public final void addFixers(Fixer<? extends SmartEnterProcessorWithFixers>... fixers) {
    myFixers.addAll(Arrays.asList(fixers));
  }

  public final void addEnterProcessors(FixEnterProcessor... processors) {
    myEnterProcessors.addAll(Arrays.asList(processors));
  }

  /**
   * Smart Enter at the editor's caret: the fixers run over the element at the caret and the elements the processor adds;
   * after a fixer changed the text, the text is parsed anew (as the host's commit does) and the fixers run again, at most
   * a few rounds; then the first enter processor that takes the caret, else a plain line break.
   */
  @SuppressWarnings("unchecked")
  public boolean process(Project project, Editor editor, PsiFile file) {
    String original = editor.getDocument().getText();
    PsiElement atCaret = null;
    for (int round = 0; round < 5; round++) {
      file = reparsed(project, editor, file);
      int offset = editor.getCaretModel().getOffset();
      atCaret = file.findElementAt(offset > 0 && offset == editor.getDocument().getTextLength() ? offset - 1 : offset);
      if (atCaret == null) return false;
      List<PsiElement> elements = new ArrayList<>();
      elements.add(atCaret);
      collectAdditionalElements(atCaret, elements);
      if (!fix(editor, elements)) break;
    }
    file = reparsed(project, editor, file);
    boolean modified = !original.equals(editor.getDocument().getText());
    boolean entered = false;
    for (FixEnterProcessor processor : myEnterProcessors) {
      if (processor.doEnter(atCaret, file, editor, modified)) {
        entered = true;
        break;
      }
    }
    if (!entered) plainEnter(editor);
    reformat(atCaret);
    return true;
  }

  /** The file, or where the editor's text has changed since it was parsed, that text parsed anew. */
  private static PsiFile reparsed(Project project, Editor editor, PsiFile file) {
    String text = editor.getDocument().getText();
    return file.getText().equals(text) ? file : PsiFileFactory.getInstance(project).createFileFromText(file.getLanguage(), text);
  }

  /** Whether a fixer changed the text (the fixers stop there: the tree no longer matches the text). */
  @SuppressWarnings("unchecked")
  private boolean fix(Editor editor, List<PsiElement> elements) {
    String before = editor.getDocument().getText();
    for (PsiElement element : elements) {
      for (Fixer<? extends SmartEnterProcessorWithFixers> fixer : myFixers) {
        ((Fixer<SmartEnterProcessorWithFixers>)fixer).apply(editor, this, element);
        if (!before.equals(editor.getDocument().getText())) return true;
      }
    }
    return false;
  }

  public boolean doNotStepInto(PsiElement element) {
    return false;
  }

  protected void collectAdditionalElements(PsiElement element, List<PsiElement> result) {
  }

  /** The stand-in has no formatter: nothing to reformat. */
  protected void reformat(PsiElement atCaret) throws IncorrectOperationException {
  }

  public void commit(Editor editor) {
    PsiDocumentManager.getInstance(editor.getProject()).commitDocument(editor.getDocument());
  }

  /** A line break at the caret, the caret after it. */
  static void plainEnter(Editor editor) {
    int offset = editor.getCaretModel().getOffset();
    editor.getDocument().insertString(offset, "\n");
    editor.getCaretModel().moveToOffset(offset + 1);
  }

  public abstract static class Fixer<P extends SmartEnterProcessorWithFixers> {
    public abstract void apply(Editor editor, P processor, PsiElement element) throws IncorrectOperationException;
  }

  public abstract static class FixEnterProcessor {
    public abstract boolean doEnter(PsiElement atCaret, PsiFile file, Editor editor, boolean modified);

    protected void plainEnter(Editor editor) {
      SmartEnterProcessorWithFixers.plainEnter(editor);
    }
  }
}
