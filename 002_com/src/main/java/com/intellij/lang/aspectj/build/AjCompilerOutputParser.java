/*
 * Turns the line-by-line output of the ajc compiler into IDE progress text and compiler messages,
 * then reports newly written class files. processMessageLine pulls lines through a shared
 * CallbackWrapper and offers each non-blank line to a fixed chain of Processor objects, stopping
 * at the first that accepts it; processors that report errors raise a shared error counter. Only
 * when that counter is zero and an output directory was given is the directory refreshed and
 * walked, and each fresh class file that is not an aspect goes to the callback. The wrapper's
 * one-line pushback lets a processor read ahead and hand a line back to the loop.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.compiler.OutputParser;
import com.intellij.compiler.impl.javaCompiler.FileObject;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.compiler.CompilerMessageCategory;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileVisitor;
import com.intellij.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.asm4.Attribute;
import org.jetbrains.asm4.ClassReader;
import org.jetbrains.asm4.ClassVisitor;
import org.jetbrains.asm4.Opcodes;

class AjCompilerOutputParser extends OutputParser {
  /**
   * Tried top to bottom and the first processor returning true wins; a line that no processor
   * accepts is dropped without any message.
   */
  private static final Processor[] PROCESSORS = new Processor[] {
    new ProgressMessageProcessor(),
    new CompilerMessageProcessor(),
    new CompilerDumpMessageProcessor(),
    new CompilerAbortMessageProcessor(),
    new SourceMessageProcessor()
  };

  private final CallbackWrapper myWrapper = new CallbackWrapper();
  /**
   * Taken when the parser is built; processOutput reports only class files stamped at or after
   * this moment, so files left from earlier builds are skipped.
   */
  private final long myStamp = System.currentTimeMillis();
  private final String myOutputDir;

  /**
   * Raised by the processors through CallbackWrapper.incErrorCount; any non-zero value suppresses
   * the output scan.
   */
  private int myErrorCount = 0;
  
  public AjCompilerOutputParser(final String outputDir) {
    myOutputDir = outputDir;
  }

  public boolean processMessageLine(Callback callback) {
    // The wrapper is reused across calls, so it must be pointed at the current callback before any
    // line is read.
    myWrapper.setCallback(callback);

    String line;
    while ((line = myWrapper.getNextLine()) != null) {
      if (line.trim().length() == 0) continue;
      // Processors match against the wrapper's current line; after a pushed-back line has been
      // returned, the callback's current line is that same line, since it was the last one read
      // ahead.
      for (Processor processor : PROCESSORS) {
        if (processor.process(myWrapper)) {
          break;
        }
      }
    }

    if (myOutputDir != null && myErrorCount == 0) {
      VirtualFile outputDir = LocalFileSystem.getInstance().findFileByIoFile(new File(myOutputDir));
      assert outputDir != null && outputDir.exists() && outputDir.isDirectory() : myOutputDir;
      callback.setProgressText(AspectJBundle.message("compiler.progress.caching"));
      // Synchronous recursive refresh, so class files ajc just wrote are visible in the virtual
      // file system before the walk starts.
      outputDir.refresh(false, true);
      processOutput(outputDir, callback);
    }

    // The loop drains every available line before returning, and the result is always false.
    return false;
  }
  
  public boolean isTrimLines() {
    // Lines reach the processors untrimmed; the blank-line check above trims its own copy.
    return false;
  }

  private void processOutput(VirtualFile outputDir, final Callback callback) {
    VfsUtilCore.visitChildrenRecursively(outputDir, new VirtualFileVisitor() {
            @Override
            public boolean visitFile(@NotNull VirtualFile file) {
              if (!file.isDirectory() &&
                  "class".equals(file.getExtension()) &&
                  file.getTimeStamp() >= myStamp) {
                if (!isAspect(file)) {
                  callback.fileGenerated(new FileObject(new File(file.getPath())));
                }
              }
              // Returning true keeps the visitor descending into subdirectories.
              return true;
            }
          });
  }

  private static boolean isAspect(final VirtualFile child) {
    if (AjIdeaCompiler.AJC_INCREMENTAL) {
      // aspect detection is skipped in incremental mode
      return false;
    }
    try {
      final byte[] bytes = child.contentsToByteArray();
      // The class bytes are parsed and the visitor is shown the class attributes; only a class
      // carrying the AspectJ aspect attribute counts as an aspect.
      final ClassReader reader = new ClassReader(bytes);
      final AspectAttrLookupVisitor visitor = new AspectAttrLookupVisitor();
      reader.accept(visitor, 0);
      return visitor.getResult();
    }
    catch (IOException ignore) {
    }
    return false;
  }

  private static class AspectAttrLookupVisitor extends ClassVisitor {
    private static final String ASPECT_ATTR = "org.aspectj.weaver.Aspect";
    
    private boolean myResult = false;
    
    private AspectAttrLookupVisitor() {
      super(Opcodes.ASM4);
    }

    public boolean getResult() {
      return myResult;
    }

    /**
     * Any attribute with the aspect type name sets the result, and nothing resets it afterwards.
     */
    public void visitAttribute(final Attribute attr) {
      if (ASPECT_ATTR.equals(attr.type)) {
        myResult = true;
      }
    }
  }

  /**
   * Wraps the callback so processors can read ahead one line and return it, and so they can reach
   * the outer parser's error counter.
   */
  private class CallbackWrapper {
    private Callback callback;
    private String pushBack = null;

    public Callback getCallback() {
      return callback;
    }

    public void setCallback(Callback callback) {
      this.callback = callback;
    }

    @Nullable
    public String getCurrentLine() {
      return pushBack != null ? pushBack : callback.getCurrentLine();
    }

    @Nullable
    public String getNextLine() {
      if (pushBack != null) {
        String pb = pushBack;
        pushBack = null;
        return pb;
      }
      final String line = callback.getNextLine();
      if (line != null && AjIdeaCompiler.LOG.isDebugEnabled()) {
        AjIdeaCompiler.LOG.debug("ajc: " + line);
      }
      return line;
    }

    public void pushLineBack(final String line) {
      // Only one line can be held, so a second push before the first is read trips this assertion.
      assert pushBack == null;
      pushBack = line;
    }

    public void incErrorCount() {
      myErrorCount++;
    }
  }

  private static abstract class Processor {
    protected final Pattern myPattern;

    public Processor(Pattern pattern) {
      myPattern = pattern;
    }

    public boolean process(CallbackWrapper callback) {
      // The whole line must match, not just a part of it.
      Matcher matcher = myPattern.matcher(callback.getCurrentLine());
      if (!matcher.matches()) {
        return false;
      }
      return process(callback, matcher);
    }

    /**
     * Returning false lets the next processor in the chain try the same line.
     */
    protected abstract boolean process(CallbackWrapper callback, Matcher matcher);

    protected static CompilerMessageCategory decodeCategory(final String s) {
      // Only "warning" maps to a warning; every other captured value, here "error", becomes an
      // error.
      return "warning".equals(s) ? CompilerMessageCategory.WARNING : CompilerMessageCategory.ERROR;
    }
  }

  private static class ProgressMessageProcessor extends Processor {
    private ProgressMessageProcessor() {
      super(Pattern.compile("compiling (.+)"));
    }

    @SuppressWarnings({"HardCodedStringLiteral"})
    public boolean process(CallbackWrapper callback, Matcher matcher) {
      final String path = matcher.group(1);
      // For "compiling /src/a/Foo.aj" with '/' as separator, pos is 6 and the progress text shows
      // "Foo.aj"; with no separator, or one at index 0, the whole path is shown.
      int pos = path.lastIndexOf(File.separator);
      callback.getCallback().setProgressText(AjJpsBundle.message("aj.progress.compiling", pos > 0 ? path.substring(pos + 1) : path));
      return true;
    }
  }

  private static class CompilerMessageProcessor extends Processor {
    private CompilerMessageProcessor() {
      super(Pattern.compile("\\[(error|warning)\\]\\s+(.+)"));
    }

    public boolean process(CallbackWrapper callback, Matcher matcher) {
      final CompilerMessageCategory category = decodeCategory(matcher.group(1));
      if (category == CompilerMessageCategory.ERROR) {
        callback.incErrorCount();
      }
      addMessage(callback.getCallback(), category, matcher.group(2));
      return true;
    }
  }
  
  private static class CompilerDumpMessageProcessor extends Processor {
    private CompilerDumpMessageProcessor() {
      super(Pattern.compile("INFO: Dumping to\\s+(.+)"));
    }

    protected boolean process(CallbackWrapper callback, Matcher matcher) {
      final File dumpFile = new File(matcher.group(1));
      // If the named dump file does not exist, the line is declined and falls through to the abort
      // and source processors.
      if (dumpFile.exists()) {
        final String dumpName = PathUtil.getCanonicalPath(dumpFile.getAbsolutePath());
        addMessage(callback.getCallback(), CompilerMessageCategory.ERROR, AspectJBundle.message("compiler.ajc.core.dumped", dumpName));
        callback.incErrorCount();
        return true;
      }
      return false;
    }
  }

  private static class CompilerAbortMessageProcessor extends Processor {
    private CompilerAbortMessageProcessor() {
      super(Pattern.compile("abort\\s+(.+)"));
    }

    protected boolean process(CallbackWrapper callback, Matcher matcher) {
      final String message = matcher.group(1);
      // The greedy \s+ can leave only a space in the group, as in "abort  "; such lines are
      // declined instead of reported.
      if (!StringUtil.isEmptyOrSpaces(message)) {
        addMessage(callback.getCallback(), CompilerMessageCategory.ERROR, AjJpsBundle.message("aj.internal", message));
        callback.incErrorCount();
        return true;
      }
      return false;
    }
  }

  private static class SourceMessageProcessor extends Processor {
    private SourceMessageProcessor() {
      super(Pattern.compile("(.+)\\s+\\[(error|warning)\\]\\s+(.+)"));
    }

    public boolean process(CallbackWrapper callback, Matcher matcher) {
      final CompilerMessageCategory category = decodeCategory(matcher.group(2));
      if (category == CompilerMessageCategory.ERROR) {
        callback.incErrorCount();
      }

      final String fileAndLine = matcher.group(1);
      final int pos = fileAndLine.lastIndexOf(':');

      final String path;
      final int line;
      if (pos > 0) {
        path = fileAndLine.substring(0, pos);
        try {
          line = Integer.parseInt(fileAndLine.substring(pos + 1));
        }
        catch (NumberFormatException e) {
          // Text after the last colon that is not a number declines the line; as the last
          // processor in the chain, nothing else reports it.
          return false;
        }
      }
      else {
        path = fileAndLine;
        line = 0;
      }

      final VirtualFile vFile = findFile(path);
      if (vFile == null) {
        // A path that cannot be resolved still yields the message, just without a file position.
        addMessage(callback.getCallback(), category, matcher.group(3));
        return true;
      }

      int column = 1;
      // After a located message ajc prints the offending source text and then a caret line, and
      // the column is derived from both. Example: file line "    int x = y;", echoed "int x = y;"
      // gives baseOffset 4, a caret at index 8 gives column 1 + 4 + 8 = 13.
      if (line > 0) {
        final String srcLine = callback.getNextLine();
        if (srcLine != null) {
          // The following line is itself another source message, so it is returned to the main
          // loop instead of being read as source text.
          if (myPattern.matcher(srcLine).matches()) {
            callback.pushLineBack(srcLine);
          }
          else {
            int baseOffset = -1;
            // Document access needs the read lock, released in finally even if the offsets are out
            // of range.
            final AccessToken token = ApplicationManager.getApplication().acquireReadActionLock();
            try {
              final Document document = FileDocumentManager.getInstance().getDocument(vFile);
              if (document != null) {
                // Message line numbers are 1-based, while document line indices are 0-based.
                final String fileSrcLine = document.getText().substring(
                  document.getLineStartOffset(line - 1), document.getLineEndOffset(line - 1)
                );
                baseOffset = fileSrcLine.indexOf(srcLine);
              }
            }
            finally {
              token.finish();
            }
            if (baseOffset >= 0) {
              column += baseOffset; 
              final String ptrLine = callback.getNextLine();
              if (ptrLine != null) {
                int ptrOffset = ptrLine.indexOf("^");
                if (ptrOffset >= 0) {
                  column += ptrOffset;
                }
              }
            }
          }
        }
      }

      // The line is 0 when the message carried no line number; the column then stays 1.
      addMessage(callback.getCallback(), category, matcher.group(3), vFile.getUrl(), line, column);

      return true;
    }

    @Nullable
    private static VirtualFile findFile(final String line) {
      // Backslashes become forward slashes so the virtual file system can look the path up.
      final String path = FileUtil.toSystemIndependentName(line);
      return LocalFileSystem.getInstance().findFileByPath(path);
    }
  }
}
