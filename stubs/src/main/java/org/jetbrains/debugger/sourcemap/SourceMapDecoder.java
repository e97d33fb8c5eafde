// Stand-in for the vendor debugger library's source map decoder: reads a version 3 map (Base64 VLQ mappings) with Gson.
package org.jetbrains.debugger.sourcemap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class SourceMapDecoder {
  private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

  public interface SourceResolverFactory {
    SourceResolver create(List<String> sourcesUrl, List<String> sourcesContent);
  }

  private SourceMapDecoder() {
  }

  /**
   * There is no check of the version field and no reading of an index map's sections here, while
   * the library's decoder accepts version 3 maps only and joins the maps of sections.
   */
  public static SourceMap decode(CharSequence text, SourceResolverFactory factory) {
    JsonObject map = new Gson().fromJson(text.toString(), JsonObject.class);
    String sourceRoot = map.has("sourceRoot") && !map.get("sourceRoot").isJsonNull() ? map.get("sourceRoot").getAsString() : "";
    if (!sourceRoot.isEmpty() && !sourceRoot.endsWith("/")) sourceRoot += "/";
    List<String> sources = strings(map.getAsJsonArray("sources"), sourceRoot);
    List<String> names = strings(map.getAsJsonArray("names"), "");
    List<String> contents = map.has("sourcesContent") ? strings(map.getAsJsonArray("sourcesContent"), "") : null;

    List<MappingEntry> entries = new ArrayList<>();
    String mappings = map.get("mappings").getAsString();
    int[] state = new int[4];
    int line = 0;
    for (String lineText : mappings.split(";", -1)) {
      int column = 0;
      for (String segment : lineText.split(",")) {
        if (segment.isEmpty()) continue;
        int[] fields = decodeVlq(segment);
        column += fields[0];
        if (fields.length < 4) {
          entries.add(new MappingEntry(line, column, -1, -1, -1, null));
          continue;
        }
        for (int i = 0; i < 3; i++) state[i] += fields[i + 1];
        String name = null;
        if (fields.length > 4) {
          state[3] += fields[4];
          name = names.get(state[3]);
        }
        entries.add(new MappingEntry(line, column, state[0], state[1], state[2], name));
      }
      line++;
    }
    return new SourceMap(entries, factory.create(sources, contents));
  }

  private static List<String> strings(JsonArray array, String prefix) {
    List<String> result = new ArrayList<>();
    if (array != null) {
      for (JsonElement element : array) {
        result.add(element.isJsonNull() ? null : prefix + element.getAsString());
      }
    }
    return result;
  }

  private static int[] decodeVlq(String segment) {
    List<Integer> values = new ArrayList<>();
    int value = 0;
    int shift = 0;
    for (int i = 0; i < segment.length(); i++) {
      int digit = BASE64.indexOf(segment.charAt(i));
      value += (digit & 31) << shift;
      if ((digit & 32) != 0) {
        shift += 5;
        continue;
      }
      values.add((value & 1) == 1 ? -(value >>> 1) : value >>> 1);
      value = 0;
      shift = 0;
    }
    return values.stream().mapToInt(Integer::intValue).toArray();
  }
}
