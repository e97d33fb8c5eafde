// Stand-in for the host's runtime of generated parsers (the older API the SQL and JPQL parsers call): sections with pins and recovery, error reports built from the expected variants, token helpers, recursion guards; real, plain behaviour written from its callers.
package com.intellij.lang.parser;

import com.intellij.lang.BracePair;
import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.impl.PsiBuilderAdapter;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class GeneratedParserUtilBase {
  private static final Logger LOG = Logger.getInstance("com.intellij.lang.parser.GeneratedParserUtilBase");

  public static final int MAX_RECURSION_LEVEL = 1000;

  /** Section modifiers, also written as their numbers by older generated code. */
  public static final int _NONE_ = 0;
  /** The section's node is left out when its only child already has a type of the same extends set. */
  public static final int _COLLAPSE_ = 1;
  /** The section's node wraps the node done just before the section. */
  public static final int _LEFT_ = 2;
  /** The node done just before the section is widened to take in the section. */
  public static final int _LEFT_INNER_ = 4;
  /** Lookahead: the section is always rolled back, its result passes through. */
  public static final int _AND_ = 8;
  /** Negative lookahead: as _AND_, and what it expects does not count as expected. */
  public static final int _NOT_ = 16;

  public static final Key<CompletionState> COMPLETION_STATE_KEY = Key.create("COMPLETION_STATE_KEY");

  public interface Parser {
    boolean parse(PsiBuilder builder, int level);
  }

  /** Takes one token; false at the end of the text. */
  public static final Parser TOKEN_ADVANCER = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      if (builder.eof()) return false;
      builder.advanceLexer();
      return true;
    }
  };

  public static final Parser TRUE_CONDITION = new Parser() {
    @Override
    public boolean parse(PsiBuilder builder, int level) {
      return true;
    }
  };

  // ---- builder ----

  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser) {
    return adapt_builder_(root, builder, parser, null);
  }

  /** Wraps the builder with a fresh error state that knows the parser and the sets of element types that extend each other. */
  public static PsiBuilder adapt_builder_(IElementType root, PsiBuilder builder, PsiParser parser, TokenSet[] extendsSets) {
    ErrorState state = new ErrorState();
    state.extendsSets = extendsSets;
    state.completionState = builder.getUserDataUnprotected(COMPLETION_STATE_KEY);
    return new Builder(builder, state, parser);
  }

  public static class Builder extends PsiBuilderAdapter {
    public final ErrorState state;
    public final PsiParser parser;

    public Builder(PsiBuilder builder, ErrorState state, PsiParser parser) {
      super(builder);
      this.state = state;
      this.parser = parser;
    }
  }

  /** The position that sections, variants and error reports are counted in: the index of the next token that is not whitespace. */
  private static int position(PsiBuilder builder) {
    builder.getTokenType();
    return builder.rawTokenIndex();
  }

  public static int current_position_(PsiBuilder builder) {
    return position(builder);
  }

  // ---- guards ----

  public static boolean recursion_guard_(PsiBuilder builder, int level, String funcName) {
    if (level > MAX_RECURSION_LEVEL) {
      builder.mark().error("Maximum recursion level (" + MAX_RECURSION_LEVEL + ") reached in '" + funcName + "'");
      return false;
    }
    return true;
  }

  /** False, with an error, when a repeated element took no token: the loop would not end. */
  public static boolean empty_element_parsed_guard_(PsiBuilder builder, String funcName, int position) {
    if (position == current_position_(builder)) {
      builder.error("Empty element parsed in '" + funcName + "' at offset " + builder.getCurrentOffset());
      return false;
    }
    return true;
  }

  public static boolean empty_element_parsed_guard_(PsiBuilder builder, int position, String funcName) {
    return empty_element_parsed_guard_(builder, funcName, position);
  }

  /** An operator loop needs the node done before it; without one it stops. */
  public static boolean invalid_left_marker_guard_(PsiBuilder builder, PsiBuilder.Marker marker, String funcName) {
    return marker != null;
  }

  // ---- tokens ----

  public static TokenSet create_token_set_(IElementType... tokenTypes) {
    return TokenSet.create(tokenTypes);
  }

  public static boolean nextTokenIsFast(PsiBuilder builder, IElementType token) {
    return builder.getTokenType() == token;
  }

  public static boolean nextTokenIsFast(PsiBuilder builder, IElementType... tokens) {
    IElementType type = builder.getTokenType();
    for (IElementType token : tokens) {
      if (token == type) return true;
    }
    return false;
  }

  public static boolean nextTokenIsFast(PsiBuilder builder, TokenSet tokens) {
    return tokens.contains(builder.getTokenType());
  }

  public static boolean nextTokenIs(PsiBuilder builder, IElementType token) {
    addVariant(builder, ErrorState.get(builder), token);
    return nextTokenIsFast(builder, token);
  }

  /** Whether the next token is one of the tokens; a failed check expects the frame name, or else each token. */
  public static boolean nextTokenIs(PsiBuilder builder, String frameName, IElementType... tokens) {
    ErrorState state = ErrorState.get(builder);
    if (frameName != null && !frameName.isEmpty()) {
      addVariant(builder, state, frameName);
    }
    else {
      for (IElementType token : tokens) addVariant(builder, state, token);
    }
    return nextTokenIsFast(builder, tokens);
  }

  public static boolean nextTokenIs(PsiBuilder builder, String text) {
    addVariant(builder, ErrorState.get(builder), text);
    return nextTokenIsInner(builder, text, true) > 0;
  }

  /** The number of tokens, with no whitespace between them, whose text together is the given text; 0 when the text does not follow. */
  private static int nextTokenIsInner(PsiBuilder builder, String text, boolean caseSensitive) {
    if (builder.eof() || text.isEmpty()) return 0;
    int start = builder.getCurrentOffset();
    int end = start + text.length();
    CharSequence original = builder.getOriginalText();
    if (end > original.length()) return 0;
    String actual = original.subSequence(start, end).toString();
    if (caseSensitive ? !actual.equals(text) : !actual.equalsIgnoreCase(text)) return 0;
    int count = 1;
    while (builder.rawLookup(count) != null && builder.rawTokenTypeStart(count) < end) count++;
    return builder.rawTokenTypeStart(count) == end ? count : 0;
  }

  public static boolean consumeTokenInner(PsiBuilder builder, String text, boolean caseSensitive) {
    int count = nextTokenIsInner(builder, text, caseSensitive);
    for (int i = 0; i < count; i++) builder.advanceLexer();
    return count > 0;
  }

  public static boolean consumeToken(PsiBuilder builder, IElementType token) {
    addVariant(builder, ErrorState.get(builder), token);
    return consumeTokenFast(builder, token);
  }

  /** Takes the tokens whose text is the given text, case counting. */
  public static boolean consumeToken(PsiBuilder builder, String text) {
    addVariant(builder, ErrorState.get(builder), text);
    return consumeTokenInner(builder, text, true);
  }

  public static boolean consumeTokenFast(PsiBuilder builder, IElementType token) {
    if (builder.getTokenType() != token) return false;
    builder.advanceLexer();
    return true;
  }

  public static boolean consumeTokenFast(PsiBuilder builder, String text) {
    return consumeTokenInner(builder, text, true);
  }

  public static boolean consumeTokenSmart(PsiBuilder builder, IElementType token) {
    return consumeToken(builder, token);
  }

  public static boolean consumeTokenSmart(PsiBuilder builder, String text) {
    return consumeToken(builder, text);
  }

  public static boolean consumeTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    return consumeTokens(builder, false, pin, tokens);
  }

  public static boolean consumeTokensSmart(PsiBuilder builder, int pin, IElementType... tokens) {
    return consumeTokens(builder, true, pin, tokens);
  }

  /**
   * Takes the tokens in order. Once pin tokens are taken the sequence counts as matched and each missing token after
   * them is reported; a pin below zero tries and reports every token. Without a pin, a missing token ends the sequence
   * and the caller's section gives back what was taken.
   */
  public static boolean consumeTokens(PsiBuilder builder, boolean smart, int pin, IElementType... tokens) {
    ErrorState state = ErrorState.get(builder);
    if (tokens.length > 1) addVariant(builder, state, tokens);
    boolean result = true;
    boolean pinned = false;
    for (int i = 0; i < tokens.length; i++) {
      if (pin > 0 && i == pin) pinned = result;
      if (!result && !pinned && pin >= 0) break;
      boolean consumed = tokens.length > 1 && i == 0 ? consumeTokenFast(builder, tokens[i]) : consumeToken(builder, tokens[i]);
      if (!consumed) {
        result = false;
        if (pin < 0 || pinned) report_error_(builder, state, false);
      }
    }
    return pinned || result;
  }

  public static boolean parseTokens(PsiBuilder builder, int pin, IElementType... tokens) {
    return parseTokens(builder, false, pin, tokens);
  }

  /** As consumeTokens, but what a failed sequence took is given back here. */
  public static boolean parseTokens(PsiBuilder builder, boolean smart, int pin, IElementType... tokens) {
    PsiBuilder.Marker marker = builder.mark();
    boolean result = consumeTokens(builder, smart, pin, tokens);
    if (result) marker.drop();
    else marker.rollbackTo();
    return result;
  }

  // ---- variants ----

  public static void addVariant(PsiBuilder builder, String text) {
    addVariant(builder, ErrorState.get(builder), text);
  }

  /** What was expected at the current position, for the error message there (or, in completion, for the variants offered). */
  private static void addVariant(PsiBuilder builder, ErrorState state, Object object) {
    if (!state.predicateSign || state.suppressErrors) return;
    int position = position(builder);
    state.variants.add(new Variant(position, object));
    CompletionState completion = state.completionState;
    if (completion != null && builder.getCurrentOffset() == completion.offset) {
      String text = completion.convertItem(object);
      if (text != null) completion.items.add(text);
    }
  }

  // ---- sections ----

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder) {
    return builder.mark();
  }

  public static void exit_section_(PsiBuilder builder, PsiBuilder.Marker marker, IElementType elementType, boolean result) {
    if (result) {
      if (elementType != null) marker.done(elementType);
      else marker.drop();
    }
    else {
      marker.rollbackTo();
    }
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers) {
    return enter_section_(builder, level, modifiers, null);
  }

  public static PsiBuilder.Marker enter_section_(PsiBuilder builder, int level, int modifiers, String frameName) {
    ErrorState state = ErrorState.get(builder);
    Frame parent = state.frameStack.peekLast();
    Frame frame = new Frame();
    frame.position = position(builder);
    frame.offset = builder.getCurrentOffset();
    frame.level = level;
    frame.modifiers = modifiers;
    frame.name = frameName;
    frame.variantCount = state.variants.size();
    frame.errorReportedAt = frame.inheritedErrorReportedAt = parent == null ? -1 : parent.errorReportedAt;
    frame.predicateSign = state.predicateSign;
    if ((modifiers & (_LEFT_ | _LEFT_INNER_)) != 0) frame.leftMarker = builder.getLatestDoneMarker();
    if ((modifiers & (_AND_ | _NOT_)) != 0) state.predicateCount++;
    if ((modifiers & _NOT_) != 0) state.predicateSign = !state.predicateSign;
    state.frameStack.addLast(frame);
    return builder.mark();
  }

  /**
   * Closes a section. A section that failed and is not pinned is given back, a failed named one at its start then
   * expecting its name; a pinned one that failed keeps what it took and reports what was expected where it stopped.
   * With eatMore, tokens that follow and that eatMore accepts are taken into an error element; a failed section that
   * ate some keeps them too.
   */
  public static void exit_section_(PsiBuilder builder, int level, PsiBuilder.Marker marker, IElementType elementType,
                                   boolean result, boolean pinned, Parser eatMore) {
    ErrorState state = ErrorState.get(builder);
    Frame frame = state.frameStack.pollLast();
    if (frame == null || frame.level != level) {
      LOG.error("Unbalanced sections: exit at level " + level + ", entered at " + (frame == null ? "none" : frame.level));
    }
    if (frame == null) {
      exit_section_(builder, marker, elementType, result || pinned);
      return;
    }
    if ((frame.modifiers & (_AND_ | _NOT_)) != 0) {
      marker.rollbackTo();
      state.predicateCount--;
      state.predicateSign = frame.predicateSign;
      return;
    }
    boolean kept = result || pinned;
    if (!kept) {
      marker.rollbackTo();
      frame.errorReportedAt = frame.inheritedErrorReportedAt;
      if (state.altMode && frame.name != null) replaceVariants(state, frame, frame.name);
      marker = eatMore == null ? null : builder.mark();
    }
    boolean quiet = state.suppressErrors || state.predicateCount > 0;
    boolean eat = eatMore != null && !quiet && !builder.eof() && eatMore.parse(builder, level + 1);
    if (eat) {
      int position = position(builder);
      String message = frame.errorReportedAt >= position ? "'" + builder.getTokenText() + "' unexpected" : errorMessage(builder, state, position);
      frame.errorReportedAt = position;
      state.suppressErrors = true;
      PsiBuilder.Marker error = builder.mark();
      do {
        builder.advanceLexer();
      }
      while (!builder.eof() && eatMore.parse(builder, level + 1));
      error.error(message);
      state.suppressErrors = false;
      kept = true;
    }
    else if (kept && !result && !quiet && frame.errorReportedAt < frame.position) {
      reportError(builder, state, false);
      frame.errorReportedAt = position(builder);
    }
    if (kept) {
      close(builder, state, frame, marker, elementType);
      Frame parent = state.frameStack.peekLast();
      if (parent != null) parent.errorReportedAt = Math.max(parent.errorReportedAt, frame.errorReportedAt);
    }
    else if (marker != null) {
      marker.rollbackTo();
    }
  }

  private static void close(PsiBuilder builder, ErrorState state, Frame frame, PsiBuilder.Marker marker, IElementType elementType) {
    PsiBuilder.Marker left = frame.leftMarker instanceof PsiBuilder.Marker ? (PsiBuilder.Marker)frame.leftMarker : null;
    if ((frame.modifiers & _LEFT_) != 0 && left != null) {
      marker.drop();
      if (elementType != null) left.precede().done(elementType);
    }
    else if ((frame.modifiers & _LEFT_INNER_) != 0 && left != null) {
      if (elementType != null) marker.done(elementType);
      else marker.drop();
      PsiBuilder.Marker wider = left.precede();
      wider.done(frame.leftMarker.getTokenType());
      left.drop();
    }
    else if (elementType == null) {
      marker.drop();
    }
    else if ((frame.modifiers & _COLLAPSE_) != 0 && collapses(builder, state, frame, elementType)) {
      marker.drop();
    }
    else {
      marker.done(elementType);
    }
  }

  /** Whether the node done last spans the whole (non-empty) section and has a type of the same extends set. */
  private static boolean collapses(PsiBuilder builder, ErrorState state, Frame frame, IElementType elementType) {
    if (frame.position == position(builder)) return false;
    LighterASTNode last = builder.getLatestDoneMarker();
    return last != null && last.getStartOffset() == frame.offset && last.getEndOffset() == builder.getCurrentOffset() &&
           state.typeExtends(last.getTokenType(), elementType);
  }

  // ---- errors ----

  public static boolean report_error_(PsiBuilder builder, boolean result) {
    if (!result) report_error_(builder, ErrorState.get(builder), false);
    return result;
  }

  /** Reports what was expected at the current position, once a position; with advance the error takes the next token in. */
  public static void report_error_(PsiBuilder builder, ErrorState state, boolean advance) {
    Frame frame = state.frameStack.peekLast();
    int position = position(builder);
    if (state.predicateCount > 0 || state.suppressErrors) return;
    if (frame != null && frame.errorReportedAt >= position) return;
    reportError(builder, state, advance);
    if (frame != null) frame.errorReportedAt = position;
  }

  private static void reportError(PsiBuilder builder, ErrorState state, boolean advance) {
    String message = errorMessage(builder, state, position(builder));
    if (advance && !builder.eof()) {
      PsiBuilder.Marker error = builder.mark();
      builder.advanceLexer();
      error.error(message);
    }
    else {
      builder.error(message);
    }
  }

  /** "A, B or C expected, got 'x'" from the variants expected at the position; "'x' unexpected" when none was. */
  private static String errorMessage(PsiBuilder builder, ErrorState state, int position) {
    Set<String> expected = new LinkedHashSet<>();
    for (Variant variant : state.variants) {
      if (variant.position != position) continue;
      String text = variant.toString();
      if (!text.isEmpty()) expected.add(text);
    }
    String actual = builder.eof() ? null : builder.getTokenText();
    if (expected.isEmpty()) return actual == null ? "unexpected end of file" : "'" + actual + "' unexpected";
    StringBuilder sb = new StringBuilder();
    int i = 0;
    for (String text : expected) {
      if (i > 0) sb.append(i == expected.size() - 1 ? " or " : ", ");
      sb.append(text);
      i++;
    }
    sb.append(" expected, ").append(actual == null ? "unexpected end of file" : "got '" + actual + "'");
    return sb.toString();
  }

  /** The variants the frame added at its start give way to the frame's name. */
  private static void replaceVariants(ErrorState state, Frame frame, String name) {
    List<Variant> added = state.variants.subList(Math.min(frame.variantCount, state.variants.size()), state.variants.size());
    added.removeIf(variant -> variant.position == frame.position);
    state.variants.add(new Variant(frame.position, name));
  }

  // ---- runs ----

  /**
   * Runs the parser again and again while input is left, the eatMore condition holds and the parser takes tokens or
   * succeeds. With checkBraces the condition is not asked inside a pair of braces the run has opened, and a closing
   * brace that the run did not open ends it. The run is kept flat: chunkType, the type a host groups long runs in, is
   * not used. Returns whether the parser succeeded at least once.
   */
  public static boolean parseAsTree(ErrorState state, PsiBuilder builder, int level, IElementType chunkType, boolean checkBraces,
                                    Parser parser, Parser eatMoreCondition) {
    BracePair[] braces = checkBraces ? state.braces : null;
    int depth = 0;
    boolean result = false;
    while (!builder.eof()) {
      if (braces != null && depth == 0 && isBrace(braces, builder.getTokenType(), false)) break;
      if (depth == 0 && !eatMoreCondition.parse(builder, level + 1)) break;
      int start = position(builder);
      boolean parsed = parser.parse(builder, level + 1);
      result |= parsed;
      int end = position(builder);
      if (braces != null) {
        for (int i = start - end; i < 0; i++) {
          IElementType type = builder.rawLookup(i);
          if (isBrace(braces, type, true)) depth++;
          else if (isBrace(braces, type, false) && depth > 0) depth--;
        }
      }
      if (!parsed && end == start) break;
    }
    return result;
  }

  private static boolean isBrace(BracePair[] braces, IElementType type, boolean left) {
    for (BracePair pair : braces) {
      if ((left ? pair.getLeftBraceType() : pair.getRightBraceType()) == type) return true;
    }
    return false;
  }

  // ---- state ----

  public static class ErrorState {
    public TokenSet[] extendsSets;
    public BracePair[] braces;
    /** On: a named section that fails where it started is reported by its name rather than by what it tried. */
    public boolean altMode;
    public CompletionState completionState;
    public final LinkedList<Frame> frameStack = new LinkedList<>();
    final List<Variant> variants = new ArrayList<>();
    int predicateCount;
    boolean predicateSign = true;
    boolean suppressErrors;

    private static final Key<ErrorState> KEY = Key.create("GeneratedParserUtilBase.ErrorState");

    /** The state of an adapted builder; other builders keep one in their user data. */
    public static ErrorState get(PsiBuilder builder) {
      if (builder instanceof Builder) return ((Builder)builder).state;
      ErrorState state = builder.getUserDataUnprotected(KEY);
      if (state == null) builder.putUserDataUnprotected(KEY, state = new ErrorState());
      return state;
    }

    /** Drops the expected variants added since the given count; unexpected ones are not kept. */
    public void clearVariants(boolean expected, int start) {
      if (expected && start < variants.size()) variants.subList(Math.max(0, start), variants.size()).clear();
    }

    public boolean typeExtends(IElementType child, IElementType parent) {
      if (child == parent) return true;
      if (extendsSets == null) return false;
      for (TokenSet set : extendsSets) {
        if (set.contains(child) && set.contains(parent)) return true;
      }
      return false;
    }
  }

  public static class Frame {
    public int offset;
    public int position;
    public int level;
    public int modifiers;
    public String name;
    public int variantCount;
    /** The last position an error was reported at, here or in the kept sections inside. */
    public int errorReportedAt = -1;
    public LighterASTNode leftMarker;
    boolean predicateSign;
    int inheritedErrorReportedAt;

    @Override
    public String toString() {
      return name + " at " + offset;
    }
  }

  static class Variant {
    final int position;
    final Object object;

    Variant(int position, Object object) {
      this.position = position;
      this.object = object;
    }

    @Override
    public String toString() {
      return CompletionState.text(object);
    }
  }

  /** Collects, at its offset, the variants a parse expects: the completion items. */
  public static class CompletionState {
    public final int offset;
    public final Collection<String> items = new LinkedHashSet<>();

    public CompletionState(int offset) {
      this.offset = offset;
    }

    /** The item text of a variant: a string, a token type, or a sequence of token types; null leaves it out, as a rule's description ("<name>"), which is no text to type. */
    public String convertItem(Object item) {
      String text = text(item);
      return text.startsWith("<") && text.endsWith(">") ? null : text;
    }

    static String text(Object item) {
      if (item instanceof IElementType[]) {
        StringBuilder sb = new StringBuilder();
        for (IElementType type : (IElementType[])item) {
          if (sb.length() > 0) sb.append(' ');
          sb.append(type);
        }
        return sb.toString();
      }
      return String.valueOf(item);
    }
  }
}
