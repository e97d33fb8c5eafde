/*
 * Converts between org.json objects exchanged with the JavaScript trace backend and the plugin's
 * trace model types, in both directions. The deserializers build event metadata, stack entries,
 * source files, property metadata, evaluation results, search hits and file dependency graphs. The
 * serializers build requests and configuration objects. A TraceSessionCache is the shared state:
 * deserializeEventMetadataExtended stores each file id and URL pair in it, and
 * deserializeFileDependencyGraph reads those URLs back, so metadata naming a file must be
 * processed before a graph that should resolve that file. The serializers log a JSONException and
 * return an empty or partly filled object instead of throwing.
 */
package com.intellij.javascript.trace.execution.session;

import com.intellij.javascript.trace.execution.code.StaticCodeElement;
import com.intellij.javascript.trace.execution.code.StaticUnknownElement;
import com.intellij.javascript.trace.execution.common.EventMetadata;
import com.intellij.javascript.trace.execution.common.EventMetadataExtended;
import com.intellij.javascript.trace.execution.common.EventStreamCommand;
import com.intellij.javascript.trace.execution.common.MappedSourceFile;
import com.intellij.javascript.trace.execution.common.PropertyMetadata;
import com.intellij.javascript.trace.execution.common.SourceFile;
import com.intellij.javascript.trace.execution.common.StackEntry;
import com.intellij.javascript.trace.execution.common.StackEntryBase;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationResult;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraph;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyRequest;
import com.intellij.javascript.trace.execution.fileDependency.FileNode;
import com.intellij.javascript.trace.execution.fileDependency.FunctionCombination;
import com.intellij.javascript.trace.execution.fileDependency.RuntimeDependencyEdge;
import com.intellij.javascript.trace.execution.search.TraceSearchRequest;
import com.intellij.javascript.trace.execution.search.TraceSearchResult;
import com.intellij.javascript.trace.settings.TraceProjectSettings;
import com.intellij.javascript.trace.settings.TraceSettings;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Range;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; apart from the logger the class keeps no state, and it relies on the
 * caller's cache for anything shared.
 */
public class JsonSerialization
{
  private static final Logger LOG = Logger.getInstance(JsonSerialization.class);

  /**
   * Returns null for null input; missing "files", "streamId", "eventId", "firstEntry" or
   * "lastEntry" throws JSONException, while "globalScope" is optional. The id and URL arrays are
   * de-duplicated separately, so {"1":"a.js","2":"a.js"} yields ids [1, 2] but URLs [a.js].
   */
  public static EventMetadataExtended deserializeEventMetadataExtended(JSONObject json,
                                                                       TraceSessionCache cache) throws JSONException
  {
    if (json == null) {
      return null;
    }
    JSONObject files = json.getJSONObject("files");
    List<String> fileList = new ArrayList<String>();
    List<String> fileIdList = new ArrayList<String>();

    // The anonymous Iterable lets a for-each loop walk the keys() iterator, so array order follows
    // that iterator.
    for (Object file : new Iterable() {
      public Iterator iterator() {
        return files.keys();
      }
    })
    {
      String fileId = file.toString();
      String fileUrl = files.getString(fileId);

      if (!fileIdList.contains(fileId)) {
        fileIdList.add(fileId);
      }
      // Distinct ids can point at the same URL; each URL is kept once.
      if (!fileList.contains(fileUrl)) {
        fileList.add(fileUrl);
      }
      // Every pair is cached, including repeated URLs, so a later lookup by any of the ids
      // resolves.
      cache.putRemoteUrlFileId(fileId, fileUrl);
    }
    String[] fileUrls = new String[fileList.size()];
    fileList.toArray(fileUrls);

    String[] fileIds = new String[fileIdList.size()];
    fileIdList.toArray(fileIds);

    return new EventMetadataExtended(json.getString("streamId"), json.getLong("eventId"), json.optString("globalScope"),
        fileUrls, fileIds, deserializeStackEntry(json.getJSONObject("firstEntry")), deserializeStackEntry(json.getJSONObject("lastEntry")));
  }


  /**
   * The JSON carries no code element here, so the entry gets StaticUnknownElement.
   * isFromSetTimeout and isFromSetInterval are required, isFromSetImmediate defaults to false,
   * time is NaN when absent, and pageEvent and objDump may be null.
   */
  public static StackEntry deserializeStackEntry(@NotNull JSONObject json) throws JSONException
  {
    // Rejects null with IllegalArgumentException before any JSON is read.
    if (json == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
          "json",
          "com/intellij/javascript/trace/execution/session/JsonSerialization",
          "deserializeStackEntry"));
    }
    return new StackEntry(StaticUnknownElement.INSTANCE, json.optJSONObject("pageEvent"),
        json.getBoolean("isFromSetTimeout"), json.getBoolean("isFromSetInterval"), json.optBoolean("isFromSetImmediate", false),
        json.optDouble("time"), json.opt("objDump"));
  }

  /**
   * Given a cache, "callData" is required and must resolve to a known code element, or a
   * JSONException is thrown. Without a cache, "callData" is not read and the element stays null.
   */
  public static StackEntryBase deserializeStackBaseEntry(JSONObject json, TraceSessionCache cache) throws JSONException
  {
    if (json == null) {
      return null;
    }
    StaticCodeElement element = null;
    if (cache != null) {

      String codeElementId = json.getString("callData");
      element = cache.getCodeElementById(codeElementId);

      if (element == null) {
        throw new JSONException(String.format("Can not find static code element by id: %s", codeElementId));
      }
    }
    return new StackEntryBase(element, json.optDouble("time"), json.opt("objDump"));
  }

  /**
   * Returns null for null input; otherwise "data" is required.
   */
  public static StackEntryBase[] deserializeStackBaseEntries(JSONObject json, TraceSessionCache cache) throws JSONException
  {
    if (json == null) {
      return null;
    }
    List<StackEntryBase> stackEntries = new ArrayList<StackEntryBase>();
    JSONArray entries = json.getJSONArray("data");
    for (int i = 0; i < entries.length(); i++) {
      Object entry = entries.opt(i);

      // Object items become full entries. Any other item is parsed from its string form with
      // Integer.parseInt, so 7 or "7" gives new StackEntryBase(7), and a non-numeric item throws
      // NumberFormatException.
      if (entry instanceof JSONObject) {
        stackEntries.add(deserializeStackBaseEntry((JSONObject)entry, cache));
      } else {
        stackEntries.add(new StackEntryBase(Integer.parseInt(entry.toString())));
      }
    }
    return stackEntries.toArray(new StackEntryBase[stackEntries.size()]);
  }

  /**
   * "file" and "code.executed" are required and "code.mapped" is optional. Each mapped item needs
   * "url", while its "code" is optional.
   */
  public static SourceFile deserializeSourceFile(JSONObject json) throws JSONException
  {
    if (json == null) {
      return null;
    }
    JSONObject code = json.getJSONObject("code");
    JSONArray mapped = code.optJSONArray("mapped");
    List<MappedSourceFile> mappedFiles = new ArrayList<MappedSourceFile>();
    if (mapped != null) {
      for (int i = 0; i < mapped.length(); i++) {
        JSONObject mappedFile = mapped.getJSONObject(i);
        mappedFiles.add(new MappedSourceFile(mappedFile.getString("url"), mappedFile.optString("code")));
      }
    }
    SourceFile sourceFile = new SourceFile(json.getString("file"), code.getString("executed"));
    // The mapped array is set only when non-empty, so a missing or empty "mapped" leaves the
    // SourceFile as constructed.
    if (!mappedFiles.isEmpty()) {
      sourceFile.setMappedSourceFiles(mappedFiles.toArray(new MappedSourceFile[mappedFiles.size()]));
    }
    return sourceFile;
  }

  /**
   * On failure the caller gets an empty object, not an exception.
   */
  public static JSONObject serializeEventMetadata(EventMetadata obj)
  {
    try {
      return new JSONObject()
          .put("eventId", obj.getEventId())
          .put("streamId", obj.getStreamId());

    } catch (JSONException e) {
      LOG.warn(e);
      return new JSONObject();
    }
  }

  /**
   * Writes the three source map and evaluation switches, plus a "filter" object whose "events" and
   * "files" arrays come from the filter's event-name and file-name regular expressions.
   */
  public static JSONObject serializeConfig(TraceSettings config)
  {
    try {
      TraceProjectSettings.EventFilterState filter = config.getFilter();
      return new JSONObject()
          .put("realtimeEval", config.isRealtimeEvaluationEnabled())
          .put("sourceMapLookup", config.isSourceMapLookupEnabled())
          .put("sourceMapGeneration", config.isSourceMapGenerationEnabled())
          .put("filter", new JSONObject()
              .put("events", new JSONArray(filter.getEventNameRegularExpressions()))
              .put("files", new JSONArray(filter.getFileNameRegularExpressions()))
      );

    } catch (JSONException e) {
      LOG.warn(e);
      return new JSONObject();
    }
  }

  /**
   * Packs the command and its stream id; a failure yields an empty object.
   */
  public static JSONObject serializeEventStreamCommand(EventStreamCommand command)
  {
    try {
      return new JSONObject().put("command", command.getCommand()).put("streamId", command.getStreamId());
    } catch (JSONException e) {
      LOG.warn(e);
      return new JSONObject();
    }
  }

  /**
   * Returns null for null input. Context items are turned into strings, so [3,"a"] gives
   * ["3","a"].
   */
  public static PropertyMetadata deserializePropertyMetadata(JSONObject json)
  {
    if (json == null) return null;
    JSONArray context = json.optJSONArray("context");
    List<String> contextIds = new ArrayList<String>();
    if (context != null) {
      for (int i = 0; i < context.length(); i++) {
        contextIds.add(context.opt(i).toString());
      }
    }
    JSONArray ranges = json.optJSONArray("ranges");
    // The borders array has one slot per "ranges" item and is empty when "ranges" is absent;
    // optInt stores 0 for an item that is not a number.
    int[] rangeBorders = new int[ranges != null ? ranges.length() : 0];
    if (ranges != null) {
      for (int i = 0; i < ranges.length(); i++) {
        rangeBorders[i] = ranges.optInt(i);
      }
    }

    // Missing fields take these defaults: params and value become null, length becomes 0 and empty
    // becomes true.
    return new PropertyMetadata(
        json.optString("name"),
        json.optString("type"),
        json.optString("params", null),
        json.optString("value", null),
        json.optInt("length", 0),
        json.optBoolean("empty", true),
        rangeBorders,
        ArrayUtil.toStringArray(contextIds)
    );
  }

  /**
   * json must not be null. A missing "value" gives a null value metadata, and a non-object item in
   * "properties" becomes a null element of the array.
   */
  public static ExpressionEvaluationResult deserializeExpressionEvaluationResult(JSONObject json)
  {
    JSONObject value = json.optJSONObject("value");
    JSONArray props = json.optJSONArray("properties");
    List<PropertyMetadata> list = new ArrayList<PropertyMetadata>();
    if (props != null) {
      for (int i = 0; i < props.length(); i++) {
        list.add(deserializePropertyMetadata(props.optJSONObject(i)));
      }
    }
    return new ExpressionEvaluationResult(
        deserializePropertyMetadata(value), list.toArray(new PropertyMetadata[list.size()]),
        json.optBoolean("fileNotFound", false),
        json.optBoolean("functionNotFound", false)
    );
  }

  /**
   * File, function id, expression, function count and timeout are always written. Each boolean
   * flag is written only when true, so a false flag is omitted rather than sent as false. A
   * JSONException is logged and whatever was already put is returned.
   */
  public static JSONObject serializeExpressionEvaluationRequest(ExpressionEvaluationRequest request)
  {
    Range<Integer> propRange = request.getPropertyRange();
    Integer threshold = request.getThreshold();

    JSONObject json = new JSONObject();
    try {
      json.put("file", request.getFile());
      json.put("functionId", request.getFunctionId());
      json.put("expression", request.getExpression());
      json.put("functionsInFile", request.getTotalNumberOfFunctions());
      json.put("timeout", request.getTimeout());
      if (request.needToIncludeProperties()) {
        json.put("includeProps", true);
      }
      if (request.isForAutocomplete()) {
        json.put("autocomplete", true);
      }
      if (request.includeOnlyValidIdentifierNames()) {
        json.put("onlyValidPropNames", true);
      }
      if (request.needToGetFullString()) {
        json.put("fullString", true);
      }
      // A property range adds both its bounds as "from" and "to", or neither.
      if (propRange != null) {
        json.put("from", propRange.getFrom());
        json.put("to", propRange.getTo());
      }
      if (threshold != null) {
        json.put("threshold", threshold);
      }
    } catch (JSONException ignored) {
      LOG.warn(ignored);
    }
    return json;
  }


  /**
   * Rejects a null request; otherwise sends just the file and function id.
   */
  public static JSONObject serializeFunctionSearchRequest(@NotNull TraceSearchRequest request)
  {
    if (request == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
          "request",
          "com/intellij/javascript/trace/execution/session/JsonSerialization",
          "serializeFunctionSearchRequest"));
    }
    JSONObject json = new JSONObject();
    try {
      json.put("file", request.getFile());
      json.put("function", request.getFunctionId());
    } catch (JSONException ignored) {
      LOG.warn(ignored);
    }
    return json;
  }

  /**
   * Input maps stream id to an object of event id and hit count. For example,
   * {"s1":{"4":2,"9":1},"s2":{"4":3}} gives s1 → {4, 9} and s2 → {4}, with a total of 6 summed
   * over all streams.
   */
  @Nullable
  public static TraceSearchResult deserializeFunctionSearchResult(JSONObject json)
  {
    if (json == null) return null;
    Map<String, HashSet<Long>> result = new HashMap<String, HashSet<Long>>();
    int total = 0;

    try {
      for (Object stream : new Iterable() {
        public Iterator iterator() {
          return json.keys();
        }
      })
      {
        String streamId = stream.toString();
        JSONObject streamData = json.getJSONObject(streamId);
        HashSet<Long> events = new HashSet<Long>();
        // The set is stored before it is filled, so a stream with no events still appears with an
        // empty set.
        result.put(streamId, events);
        for (Object event : new Iterable() {
          public Iterator iterator() {
            return streamData.keys();
          }
        })
        {
          String eventId = event.toString();
          // Event keys must be decimal longs; otherwise Long.parseLong throws
          // NumberFormatException, which the JSONException handler does not catch.
          events.add(Long.parseLong(eventId));
          total += streamData.getInt(eventId);
        }
      }

    } catch (JSONException ignored) {
      LOG.warn(ignored);
      return null;
    }
    return new TraceSearchResult(result, total);

  }

  /**
   * Rejects a null request; the JSON holds only the stream id.
   */
  public static JSONObject serializeFileDependencyRequest(@NotNull FileDependencyRequest request)
  {
    if (request == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
          "request",
          "com/intellij/javascript/trace/execution/session/JsonSerialization",
          "serializeFileDependencyRequest"));
    }
    JSONObject json = new JSONObject();
    try {
      json.put("streamId", request.getStreamId());
    } catch (JSONException ignored) {
      LOG.warn(ignored);
    }
    return json;
  }

  /**
   * Input nests four levels: from-file id, to-file id, then "fromElement:toElement" key, then
   * event id mapped to hit count. The graph is tagged with streamId and resolves file URLs through
   * the cache filled by the metadata deserializer.
   */
  @Nullable
  public static FileDependencyGraph deserializeFileDependencyGraph(@Nullable JSONObject json, @NotNull TraceSessionCache cache, @NotNull String streamId)
  {
    if (cache == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
          "cache",
          "com/intellij/javascript/trace/execution/session/JsonSerialization",
          "deserializeFileDependencyGraph"));
    }
    if (streamId == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
          "streamId",
          "com/intellij/javascript/trace/execution/session/JsonSerialization",
          "deserializeFileDependencyGraph"));
    }
    // Null input returns null only after both required arguments have been checked.
    if (json == null) return null;

    FileDependencyGraph fileDependencyGraph = new FileDependencyGraph(streamId);

    try {
      for (Object fromFile : new Iterable() {
        public Iterator iterator() {
          return json.keys();
        }
      })
      {
        String fromFileId = fromFile.toString();
        String fromFileUrl = cache.getRemoteUrlByFileId(fromFileId);

        // A from-file whose id has no cached URL, or an empty one, is skipped with all its
        // outgoing data; to-files are not checked this way.
        if (StringUtil.isEmpty(fromFileUrl)) continue;

        // A node already known to the graph is reused so that each file keeps one node; otherwise
        // a fresh one is passed to createEdge below.
        FileNode fromNode = fileDependencyGraph.getNode(fromFileId);
        if (fromNode == null) fromNode = new FileNode(fromFileId, fromFileUrl);

        JSONObject toFiles = json.getJSONObject(fromFileId);

        for (Object toFile : new Iterable() {
          public Iterator iterator() {
            return toFiles.keys();
          }
        })
        {
          String toFileId = toFile.toString();
          String toFileUrl = cache.getRemoteUrlByFileId(toFileId);

          FileNode toNode = fileDependencyGraph.getNode(toFileId);

          if (toNode == null) {
            toNode = new FileNode(toFileId, toFileUrl);
          }

          // Function pairs and event counts are read only when createEdge returns an edge; a null
          // edge skips that whole to-file object.
          RuntimeDependencyEdge edge = fileDependencyGraph.createEdge(fromNode, toNode);
          if (edge != null) {
            JSONObject functions = toFiles.getJSONObject(toFileId);
            for (Object keyPair : new Iterable() {
              public Iterator iterator() {
                return functions.keys();
              }
            })
            {
              // key has the form "<fromElementId>:<toElementId>"
              String functionKey = keyPair.toString();
              // A key such as "4:17" gives from-element "4" and to-element "17"; only the first
              // two parts are used.
              String[] functionKeys = functionKey.split(":");
              String codeElementFromId = functionKeys[0];
              String codeElementToId = functionKeys[1];
              FunctionCombination functionCombination = new FunctionCombination(fromNode, codeElementFromId, toNode, codeElementToId);
              edge.addFunctionCombination(functionCombination);

              JSONObject events = functions.getJSONObject(functionKey);
              for (Object eventKey : new Iterable() {
                public Iterator iterator() {
                  return events.keys();
                }
              })
              {
                String eventKeyString = eventKey.toString();
                // The event key is parsed as a decimal long, and its value is the hit count for
                // that function pair.
                long eventId = Long.valueOf(eventKeyString);
                long hitCount = events.getLong(eventKeyString);

                functionCombination.addEvent(eventId, hitCount);

                // Both endpoint nodes record every event, so a file's events cover all edges
                // touching it in either direction.
                fromNode.usedInEvent(eventId);
                toNode.usedInEvent(eventId);
              }
            }
          }
        }
      }
    } catch (JSONException ignored) {
      // A JSONException anywhere drops the whole graph, and null is returned instead of a partial
      // one.
      LOG.warn(ignored);
      return null;
    }

    return fileDependencyGraph;
  }
}
