/*
 * Keeps a PSI file's statement ranges and rebuilds them through the subclass's reparseModel only
 * when the file's current text differs from the text last parsed. Count and range lookups both go
 * through the synchronized getStatements, so the ranges and the recorded text are updated together
 * and readers see one consistent list.
 */
package com.intellij.database.script;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The statements of a file, found anew (by the subclass) whenever the file's text has changed. */
public abstract class FileBasedScriptModel<T> implements ScriptModel<T> {
  private final PsiFile myFile;
  /**
   * Null until the first parse, so the first call to getStatements always reparses.
   */
  private String myParsedText;
  private final List<TextRange> myStatements = new ArrayList<TextRange>();
  private final List<TextRange> myParameters = new ArrayList<TextRange>();

  protected FileBasedScriptModel(@NotNull PsiFile file) {
    myFile = file;
  }

  @NotNull
  public PsiFile getFile() {
    return myFile;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return myFile.getVirtualFile();
  }

  @NotNull
  public Project getProject() {
    return myFile.getProject();
  }

  /** Adds the ranges of the file's statements and of the parameters in them, in order. */
  protected abstract void reparseModel(@NotNull List<TextRange> statements, @NotNull List<TextRange> parameters);

  private synchronized List<TextRange> getStatements() {
    String text = getScriptText();
    // Clearing first keeps old ranges from piling up; the text is recorded only after reparseModel
    // returns, so a throwing reparse is retried on the next call.
    if (!text.equals(myParsedText)) {
      myStatements.clear();
      myParameters.clear();
      reparseModel(myStatements, myParameters);
      myParsedText = text;
    }
    return myStatements;
  }

  @Override
  public int getStatementsCount() {
    return getStatements().size();
  }

  @NotNull
  @Override
  public TextRange getStatementRange(int index) {
    return getStatements().get(index);
  }

  @NotNull
  @Override
  public String getScriptText() {
    return myFile.getText();
  }
}
