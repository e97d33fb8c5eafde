/*
 * Receives each message ajc emits during a run, records whether any of them ranks as an error or
 * worse, and forwards selected kinds to the JPS compile context. "compiling …" info lines become
 * progress messages that show only the file name. Warnings and errors become compiler messages,
 * carrying file, line and column when a source location exists. FAIL and ABORT become
 * internal-error messages. Every message is also passed to the base MessageHandler, and
 * AjJpsCompiler reads hasErrors after the run to choose its exit code.
 */
package com.intellij.lang.aspectj.build;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.bridge.IMessage;
import org.aspectj.bridge.ISourceLocation;
import org.aspectj.bridge.MessageHandler;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.incremental.CompileContext;
import org.jetbrains.jps.incremental.messages.BuildMessage;
import org.jetbrains.jps.incremental.messages.CompilerMessage;
import org.jetbrains.jps.incremental.messages.ProgressMessage;

class AjCompilerMessageHandler extends MessageHandler {
  /**
   * Must match the whole text; group 1 is the path of the file being compiled.
   */
  private static final Pattern PROGRESS = Pattern.compile("compiling (.+)");

  private final CompileContext myContext;
  /**
   * Once set it is never reset, so one handler serves one compiler run.
   */
  private boolean myHasErrors = false;

  public AjCompilerMessageHandler(@NotNull CompileContext context) {
    myContext = context;
  }

  public boolean hasErrors() {
    return myHasErrors;
  }

  @Override
  public boolean handleMessage(IMessage message) {
    IMessage.Kind kind = message.getKind();
    String text = message.getMessage();
    ISourceLocation source = message.getSourceLocation();

    if (AjJpsCompiler.LOG.isDebugEnabled()) {
      AjJpsCompiler.LOG.debug(kind + ": '" + text + "' @" + source);
    }

    // Uses the comparator's ranking, so every kind at or above ERROR sets the flag, not only ERROR
    // itself.
    if (IMessage.Kind.COMPARATOR.compare(kind, IMessage.ERROR) >= 0) {
      myHasErrors = true;
    }

    BuildMessage buildMessage = null;

    if (kind == IMessage.INFO) {
      Matcher matcher = PROGRESS.matcher(text);
      if (matcher.matches()) {
        String path = matcher.group(1);
        // Keeps only the file name, e.g. "/src/p/Foo.aj" becomes "Foo.aj". A separator at index 0
        // alone is not stripped, because the check is pos > 0.
        int pos = path.lastIndexOf(File.separator);
        buildMessage = new ProgressMessage(AjJpsBundle.message("aj.progress.compiling",
                                                               pos > 0 ? path.substring(pos + 1) : path));
      }
    }
    else if (kind == IMessage.WARNING || kind == IMessage.ERROR) {
      BuildMessage.Kind jpsKind = (kind == IMessage.ERROR ? BuildMessage.Kind.ERROR : BuildMessage.Kind.WARNING);
      if (source == null || source == ISourceLocation.EMPTY) {
        buildMessage = new CompilerMessage(AjBuilder.ID, jpsKind, text);
      }
      else {
        // The three -1 arguments leave the offsets unknown; the line and column come from ajc's
        // source location.
        buildMessage = new CompilerMessage(AjBuilder.ID, jpsKind, text, source.getSourceFile().getPath(), -1, -1, -1, source.getLine(), source.getColumn());
      }
    }
    else if (kind == IMessage.FAIL || kind == IMessage.ABORT) {
      // Any kind not handled above forwards nothing to JPS.
      buildMessage = new CompilerMessage(AjBuilder.ID, BuildMessage.Kind.ERROR, AjJpsBundle.message("aj.internal", text));
    }

    if (buildMessage != null) {
      myContext.processMessage(buildMessage);
    }

    // The base handler still receives every message, and its result is returned.
    return super.handleMessage(message);
  }
}
