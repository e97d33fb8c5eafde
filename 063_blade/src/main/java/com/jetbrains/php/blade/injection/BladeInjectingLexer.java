/*
 * Lexes a Blade template with a Blade lexer and, whenever the mapping service reports an injection
 * for the current token, lexes that token's text again as PHP, reporting the PHP tokens at Blade
 * offsets. The isInPhp flag picks which lexer answers every getter. In Blade mode advance() steps
 * the delegate and looks up injection info by token type and the latest directive text. In PHP
 * mode it steps the PHP lexer until a token starts past the injected range, then goes back to
 * Blade. The PHP text is prefix plus token text plus suffix, so PHP offsets are shifted back by
 * the prefix length. Position snapshots hold both lexers and the range fields, so restore can
 * resume in either mode.
 */
package com.jetbrains.php.blade.injection;

import com.intellij.lexer.DelegateLexer;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerPosition;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.lexer.BladeLexer;
import com.jetbrains.php.blade.parser.BladeElementTypes;
import com.jetbrains.php.blade.psi.BladeTokenSets;
import com.jetbrains.php.blade.psi.BladeTokenTypes;
import com.jetbrains.php.lang.highlighter.PhpHighlightingLexer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BladeInjectingLexer extends DelegateLexer {
  private static final Logger LOG = Logger.getInstance(BladeInjectingLexer.class);
  /**
   * Compile-time switch; when true, debug messages are also printed to standard output as well as
   * logged.
   */
  private static final boolean FORCE_SYSTEM_OUT_PRINTLN = false;
  @Nullable
  private final Project myProject;
  private final Lexer myPhpLexer;
  /**
   * True while tokens come from myPhpLexer rather than the Blade delegate; every token getter and
   * getState branch on it.
   */
  private boolean isInPhp = false;
  /**
   * Blade offset where the injected token starts; together with the prefix length it maps PHP
   * offsets back to Blade, and it is 0 outside PHP mode.
   */
  private int phpCodeBeginningOffset = 0;
  /**
   * Length of the PHP prefix, which has no Blade text behind it; PHP offsets below it fall before
   * the injected range.
   */
  private int phpCodeIgnoredPrefixLength = 0;
  /**
   * Blade offset where the injected token ends; reported PHP token ends are clipped to it.
   */
  private int phpCodeEndOffset = 0;
  @Nullable
  private String myLatestDirectiveText;

  public BladeInjectingLexer(@Nullable Project project) {
    super(new BladeLexer());
    myProject = project;
    myPhpLexer = new PhpHighlightingLexer();
  }

  /**
   * Example: with a prefix of length 6 and an injected token starting at Blade offset 100, PHP
   * offset 6 maps to 100 and offset 10 maps to 104; offsets inside the prefix map below 100.
   */
  private static int getBladeOffsetFromPhp(int offsetInPhp, int phpCodeBeginningOffset, int phpCodeIgnoredPrefixLength) {
    return phpCodeBeginningOffset + offsetInPhp - phpCodeIgnoredPrefixLength;
  }

  private int getBladeOffsetFromPhp(int offsetInPhp) {
    return getBladeOffsetFromPhp(offsetInPhp, phpCodeBeginningOffset, phpCodeIgnoredPrefixLength);
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    // Drops any injection state from a previous run, so each run begins in Blade mode.
    exitPhpPart();
    super.start(buffer, startOffset, endOffset, initialState);
    // The first token never passes through advanceInBlade, so its directive text is recorded here.
    updateLatestDirectiveText(myDelegate.getTokenType());
    debug("Started:", true);
  }

  @Override
  public int getState() {
    return isInPhp ? myPhpLexer.getState() : myDelegate.getState();
  }

  @Override
  @Nullable
  public IElementType getTokenType() {
    return isInPhp ? myPhpLexer.getTokenType() : myDelegate.getTokenType();
  }

  @Override
  public int getTokenStart() {
    if (isInPhp) {
      // A PHP token that began inside the prefix maps below phpCodeBeginningOffset; Math.max
      // raises its start to the beginning of the injected range.
      int bladeOffset = getUnvalidatedPhpTokenStart();
      debug("Got token start with offset " + bladeOffset, false);
      assertInLog(bladeOffset <= phpCodeEndOffset);
      return Math.max(bladeOffset, phpCodeBeginningOffset);
    }
    return myDelegate.getTokenStart();
  }

  /**
   * @return offset which accounts start of php code
   */
  private int getUnvalidatedPhpTokenStart() {
    int phpTokenStart = myPhpLexer.getTokenStart();
    return getBladeOffsetFromPhp(phpTokenStart);
  }

  @Override
  public int getTokenEnd() {
    if (isInPhp) {
      int bladeOffset = getUnvalidatedPhpTokenEnd();
      debug("Got token end with offset " + bladeOffset, false);
      assertInLog(bladeOffset > phpCodeBeginningOffset);
      // A PHP token that runs into the suffix is cut at the end of the injected range.
      return Math.min(bladeOffset, phpCodeEndOffset);
    }
    return myDelegate.getTokenEnd();
  }

  /**
   * @return offset which accounts start of php code
   */
  private int getUnvalidatedPhpTokenEnd() {
    int phpTokenEnd = myPhpLexer.getTokenEnd();
    return getBladeOffsetFromPhp(phpTokenEnd);
  }

  @Override
  public void advance() {
    if (isInPhp) {
      advanceInPhp();
    } else {
      advanceInBlade();
    }
  }

  private void advanceInBlade() {
    myDelegate.advance();
    IElementType currentTokenType = myDelegate.getTokenType();

    @Nullable BladeInjectionInfo injectionInfo = null;
    if (currentTokenType != null) {
      // The type is swapped between token and element forms before the lookup, so the mapping
      // service finds its entry under the form it was registered with.
      IElementType parsingCompatibleType = getParsingCompatibleType(currentTokenType);
      injectionInfo = BladeInjectionMappingService.getInstance(myProject).getInfo(parsingCompatibleType, myLatestDirectiveText);
    }

    if (injectionInfo == null) {
      updateLatestDirectiveText(currentTokenType);
      debug("Advanced in Blade:", true);
      return;
    }
    // Cleared so the directive that led to this injection does not carry over to the tokens after
    // it.
    myLatestDirectiveText = null;
    debug("Advanced in Blade too far:", true);
    enterPhpPart(injectionInfo);
    // The PHP lexer works on this combined string from offset 0, which is why its offsets include
    // the prefix and are mapped back with phpCodeIgnoredPrefixLength.
    String phpText = injectionInfo.getPhpPrefix() + myDelegate.getTokenText() + injectionInfo.getPhpSuffix();
    debug("Advance: moved to php text: " + phpText, false);
    myPhpLexer.start(phpText);
    debug("Advance: started in  PHP. Now", true);
    // Skips tokens that end at or before the prefix end, since they belong only to the prefix; a
    // token crossing the border is kept, and getTokenStart clips its start.
    while (myPhpLexer.getTokenEnd() <= phpCodeIgnoredPrefixLength) {
      myPhpLexer.advance();
      debug("Advanced in PHP a little more to", true);
    }
    assertInLog(phpCodeIgnoredPrefixLength >= myPhpLexer.getTokenStart());

    if (phpCodeIgnoredPrefixLength > myPhpLexer.getTokenStart()) {
      debug("Php element intersects code border", true);
    }
  }

  /**
   * Swaps each of four Blade token types with the element type of the same construct, in both
   * directions; any other type is returned unchanged.
   */
  private static IElementType getParsingCompatibleType(IElementType type) {
    if (type == BladeTokenTypes.DIRECTIVE_PARAMETER_CONTENT){
      return BladeElementTypes.DIRECTIVE_PARAMETER;
    }
    if (type == BladeElementTypes.DIRECTIVE_PARAMETER) {
      return BladeTokenTypes.DIRECTIVE_PARAMETER_CONTENT;
    }
    if (type == BladeTokenTypes.TEXT_BLOCK_CONTENT){
      return BladeElementTypes.TEXT_BLOCK;
    }
    if (type == BladeElementTypes.TEXT_BLOCK) {
      return BladeTokenTypes.TEXT_BLOCK_CONTENT;
    }
    if (type == BladeTokenTypes.ESCAPED_TEXT_BLOCK_CONTENT){
      return BladeElementTypes.ESCAPED_TEXT_BLOCK;
    }
    if (type == BladeElementTypes.ESCAPED_TEXT_BLOCK) {
      return BladeTokenTypes.ESCAPED_TEXT_BLOCK_CONTENT;
    }
    if (type == BladeTokenTypes.RAW_TEXT_BLOCK_CONTENT){
      return BladeElementTypes.RAW_TEXT_BLOCK;
    }
    if (type == BladeElementTypes.RAW_TEXT_BLOCK) {
      return BladeTokenTypes.RAW_TEXT_BLOCK_CONTENT;
    }
    return type;
  }

  private void updateLatestDirectiveText(IElementType currentTokenType) {
    // Whitespace and the opening brace between a directive and its parameter keep the remembered
    // directive; any other token replaces it with its own text if it is a directive, or with null.
    if (currentTokenType != BladeTokenTypes.WHITESPACE && currentTokenType != BladeTokenTypes.DIRECTIVE_LBRACE) {
      myLatestDirectiveText = BladeTokenSets.DIRECTIVES.contains(currentTokenType) ? myDelegate.getTokenText() : null;
    }
  }

  private void enterPhpPart(@NotNull BladeInjectionInfo injectionInfo) {
    isInPhp = true;
    phpCodeBeginningOffset = myDelegate.getTokenStart();
    debug("phpCodeBeginningOffset=" + phpCodeBeginningOffset, false);
    phpCodeEndOffset = myDelegate.getTokenEnd();
    debug("phpCodeEndOffset=" + phpCodeEndOffset, false);
    phpCodeIgnoredPrefixLength = injectionInfo.getPhpPrefix().length();
    debug("phpCodeIgnoredPrefixLength=" + phpCodeIgnoredPrefixLength, false);
  }


  private void advanceInPhp() {
    myPhpLexer.advance();
    debug("First advance in php", true);

    int phpTokenInBladeEndOffset = getUnvalidatedPhpTokenEnd();
    // Only a token ending at or after the range end can have left the injection; earlier tokens
    // need no check.
    if (phpTokenInBladeEndOffset >= phpCodeEndOffset) { // maybe left php part
      int phpTokenInBladeStartOffset = getUnvalidatedPhpTokenStart();

      // Check if after advance we are still in PHP code.
      // If a token is on the border, it's still ours.
      // The only case when token starts at the border is when we are putting file end at the end of injection.
      // In this case, the start should be before phpCodeEndOffset, as well as php end of file, and null token type.
      // Token end can be over phpCodeEndOffset.
      if (phpTokenInBladeEndOffset == phpCodeEndOffset && phpTokenInBladeStartOffset <= phpCodeEndOffset && myPhpLexer.getTokenType() != null) {
        debug("Php code still belongs to us:", true);
        return;
      }
      // A token that starts before the range end but runs past it is still reported, with its end
      // clipped by getTokenEnd.
      if (phpTokenInBladeStartOffset < phpCodeEndOffset) {
        debug("Php element intersects code border", true);
        return;
      }

      debug("Advanced in php too far, changed to blade:", true);
      // The Blade delegate still sits on the injected token, so advanceInBlade moves to the next
      // Blade token, which may itself start a new injection.
      exitPhpPart();
      advanceInBlade();
    }
  }

  private void exitPhpPart() {
    isInPhp = false;
    phpCodeBeginningOffset = 0;
    phpCodeIgnoredPrefixLength = 0;
    phpCodeEndOffset = 0;
    debug("Left php part", false);

    // theoretically it may come from php, but it is uncommon.
    // also if since we were forced to come from php, we cannot enter php, so it does not matter here
    myLatestDirectiveText = null;
  }

  /**
   * With provideInfo false only the message is logged; with true the mode, token type, range and
   * text are appended, and that extra work is skipped unless debug logging or the switch is on.
   */
  private void debug(@NonNls String message, boolean provideInfo) {
    if (!provideInfo) {
      if (FORCE_SYSTEM_OUT_PRINTLN) System.out.println(message);
      LOG.debug(message);
    }
    else {
      // calling getters is expensive and useless
      if (FORCE_SYSTEM_OUT_PRINTLN || LOG.isDebugEnabled()) {
        String lang, text, textRange;
        if (isInPhp) {
          lang = "PHP";
          int start = getUnvalidatedPhpTokenStart();
          int end = getUnvalidatedPhpTokenEnd();
          text = myPhpLexer.getTokenText();
          // Marks PHP tokens whose mapped range lies outside the injected range, such as tokens in
          // the prefix or suffix.
          if (start > phpCodeEndOffset || (start == phpCodeEndOffset && end > phpCodeEndOffset)) {
            textRange = "Fully after php element: (" + start + ", " + end + ")";
          }
          else if (end < phpCodeBeginningOffset || (end == phpCodeBeginningOffset && start < phpCodeBeginningOffset)) {
            textRange = "Fully before php element: (" + start + ", " + end + ")";
          }
          else {
            textRange = "(" + start + ", " + end + ")";
          }
        }
        else {
          lang = "Blade";
          int start = myDelegate.getTokenStart();
          int end = myDelegate.getTokenEnd();
          text = myDelegate.getTokenText();
          textRange = "(" + start + ", " + end + ")";
        }

        String fullMessage = message + " " + lang + " " + getTokenType() + " " + textRange + " " + text;
        if (FORCE_SYSTEM_OUT_PRINTLN) System.out.println(fullMessage);
        LOG.debug(fullMessage);
      }
    }
  }

  private void assertInLog(boolean assertion) {
    // A failed check is reported through the logger together with the whole buffer and a position
    // snapshot, so the case can be reproduced.
    LOG.assertTrue(assertion, getBufferSequence() + "\n" + getCurrentPosition());
  }

  @NotNull
  @Override
  public LexerPosition getCurrentPosition() {
    // The cast requires the delegate to be the BladeLexer created in the constructor.
    BladeInjectingLexerPosition position = new BladeInjectingLexerPosition((BladeLexer)myDelegate, myPhpLexer,
                                                                           isInPhp, phpCodeBeginningOffset, phpCodeEndOffset,
                                                                           phpCodeIgnoredPrefixLength, myLatestDirectiveText);
    return position;
  }

  @Override
  public void restore(@NotNull LexerPosition position) {
    // Only positions made by getCurrentPosition are accepted; any other LexerPosition type fails
    // the cast.
    restore((BladeInjectingLexerPosition)position);
  }

  private void restore(@NotNull BladeInjectingLexerPosition position) {
    debug("Restored, before ", true);
    isInPhp = position.isInPhp();
    phpCodeBeginningOffset = position.getPhpCodeBeginningOffset();
    phpCodeEndOffset = position.getPhpCodeEndOffset();
    phpCodeIgnoredPrefixLength = position.getPhpCodeIgnoredPrefixLength();
    myLatestDirectiveText = position.getLatestDirectiveText();
    // Both lexers are restored even in Blade mode, since the snapshot always holds both positions.
    myDelegate.restore(position.getBladePosition());
    myPhpLexer.restore(position.getPhpPosition());
    debug("Restored, after", true);
  }

  /**
   * Snapshot taken in the constructor: the positions of both lexers, plus the injection range
   * fields and directive text needed to resume.
   */
  private static class BladeInjectingLexerPosition implements LexerPosition {
    private final LexerPosition myBladePosition, myPhpPosition;
    private final boolean isInPhp;
    private final int phpCodeBeginningOffset, phpCodeIgnoredPrefixLength, phpCodeEndOffset;
    @Nullable
    private String myLatestDirectiveText;

    private BladeInjectingLexerPosition(BladeLexer bladeLexer,
                                        Lexer phpLexer,
                                        boolean isInPhp,
                                        int phpCodeBeginningOffset,
                                        int phpCodeEndOffset,
                                        int phpCodeIgnoredPrefixLength,
                                        @Nullable String latestDirectiveText) {
      this.phpCodeIgnoredPrefixLength = phpCodeIgnoredPrefixLength;
      this.phpCodeBeginningOffset = phpCodeBeginningOffset;
      this.phpCodeEndOffset = phpCodeEndOffset;
      myBladePosition = bladeLexer.getCurrentPosition();
      myPhpPosition = phpLexer.getCurrentPosition();
      this.isInPhp = isInPhp;
      myLatestDirectiveText = latestDirectiveText;
    }

    @Override
    public int getOffset() {
      if (isInPhp) {
        // The offset is given in Blade coordinates, with the same mapping the lexer uses for PHP
        // tokens.
        return getBladeOffsetFromPhp(myPhpPosition.getOffset(), phpCodeBeginningOffset, phpCodeIgnoredPrefixLength);
      }
      return myBladePosition.getOffset();
    }

    @Override
    public int getState() {
      // The state comes from whichever lexer was active, matching BladeInjectingLexer.getState.
      return isInPhp ? myPhpPosition.getState() : myBladePosition.getState();
    }

    public LexerPosition getBladePosition() {
      return myBladePosition;
    }

    public LexerPosition getPhpPosition() {
      return myPhpPosition;
    }

    public boolean isInPhp() {
      return isInPhp;
    }

    public int getPhpCodeBeginningOffset() {
      return phpCodeBeginningOffset;
    }

    public int getPhpCodeIgnoredPrefixLength() {
      return phpCodeIgnoredPrefixLength;
    }

    public int getPhpCodeEndOffset() {
      return phpCodeEndOffset;
    }

    @Nullable
    public String getLatestDirectiveText() {
      return myLatestDirectiveText;
    }

    @Override
    public @NonNls String toString() {
      return "BladeInjectingLexerPosition{\n" +
             " myBladePosition=" + toString(myBladePosition) +
             ",\n myPhpPosition=" + toString(myPhpPosition) +
             ",\n isInPhp=" + isInPhp +
             ",\n phpCodeBeginningOffset=" + phpCodeBeginningOffset +
             ",\n phpCodeIgnoredPrefixLength=" + phpCodeIgnoredPrefixLength +
             ",\n phpCodeEndOffset=" + phpCodeEndOffset +
             "\n}";
    }

    private static @NonNls String toString(LexerPosition position) {
      return "LexerPosition{\n" +
             " offset=" + position.getOffset() +
             ",\n state=" + position.getState() +
             "\n}";
    }
  }

}
