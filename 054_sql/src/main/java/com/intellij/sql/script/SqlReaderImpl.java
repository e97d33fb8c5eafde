/*
 * Parses SQL script text into a sequence of syntax traversers, each covering a part of the script.
 * An open editor document is parsed in one piece. Otherwise parseFile returns a lazy iterable
 * whose iterator, built by processSyntaxImpl, reads the file through a character reader into
 * chunks of about the chunk size and parses each chunk. The trailing, possibly cut-off statement
 * of a chunk is carried over into the next one. Each traverser is tagged with its part index and
 * starting character offset, and the reader is closed when input runs out or when the caller's
 * disposable is disposed.
 */
package com.intellij.sql.script;

import com.intellij.database.script.ScriptModelUtilCore;
import com.intellij.database.script.TooLongStatementException;
import com.intellij.lang.Language;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.sql.dialects.EvaluationHelper;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.text.CharArrayCharSequence;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public final class SqlReaderImpl {
  /**
   * Per-file user data that overrides the default parser chunk size, in characters; read by
   * getChunkSize.
   */
  public static final Key<Integer> CUSTOM_CHUNK_SIZE = Key.create("SQL_READER_CHUNK_SIZE_KEY");

  static final Logger LOG = Logger.getInstance(SqlReaderImpl.class);

  /**
   * Characters requested per reader call; processSyntaxImpl caps it at the chunk size, so a
   * smaller custom chunk also shrinks the read buffer.
   */
  private static final int READER_BUF_SIZE = 100 * 1024;
  /**
   * Default target chunk length in characters (1,024,000). Accumulated text is parsed once it
   * reaches this length.
   */
  private static final int PARSER_CHUNK = 1000 * 1024;

  @NotNull
  public static <E> JBIterable<SyntaxTraverser<E>> parseFile(@NotNull final Project project,
                                                             @NotNull final Language language,
                                                             @NotNull final VirtualFile virtualFile,
                                                             @NotNull final Disposable disposable,
                                                             @NotNull EvaluationHelper evaluationHelper) {
    // A loaded document is parsed whole, giving a one-element iterable with no chunking.
    Document document = ScriptModelUtilCore.getScriptDocument(virtualFile);
    if (document != null) {
      return JBIterable.of(evaluationHelper.parseStatements(project, language, document.getCharsSequence(), null));
    }

    // Each call to iterator() opens a fresh stream and reader, so iterating twice reads the file
    // twice.
    return new JBIterable<SyntaxTraverser<E>>() {
      @NotNull
      @Override
      public Iterator<SyntaxTraverser<E>> iterator() {
        try {
          long length = virtualFile.getLength();
          final InputStreamReader reader = new InputStreamReader(virtualFile.getInputStream(), virtualFile.getCharset());
          Disposable inputDisposable = new Disposable() {
            @Override
            public void dispose() {
              try {
                reader.close();
              }
              catch (Exception e) {
                LOG.warn(e);
              }
            }
          };
          // Registering under the caller's disposable closes the reader if iteration is abandoned
          // early; processSyntaxImpl also disposes it at end of input.
          Disposer.register(disposable, inputDisposable);
          return processSyntaxImpl(project, language, reader, length, getChunkSize(virtualFile), inputDisposable, evaluationHelper);
        }
        catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
    };
  }

  static int getChunkSize(@NotNull VirtualFile file) {
    // A value stored under CUSTOM_CHUNK_SIZE on the file wins; otherwise PARSER_CHUNK is used.
    Integer customChunkSize = CUSTOM_CHUNK_SIZE.get(file);
    return customChunkSize == null ? PARSER_CHUNK : customChunkSize;
  }

  static <E> Iterator<SyntaxTraverser<E>> processSyntaxImpl(@NotNull final Project project,
                                                            @NotNull final Language dialect,
                                                            @NotNull final Reader reader,
                                                            final long fileSize,
                                                            final int chunkSize,
                                                            @NotNull Disposable inputDisposable,
                                                            @NotNull final EvaluationHelper evaluationHelper) {
    return new Iterator<SyntaxTraverser<E>>() {
      // The chunk may keep doubling while it is at most a sixteenth of the maximum heap; past that
      // a too-long statement is rethrown.
      final long myMaxMemory = Runtime.getRuntime().maxMemory();
      int myChunkSize = chunkSize;
      StringBuilder text = new StringBuilder(myChunkSize);
      final char[] buf = new char[Math.min(READER_BUF_SIZE, myChunkSize)];
      final CharArrayCharSequence seq = new CharArrayCharSequence(buf);
      // True while text holds a chunk that has not been parsed yet, so repeated hasNext calls do
      // not read more input.
      boolean bufferPrepared;
      // Sequence number of the next part, and below, its starting character offset in the file;
      // both are stored on each traverser.
      int partIndex;
      long partOffset;

      @Override
      public boolean hasNext() {
        return bufferPrepared || prepareBuffer();
      }

      @Override
      public SyntaxTraverser<E> next() {
        // hasNext fills the chunk if needed; if nothing is left to read, the iterator is
        // exhausted.
        if (!hasNext()) throw new NoSuchElementException();
        while (true) {
          try {
            SyntaxTraverser<E> s = buildStatementTraverser();
            // Cleared only after a successful parse, so the next hasNext reads a new chunk.
            bufferPrepared = false;
            return s;
          }
          catch (TooLongStatementException e) {
            // The exception is thrown before text is trimmed, so doubling and reading more keeps
            // the unparsed text and the loop reparses it. For example, 1,024,000 becomes
            // 2,048,000. With a 2 GiB heap the limit is 134,217,728.
            if (myChunkSize > myMaxMemory / 16) throw e;
            LOG.info(e.getMessage());
            myChunkSize *= 2;
            LOG.info("increasing parser buffer to: " + StringUtil.formatFileSize(myChunkSize) + " (file size " + StringUtil.formatFileSize(fileSize) + ")");
            prepareBuffer();
          }
        }
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }

      boolean prepareBuffer() {
        int read;
        do {
          try {
            read = reader.read(buf);
          }
          catch (IOException e) {
            throw new RuntimeException(e);
          }
          // Stops when text reaches the chunk size, or at end of input while text still holds
          // characters. If read is not positive and text is empty, the loop ends, the reader is
          // disposed and hasNext returns false.
          if ((read <= 0 && !text.isEmpty()) || (read > 0 && text.append(seq.subSequence(0, read)).length() >= myChunkSize)) {
            bufferPrepared = true;
            return true;
          }
        }
        while (read > 0);

        Disposer.dispose(inputDisposable);
        return false;
      }

      private SyntaxTraverser<E> buildStatementTraverser() {
        // Text shorter than the chunk size can only come from end of input, so its statements are
        // complete and nothing is carried over.
        final boolean isLast = text.length() < myChunkSize;
        final String str = text.toString();
        SyntaxTraverser<E> traverser = parseStatementsImpl(str);

        int firstOffset = 0;
        int lastOffset;
        E lastToSkip = null;
        if (!isLast) {
          E last = traverser.traverse().last();
          if (last != null && traverser.api.typeOf(last) == SqlCompositeElementTypes.SQL_INSERT_STATEMENT &&
              traverser.api.rangeOf(last).getStartOffset() == 0) {
            // a single INSERT fills the whole chunk: split it between its VALUES rows
            traverser = traverser.reset();
            E valuesExpr = traverser.filterTypes(Conditions.equalTo(SqlCompositeElementTypes.SQL_VALUES_EXPRESSION)).traverse().first();
            E valuesNode = traverser.filterTypes(Conditions.equalTo(SqlCommonKeywords.SQL_VALUES)).traverse().first();
            Condition<E> isParExpr = Conditions.compose(traverser.api.TO_TYPE,
                                                        Conditions.equalTo(SqlCompositeElementTypes.SQL_PARENTHESIZED_EXPRESSION));
            // Only the VALUES expression itself is expanded, so the rows are its direct
            // parenthesized children; prev and last_ end up as the last two rows.
            JBIterable<E> parExprs = traverser.withRoot(valuesExpr).expand(Conditions.equalTo(valuesExpr)).filter(isParExpr).traverse();
            E last_ = null, prev = null;
            for (E it : parExprs) {
              prev = last_;
              last_ = it;
            }
            // Splitting needs the VALUES keyword and at least two rows, because the last row may
            // be cut off and is carried over.
            if (valuesNode == null || last_ == null || prev == null) throw tooLongStatement(traverser, last);
            lastToSkip = last_;
            // Carried-over text keeps everything before firstOffset and resumes at the last row.
            // For example, if VALUES ends at 20 and the last row starts at 900, characters 21 to
            // 899 are removed from text.
            firstOffset = traverser.api.rangeOf(valuesNode).getEndOffset() + 1;
            // Reparsing text up to the end of the second-to-last row gives this part a complete
            // INSERT.
            traverser = parseStatementsImpl(str.substring(0, traverser.api.rangeOf(prev).getEndOffset()));
          }
          else if (last == null || traverser.api.rangeOf(last).getStartOffset() == 0) {
            // A chunk with no statement, or whose single statement starts at 0 and is not an
            // INSERT, cannot be split, so next may grow the chunk.
            throw tooLongStatement(traverser, last);
          }
          else {
            // the trailing statement may be cut off, keep it for the next chunk
            final E forceIgnore = last;
            traverser = traverser.forceIgnore(input -> input == forceIgnore);
            lastToSkip = last;
          }
          lastOffset = traverser.api.rangeOf(lastToSkip).getStartOffset();
          // Removes what this part consumed, so text begins with the carried-over statement and
          // prepareBuffer appends new input after it.
          text = text.delete(firstOffset, lastOffset);
        }
        else {
          lastOffset = text.length();
          // Cleared so that the next prepareBuffer finds empty text at end of input and ends
          // iteration.
          text.setLength(0);
        }

        traverser.putUserData(ScriptModelUtilCore.PART_INDEX, partIndex);
        traverser.putUserData(ScriptModelUtilCore.PART_OFFSET, partOffset);
        partIndex += 1;
        // For example, a trailing statement starting at 5000 moves the next part's offset forward
        // by 5000.
        partOffset += lastOffset;
        return traverser;
      }

      @NotNull
      private SyntaxTraverser<E> parseStatementsImpl(String s) {
        // The helper returns a raw traverser; the cast binds it to the caller's element type.
        SyntaxTraverser traverser = evaluationHelper.parseStatements(project, dialect, s, null);
        //noinspection unchecked
        return (SyntaxTraverser<E>)traverser;
      }

      @NotNull
      private TooLongStatementException tooLongStatement(SyntaxTraverser<E> traverser, E last) {
        // The message names the element type of the last statement, or <unknown> when there is
        // none, together with the current chunk size.
        return new TooLongStatementException((last == null ? "<unknown>" : traverser.api.typeOf(last))
                                             + " statement is longer than " +
                                             StringUtil.formatFileSize(myChunkSize));
      }
    };
  }
}
