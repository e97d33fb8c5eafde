/*
 * Feeds relaxed-syntax JSON to the trace session's parsers. It checks what they build from code
 * elements, stack entries, dependency graphs and property metadata, what an evaluation request
 * serializes to, and which inputs throw JSONException. A TraceSessionCache holds the ids that
 * later entries and graphs resolve against.
 */
package com.intellij.javascript.trace.execution.session;

import com.intellij.javascript.trace.execution.code.StaticTest;
import com.intellij.javascript.trace.execution.common.PropertyMetadata;
import com.intellij.javascript.trace.execution.evaluation.ExpressionEvaluationRequest;
import com.intellij.javascript.trace.execution.fileDependency.FileDependencyGraph;
import com.intellij.util.Range;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The protocol rules: what the session reads from and writes to the trace server, and what it refuses. */
class JsonSerializationTest {
  @Test
  void codeElementsAndStackEntriesNeedTheInstrumentationMap() {
    TraceSessionCache cache = new TraceSessionCache();
    // The element registered as e1 is what the stack entries below resolve callData against; its
    // mapped pair [2, 3] gives the mapped column 3.
    cache.putCodeElementId("e1", StaticCodeElementParser.parseCodeElement("{type: 'test', range: [1, 1, 4, 9], mapped: [2, 3]}", cache));
    assertInstanceOf(StaticTest.class, cache.getCodeElementById("e1"));
    assertEquals(3, cache.getCodeElementById("e1").getCodeRange().getMappedCodePosition().getColumn());
    // An element type the parser does not know throws.
    assertThrows(JSONException.class, () -> StaticCodeElementParser.parseCodeElement("{type: 'goto', range: [0, 0, 0, 0]}", cache));

    // An object entry naming e1 and a bare number each yield one entry.
    assertEquals(2, JsonSerialization.deserializeStackBaseEntries(new JSONObject("{data: [{callData: 'e1', time: 1}, 5]}"), cache).length);
    // an entry of an element the loaded maps do not have fails the whole chunk
    assertThrows(JSONException.class, () -> JsonSerialization.deserializeStackBaseEntries(new JSONObject("{data: [{callData: 'e7'}]}"), cache));
  }

  @Test
  void dependencyGraphSkipsFilesOfUnknownUrl() {
    TraceSessionCache cache = new TraceSessionCache();
    cache.putRemoteUrlFileId("f1", "/p/a.js");
    cache.putRemoteUrlFileId("f2", "/p/b.js");
    // f1 calls f2 and also itself in event 7, and f9 calls f2 in event 8.
    FileDependencyGraph graph = JsonSerialization.deserializeFileDependencyGraph(
      new JSONObject("{f1: {f2: {'1:2': {'7': 2}}, f1: {'1:3': {'7': 1}}}, f9: {f2: {'4:5': {'8': 1}}}}"), cache, "s1");
    // f9 has no URL, and a file's calls into itself are no dependency
    assertEquals(1, graph.getEdges().size());
    // Because the f9 edge was skipped, f2 is not marked for event 8.
    assertTrue(graph.getNode("f2").isUsedInEvent(7));
    assertFalse(graph.getNode("f2").isUsedInEvent(8));
  }

  @Test
  void evaluationRequestsSendOnlyWhatIsAskedFor() {
    // A properties request for a.b over the range 10 to 20 with a limit of 100; the file and
    // function id are set afterwards.
    ExpressionEvaluationRequest request = ExpressionEvaluationRequest.createPropertiesRequest(null, "a.b", new Range<>(10, 20), 100);
    request.setFile("/p/a.js");
    request.setFunctionId(3);
    JSONObject json = JsonSerialization.serializeExpressionEvaluationRequest(request);
    assertTrue(json.getBoolean("includeProps"));
    // Flags that were not asked for are left out of the JSON altogether.
    assertFalse(json.has("autocomplete") || json.has("fullString"));
    assertEquals(20, json.getInt("to"));
    assertEquals(3, json.getInt("functionId"));
    // An object request has no range, so its JSON has no from key.
    assertFalse(JsonSerialization.serializeExpressionEvaluationRequest(ExpressionEvaluationRequest.createObjectRequest(null, "a")).has("from"));

    // The single quotes around the name are stripped, and the non-numeric range entry 'z' is read
    // as 0.
    PropertyMetadata property = JsonSerialization.deserializePropertyMetadata(new JSONObject("{name: \"'x y'\", ranges: [1, 'z', 3]}"));
    assertEquals("x y", property.getNormalizedName());
    assertTrue(property.isEmpty());
    assertArrayEquals(new int[]{1, 0, 3}, property.getRanges());
  }
}
