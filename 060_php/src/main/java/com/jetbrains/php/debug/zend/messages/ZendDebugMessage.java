/*
 * Base class for every message in this protocol. It holds the parameter key names and builds
 * toString from an ordered map filled by appendParameters. Subclasses override appendParameters
 * and call super first, so base entries come before subclass entries. The static overloads format
 * values: ints appear bare, while strings are quoted and cut to their first line.
 */
package com.jetbrains.php.debug.zend.messages;

import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.debug.connection.Message;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class ZendDebugMessage implements Message {
  protected final static String LIFETIME = "lifetime"; //NON-NLS
  protected final static String TYPE = "type"; //NON-NLS
  protected final static String BREAKPOINT_ID = "breakpoint_id"; //NON-NLS
  protected final static String CONDITION = "condition"; //NON-NLS
  protected final static String FILENAME = "filename"; //NON-NLS
  protected final static String LINENUMBER = "linenumber"; //NON-NLS
  protected final static String REQUEST_ID = "request_id"; //NON-NLS
  protected final static String STATUS = "status"; //NON-NLS
  protected final static String EXPR = "expr"; //NON-NLS
  protected final static String MESSAGE_ID = "message_id"; //NON-NLS
  protected final static String PROTOCOL_ID = "protocol_id"; //NON-NLS
  protected final static String URI = "uri"; //NON-NLS
  protected final static String QUERY = "query"; //NON-NLS
  protected final static String MODE = "mode"; //NON-NLS
  protected final static String TEXT = "text"; //NON-NLS
  protected final static String RESULT = "result"; //NON-NLS
  public final static String VARIABLE = "variable"; //NON-NLS
  public final static String CWD = "CWD";
  public final static String DEPTH = "depth";
  protected final static String STACK__DEPTH = "stack_depth";
  protected final static String PATH_LENGTH = "path_length";
  protected final static String PATH = "path";
  protected final static String VAR_NAME = "var_name";
  protected final static String VALUE = "value";
  protected final static String VARIABLE_CONTENT = "var_content";
  protected final static String PARAM_1 = "param1";
  protected final static String PARAM_2 = "param2";

  /**
   * Subclasses return their fixed id here, for example 3 for SessionCloseRequest. Base
   * appendParameters and request serialization both read it.
   */
  public abstract short getMessageId();

  @Override
  public String toString() {
    final StringBuilder result = new StringBuilder();
    result.append("(");
    // LinkedHashMap keeps keys in insertion order, so the output follows the order of the
    // appendParameters calls. If a key is put twice, it keeps its first position but shows the
    // later value.
    final Map<String, String> parameters = new LinkedHashMap<>();
    appendParameters(parameters);
    boolean first = true;
    // The first flag puts a comma-space only between entries, so an empty map prints as () and one
    // entry prints as (message_id=2008).
    for (final String key : parameters.keySet()) {
      if (first) {
        first = false;
      } else {
        result.append(", ");
      }
      result.append(key);
      result.append("=");
      result.append(parameters.get(key));
    }
    result.append(")");
    return result.toString();
  }

  protected void appendParameters(final Map<String, String> parameters) {
    appendParameters(parameters, MESSAGE_ID, getMessageId());
  }

  /**
   * The value is quoted and trimmed to its first line: a newline b becomes "a". If splitting
   * yields no lines, the result is a pair of empty quotes.
   */
  protected static void appendParameters(final Map<String, String> parameters, @NotNull final String key, @NotNull final String value) {
    final String[] lines = StringUtil.splitByLines(value);
    parameters.put(key, "\"" + (lines.length > 0 ? lines[0] : "") + "\"");
  }

  /**
   * Values are joined with a bare comma and passed to the single-string overload, so "a","b"
   * becomes "a,b". Java prefers the fixed-arity overload, so a call with exactly one String
   * argument never reaches this method.
   */
  protected static void appendParameters(final Map<String, String> parameters, @NotNull final String key, @NotNull final String... values) {
    final StringBuilder result = new StringBuilder();
    boolean first = true;
    for (final String value : values) {
      if (first) {
        first = false;
      } else {
        result.append(",");
      }
      result.append(value);
    }
    appendParameters(parameters, key, result.toString());
  }

  /**
   * Ints are stored unquoted and are never truncated.
   */
  protected static void appendParameters(final Map<String, String> parameters, @NotNull final String key, final int value) {
    parameters.put(key, String.valueOf(value));
  }
}
