/*
 * Scans the text with one position cursor by recursive descent, from unions down to postfix arrays
 * and primary forms, building type objects from the given source. Each public parse call resets
 * the cursor to 0, so an instance can be parsed again. Whitespace is skipped before each token by
 * consume and atEnd. Names and record properties are reported to the visitor with their start
 * offsets as they are read.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Reads a type written as JSDoc and ActionScript write it: names (a.b.C), "*", ?T and !T, unions
 * (A|B), generics (Array.&lt;T&gt;, Array&lt;T&gt;), T[], function(A, B=, ...C):R and records {a: T}.
 * The visitor hears of every name and record property, with its offset in the text.
 */
public class JSTypeParser {
  private final String myText;
  private final JSTypeSource mySource;
  private final JSTypeVisitor myVisitor;
  /**
   * Cursor into myText, shared by all the parsing methods; each one leaves it just after what it
   * read.
   */
  private int myPos;

  public JSTypeParser(String text, JSTypeSource source) {
    this(text, source, new JSTypeVisitor());
  }

  public JSTypeParser(String text, JSTypeVisitor visitor) {
    this(text, JSTypeSource.EMPTY, visitor);
  }

  private JSTypeParser(String text, JSTypeSource source, JSTypeVisitor visitor) {
    myText = text;
    mySource = source;
    myVisitor = visitor;
  }

  public JSType parse() {
    return parse(false);
  }

  /** The type, or null when the text is no type or, unless allowed, something follows it. */
  public JSType parse(boolean allowCommentAfterType) {
    myPos = 0;
    JSType type = parseType();
    // Fails when text follows the type, for example "number foo", unless a trailing comment is
    // allowed.
    return type != null && (allowCommentAfterType || atEnd()) ? type : null;
  }

  public JSParameterTypeDecorator parseParameterType() {
    return parseParameterType(false);
  }

  /** A parameter's type: "...T" is a rest parameter, "T=" an optional one. */
  public JSParameterTypeDecorator parseParameterType(boolean allowCommentAfterType) {
    myPos = 0;
    JSParameterTypeDecorator decorator = parseParameter();
    return decorator != null && (allowCommentAfterType || atEnd()) ? decorator : null;
  }

  private JSParameterTypeDecorator parseParameter() {
    skipSpaces();
    boolean rest = consume("...");
    skipSpaces();
    // A bare "..." gives a rest parameter with no type, while a bare "=" gives null, since neither
    // a type nor a rest mark was read.
    JSType type = atEnd() || peek() == '=' ? null : parseType();
    if (type == null && !rest) return null;
    boolean optional = consume("=");
    return new JSParameterTypeDecoratorImpl(type, optional, rest, true);
  }

  private boolean atEnd() {
    skipSpaces();
    return myPos >= myText.length();
  }

  private char peek() {
    return myPos < myText.length() ? myText.charAt(myPos) : '\0';
  }

  private void skipSpaces() {
    while (myPos < myText.length() && Character.isWhitespace(myText.charAt(myPos))) myPos++;
  }

  private boolean consume(String s) {
    skipSpaces();
    if (myText.startsWith(s, myPos)) {
      myPos += s.length();
      return true;
    }
    return false;
  }

  private JSType parseType() {
    List<JSType> alternatives = new ArrayList<>();
    do {
      JSType type = parsePostfix();
      if (type == null) return null;
      alternatives.add(type);
    }
    while (consume("|"));
    // A single alternative is returned as it is, while "A|B" gives a union of both.
    return alternatives.size() == 1 ? alternatives.get(0) : new JSCompositeTypeImpl(mySource, alternatives);
  }

  private JSType parsePostfix() {
    JSType type = parsePrimary();
    // Each "[]" wraps the type again, so "string[][]" is an array of arrays; a "?" prefix binds
    // tighter, so "?number[]" is an array of nullable number.
    while (type != null && consume("[]")) {
      type = new JSArrayTypeImpl(type, mySource);
    }
    return type;
  }

  private JSType parsePrimary() {
    skipSpaces();
    char c = peek();
    if (c == '?' || c == '!') {
      myPos++;
      // Marks may repeat, as in "?!T", each one wrapping the next.
      JSType type = parsePrimary();
      if (type == null) return null;
      return new JSDecoratedTypeImpl(mySource, type, EnumSet.of(c == '?' ? JSDecoratedTypeImpl.TypeDecoration.NULLABLE
                                                                           : JSDecoratedTypeImpl.TypeDecoration.NOT_NULLABLE));
    }
    if (c == '(') {
      myPos++;
      JSType type = parseType();
      return type != null && consume(")") ? type : null;
    }
    if (c == '*') {
      myPos++;
      return JSAnyType.get(mySource.getScope(), true);
    }
    if (c == '{') return parseRecord();
    // The word counts as a function type only when "(" follows after optional spaces, so a name
    // such as "functionName" is read as a name.
    if (myText.startsWith("function", myPos) && myText.substring(myPos + "function".length()).trim().startsWith("(")) {
      return parseFunction();
    }
    int start = myPos;
    String name = readQualifiedName();
    if (name == null) return null;
    myVisitor.visitSingleType(start, name);
    JSType type = JSNamedType.createType(name, mySource, JSNamedType.StaticOrInstance.INSTANCE);
    // Both "Array.<T>" and "Array<T>" work, because readQualifiedName stops before ".<" since "<"
    // cannot start an identifier.
    if (consume(".<") || consume("<")) {
      JSGenericTypeImpl generic = new JSGenericTypeImpl(mySource, type);
      do {
        JSType argument = parseType();
        if (argument == null) return null;
        generic.addGenericArgument(argument);
      }
      while (consume(","));
      if (!consume(">")) return null;
      type = generic;
    }
    return type;
  }

  private String readQualifiedName() {
    skipSpaces();
    int start = myPos;
    // A dot is taken only after at least one character and before an identifier start, so "a.b.C"
    // is one name and a leading or trailing dot ends it.
    while (myPos < myText.length()) {
      char ch = myText.charAt(myPos);
      if (Character.isJavaIdentifierPart(ch) || ch == '$') myPos++;
      else if (ch == '.' && myPos + 1 < myText.length() && Character.isJavaIdentifierStart(myText.charAt(myPos + 1)) && myPos > start) myPos++;
      else break;
    }
    return myPos > start ? myText.substring(start, myPos) : null;
  }

  private JSType parseFunction() {
    myPos += "function".length();
    consume("(");
    List<JSParameterTypeDecorator> parameters = new ArrayList<>();
    if (!consume(")")) {
      do {
        skipSpaces();
        // this: and new: entries are parsed past and not added as parameters; a continue in a
        // do-while still goes on to the comma check.
        if (myText.startsWith("this:", myPos) || myText.startsWith("new:", myPos)) {
          myPos = myText.indexOf(':', myPos) + 1;
          if (parseType() == null) return null;
          continue;
        }
        JSParameterTypeDecorator parameter = parseParameter();
        if (parameter == null) return null;
        parameters.add(parameter);
      }
      while (consume(","));
      if (!consume(")")) return null;
    }
    JSType returnType = null;
    if (consume(":")) {
      returnType = parseType();
      if (returnType == null) return null;
    }
    return new JSFunctionTypeImpl(mySource, parameters, returnType);
  }

  /** "{a: T, b}": the properties are told to the visitor; the type is an Object. */
  private JSType parseRecord() {
    // Steps over "{". Each property may omit its type, and its value text is passed to the visitor
    // trimmed, or as null when there is no type.
    myPos++;
    while (!consume("}")) {
      skipSpaces();
      int start = myPos;
      String key = readQualifiedName();
      if (key == null) return null;
      String value = null;
      if (consume(":")) {
        int valueStart = myPos;
        if (parseType() == null) return null;
        value = myText.substring(valueStart, myPos).trim();
      }
      myVisitor.visitRecordProperty(start, key, value);
      // A property must be followed by "," or "}", so a text that ends first, such as "{a," or
      // "{a", fails.
      if (!consume(",") && !(peek() == '}' || atEnd())) return null;
      if (atEnd()) return null;
    }
    // Records parse to the Object type, and their members reach only the visitor.
    return JSNamedType.createType("Object", mySource, JSNamedType.StaticOrInstance.INSTANCE);
  }
}
