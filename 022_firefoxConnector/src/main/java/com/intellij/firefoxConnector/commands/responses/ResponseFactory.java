/*
 * Turns a message from the browser, given as a type string, a request id and a map of string
 * parameters, into a typed response object. createResponse chooses the response class by comparing
 * the type against a fixed set of names, and parses any numeric parameters it needs out of the
 * map. getScriptTagParameter is the shared parser for the long script tag. An unknown type is
 * logged as an error and gives null, so callers must handle a null result.
 */
package com.intellij.firefoxConnector.commands.responses;

import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.javascript.debugger.ConsoleMessageType;

import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.debugger.values.ValueType;

public class ResponseFactory {
  private static final Logger LOG = Logger.getInstance("#com.intellij.firefoxConnector.commands.responses.ResponseFactory");
  @NonNls private static final String FUNCTION_PARAMETER = "function";

  private ResponseFactory() {
  }

  /**
   * Numeric entries are parsed with Integer.parseInt or Long.parseLong, so a missing or
   * non-numeric entry throws NumberFormatException rather than giving null. Only the string,
   * error, finished, stackFrame, value and contentSaved responses receive the id argument.
   */
  public static FirefoxResponse createResponse(@NonNls String type, int id, @NonNls Map<String, String> parameters) {
    if ("string".equals(type)) {
      return new StringResponse(id, parameters.get("value"));
    }
    else if ("error".equals(type)) {
      return new ErrorResponse(id, parameters.get("message"));
    }
    else if ("finished".equals(type)) {
      return new FinishedResponse(id);
    }
    else if ("breakpoint".equals(type)) {
      // The breakpoint id here comes from the map's "id" entry, not from the id argument.
      return new BreakpointStatusResponse(parameters.get("status"), Integer.parseInt(parameters.get("id")));
    }
    else if ("breakpointReached".equals(type) || "excBreakpointReached".equals(type)) {
      int breakpointId = Integer.parseInt(parameters.get("id"));
      long scriptTag = getScriptTagParameter(parameters);
      String functionName = parameters.get(FUNCTION_PARAMETER);
      String logMessage = parameters.get("log");
      if ("breakpointReached".equals(type)) {
        return new LineBreakpointReachedResponse(breakpointId, logMessage, scriptTag, functionName);
      }
      else {
        return new ExceptionBreakpointReachedResponse(breakpointId, parameters.get("url"),
                                                      Integer.parseInt(parameters.get("line")), logMessage, scriptTag, functionName);
      }
    }
    else if ("suspended".equals(type)) {
      int line = Integer.parseInt(parameters.get("line"));
      return new SuspendedResponse(parameters.get("url"), line, getScriptTagParameter(parameters), parameters.get(FUNCTION_PARAMETER));
    }
    else if ("disconnecting".equals(type)) {
      return new DisconnectingResponse();
    }
    else if ("stackFrame".equals(type)) {
      int frameIndex = Integer.parseInt(parameters.get("index"));
      String functionName = parameters.get(FUNCTION_PARAMETER);
      int line = Integer.parseInt(parameters.get("line"));
      return new StackFrameInfoResponse(id, parameters.get("url"), line, getScriptTagParameter(parameters), functionName, frameIndex);
    }
    else if ("value".equals(type)) {
      String name = parameters.get("name");
      int valueId = Integer.parseInt(parameters.get("valueId"));
      int type1 = Integer.parseInt(parameters.get("valueType"));
      ValueType valueType;
      // Maps the numeric valueType code to a ValueType; for example "3" parses to 3 and becomes
      // FUNCTION, while any code outside 0..4 throws IllegalArgumentException.
      switch (type1) {
        case 0: valueType = ValueType.NUMBER; break;
        case 1: valueType = ValueType.STRING; break;
        case 2: valueType = ValueType.OBJECT; break;
        case 3: valueType = ValueType.FUNCTION; break;
        case 4: valueType = ValueType.ARRAY; break;
        default: throw new IllegalArgumentException();
      }
      String stringValue = parameters.get("stringValue");
      String markerString = parameters.get("marker");
      // The marker is optional: with no "marker" entry it stays a null Integer, so it can be told
      // apart from any parsed number.
      Integer marker = markerString != null ? Integer.parseInt(markerString) : null;
      // A missing stringValue is passed on as an empty string, while className may be passed as
      // null.
      return new ValueInfoResponse(id, name, valueId, valueType, parameters.get("className"), stringValue != null ? stringValue : "", marker);
    }
    else if ("openSource".equals(type)) {
      return new OpenSourceResponse(parameters.get("url"));
    }
    else if ("logMessage".equals(type)) {
      String messageTypeString = parameters.get("type");
      ConsoleMessageType messageType = ConsoleMessageType.find(Integer.parseInt(messageTypeString));
      // An unknown message type code does not fail the message: it falls back to INFO and is
      // reported through LOG.error.
      if (messageType == null) {
        messageType = ConsoleMessageType.INFO;
        LOG.error("incorrect log message type: " + messageTypeString);
      }
      // The line stays -1 when the message has no url; "line" is parsed only when a url is
      // present, so a url without a line throws.
      int line = -1;
      String url = parameters.get("url");
      if (url != null) {
        line = Integer.parseInt(parameters.get("line"));
      }
      return new LogMessageResponse(parameters.get("message"), messageType, url, line);
    }
    else if ("locationChanged".equals(type)) {
      return new LocationChangedResponse(parameters.get("url"));
    }
    else if ("contentSaved".equals(type)) {
      return new SavingContentResponse(id, parameters.get("contentType"));
    }
    else if ("scriptCreated".equals(type)) {
      long tag = Long.parseLong(parameters.get("tag"));
      int baseLine = Integer.parseInt(parameters.get("baseLine"));
      int lineExtent = Integer.parseInt(parameters.get("lineExtent"));
      String text = parameters.get("text");
      // Missing script text is replaced by "n/a", whereas the "fun" entry is passed unchanged and
      // may be null.
      return new ScriptCreatedResponse(parameters.get("url"), tag, parameters.get("fun"), baseLine, lineExtent, text != null ? text : "n/a");
    }
    else if ("scriptDestroyed".equals(type)) {
      return new ScriptDestroyedResponse(parameters.get("url"), Long.parseLong(parameters.get("tag")));
    }
    else {
      LOG.error("unknown response type: " + type);
      // Callers receive null for any type not handled above.
      return null;
    }
  }

  /**
   * Reads the "scriptTag" entry as a long; if the entry is absent, parseLong throws
   * NumberFormatException.
   */
  private static long getScriptTagParameter(@NonNls Map<String, String> parameters) {
    return Long.parseLong(parameters.get("scriptTag"));
  }
}
