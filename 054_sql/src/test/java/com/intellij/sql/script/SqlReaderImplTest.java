package com.intellij.sql.script;

import com.intellij.database.script.ScriptModelUtilCore;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.sql.SqlDialects;
import com.intellij.sql.dialects.EvaluationHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** A script read in chunks gives its statements once each, in order, split at statement ends or between INSERT rows. */
public class SqlReaderImplTest {
  @TempDir
  Path dir;

  /** The statements of each part of the script, read with the chunk size; where offsets is given, the statements' offsets in the script. */
  List<String> read(String script, int chunkSize, List<Long> offsets) throws IOException {
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("s.sql"), script).toFile());
    SqlReaderImpl.CUSTOM_CHUNK_SIZE.set(file, chunkSize);
    Disposable disposable = Disposer.newDisposable();
    List<String> statements = new ArrayList<>();
    for (SyntaxTraverser<PsiElement> part : SqlReaderImpl.<PsiElement>parseFile(HostProject.getDefault(), SqlDialects.GENERIC, file, disposable, new EvaluationHelper())) {
      for (PsiElement statement : part.traverse()) {
        statements.add(statement.getText());
        if (offsets != null) offsets.add(part.getUserData(ScriptModelUtilCore.PART_OFFSET) + statement.getTextRange().getStartOffset());
      }
    }
    Disposer.dispose(disposable);
    return statements;
  }

  @Test
  public void statementsCutAtAChunkEndGoToTheNextPart() throws IOException {
    StringBuilder script = new StringBuilder();
    List<String> expected = new ArrayList<>();
    for (int i = 0; i < 12; i++) {
      String statement = "select " + i + " from t" + i;
      expected.add(statement);
      script.append(statement).append(";\n");
    }
    List<Long> offsets = new ArrayList<>();
    assertEquals(expected, read(script.toString(), 50, offsets));
    for (int i = 0; i < expected.size(); i++) {
      assertEquals(script.indexOf(expected.get(i)), offsets.get(i).intValue(), expected.get(i));
    }
  }

  @Test
  public void anInsertFillingAChunkIsSplitBetweenItsRows() throws IOException {
    String script = "insert into t values (1, 'a'), (2, 'b'), (3, 'c'), (4, 'd'), (5, 'e');\nselect 1;\n";
    // the chunk's last row may be cut off: it starts the next part, behind the kept INSERT INTO ... VALUES
    assertEquals(List.of("insert into t values (1, 'a')",
                         "insert into t values (2, 'b'), (3, 'c'), (4, 'd'), (5, 'e')",
                         "select 1"), read(script, 40, null));
  }

  /** A statement longer than a chunk that cannot be split is read again with the chunk doubled until it fits. */
  @Test
  public void aLongStatementGrowsTheChunk() throws IOException {
    String select = "select aaaaaaaaaa, bbbbbbbbbb, cccccccccc, dddddddddd from t";
    assertEquals(List.of(select, "select 2"), read(select + ";\nselect 2;\n", 16, null));
  }
}
