/*
 * Turns one JSON text from the instrumentation map into a typed static code element, choosing the
 * class by the "type" key. The range and the optional mapped position are read first, for every
 * kind. Only program and function starts take a file id, and they look up its remote URL in the
 * session cache, so a file's id must be in the cache before its elements are parsed. An unknown
 * kind, or a missing required key, ends in a JSONException.
 */
package com.intellij.javascript.trace.execution.session;

import com.intellij.javascript.trace.execution.code.CodeRange;
import com.intellij.javascript.trace.execution.code.MappedCodePosition;
import com.intellij.javascript.trace.execution.code.StaticAnotherStatement;
import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticConditionalAlternate;
import com.intellij.javascript.trace.execution.code.StaticConditionalConsequent;
import com.intellij.javascript.trace.execution.code.StaticExceptionElement;
import com.intellij.javascript.trace.execution.code.StaticFuncEnd;
import com.intellij.javascript.trace.execution.code.StaticFuncStart;
import com.intellij.javascript.trace.execution.code.StaticInReturn;
import com.intellij.javascript.trace.execution.code.StaticLogicalLeft;
import com.intellij.javascript.trace.execution.code.StaticLogicalRight;
import com.intellij.javascript.trace.execution.code.StaticProgramEnd;
import com.intellij.javascript.trace.execution.code.StaticProgramStart;
import com.intellij.javascript.trace.execution.code.StaticReturn;
import com.intellij.javascript.trace.execution.code.StaticSwitch;
import com.intellij.javascript.trace.execution.code.StaticTest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a code element of the server's instrumentation map: a JSON object with its kind ("type"), its place ("range":
 * start row, end row, start column, end column; "mapped": row and column in the mapped source, where there is one)
 * and, for program and function starts, its file id ("file"), function id ("function") and name ("name").
 */
public class StaticCodeElementParser {
  /**
   * The class has only a static method, so no instance is made.
   */
  private StaticCodeElementParser() {
  }

  public static StaticCodeElement parseCodeElement(String text, TraceSessionCache cache) throws JSONException {
    JSONObject json = new JSONObject(text);
    // getJSONArray and getInt throw a JSONException when a key is missing or has the wrong type,
    // so a bad range fails the whole parse. "mapped" is optional because it is read with
    // optJSONArray.
    JSONArray range = json.getJSONArray("range");
    JSONArray mapped = json.optJSONArray("mapped");
    // For example, a range of [3, 5, 0, 12] gives rows 3 to 5 and columns 0 to 12.
    CodeRange codeRange = new CodeRange(range.getInt(0), range.getInt(1), range.getInt(2), range.getInt(3),
                                        mapped == null ? null : new MappedCodePosition(mapped.getInt(0), mapped.getInt(1)));
    String type = json.getString("type");
    switch (type) {
      case "programStart":
        // The URL is null when the cache has no entry for the file id, and the element is still
        // made.
        return new StaticProgramStart(codeRange, json.getString("file"), cache.getRemoteUrlByFileId(json.getString("file")));
      case "funcStart":
        // "function" is required and must be an integer. "name" is optional: optString gives an
        // empty string when it is absent, and FunctionTreeNode then shows its generic label.
        return new StaticFuncStart(codeRange, json.getString("file"), cache.getRemoteUrlByFileId(json.getString("file")),
                                   json.getInt("function"), json.optString("name"));
      case "programEnd":
        return new StaticProgramEnd(codeRange);
      case "funcEnd":
        return new StaticFuncEnd(codeRange);
      case "exception":
        return new StaticExceptionElement(codeRange);
      case "return":
        return new StaticReturn(codeRange);
      case "inReturn":
        return new StaticInReturn(codeRange);
      case "alternate":
        return new StaticConditionalAlternate(codeRange);
      case "consequent":
        return new StaticConditionalConsequent(codeRange);
      case "logicalLeft":
        return new StaticLogicalLeft(codeRange);
      case "logicalRight":
        return new StaticLogicalRight(codeRange);
      case "test":
        return new StaticTest(codeRange);
      case "switch":
        return new StaticSwitch(codeRange);
      case "statement":
        return new StaticAnotherStatement(codeRange);
      default:
        // An unknown kind fails instead of being skipped, and the message names the type that
        // could not be read.
        throw new JSONException("Unknown code element type: " + type);
    }
  }
}
