// Stand-in for the vendor debugger library's source resolver: the map's sources as URLs (relative ones against the map's URL).
package org.jetbrains.debugger.sourcemap;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Url;
import com.intellij.util.UrlImpl;
import com.intellij.util.Urls;

import java.util.List;

public class SourceResolver {
  private final List<String> rawSources;
  private final List<String> sourceContents;
  private final Url[] canonicalizedSources;

  public SourceResolver(List<String> sourcesUrl, boolean trimFileScheme, Url baseFileUrl, List<String> sourcesContent) {
    rawSources = sourcesUrl;
    sourceContents = sourcesContent;
    canonicalizedSources = new Url[sourcesUrl.size()];
    for (int i = 0; i < sourcesUrl.size(); i++) {
      canonicalizedSources[i] = canonicalize(sourcesUrl.get(i), baseFileUrl);
    }
  }

  private static Url canonicalize(String source, Url baseUrl) {
    Url url = Urls.parseEncoded(source);
    if (url != null) return url;
    if (source.startsWith("/") || baseUrl == null) {
      return new UrlImpl(baseUrl == null ? null : baseUrl.getScheme(), baseUrl == null ? null : baseUrl.getAuthority(), source, null);
    }
    String basePath = baseUrl.getPath();
    StringBuilder path = new StringBuilder(basePath.substring(0, basePath.lastIndexOf('/') + 1));
    for (String part : source.split("/")) {
      if (part.equals("..")) {
        int end = path.length() - 1;
        int slash = end > 0 ? path.lastIndexOf("/", end - 1) : -1;
        if (slash >= 0) path.setLength(slash + 1);
      }
      else if (!part.equals(".") && !part.isEmpty()) {
        path.append(part).append('/');
      }
    }
    path.setLength(path.length() - 1);
    return new UrlImpl(baseUrl.getScheme(), baseUrl.getAuthority(), path.toString(), null);
  }

  /** True for a URL with a scheme or a path from the root. */
  public static boolean isAbsolute(String path) {
    return !path.isEmpty() && (path.charAt(0) == '/' || (path.length() > 2 && path.charAt(1) == ':') || Urls.parseEncoded(path) != null);
  }

  Url[] getCanonicalizedSources() {
    return canonicalizedSources;
  }

  public Url getSource(MappingEntry entry) {
    int index = entry.getSource();
    return index < 0 ? null : canonicalizedSources[index];
  }

  public String getRawSource(MappingEntry entry) {
    int index = entry.getSource();
    return index < 0 ? null : rawSources.get(index);
  }

  /** The path of a source in the local file system, else null. */
  public String getLocalFilePath(MappingEntry entry) {
    Url source = getSource(entry);
    return source != null && source.isInLocalFileSystem() ? source.getPath() : null;
  }

  public String getSourceContent(MappingEntry entry) {
    int index = entry.getSource();
    return sourceContents == null || index < 0 || index >= sourceContents.size() ? null : sourceContents.get(index);
  }

  /** The mappings of the first of the URLs that is a source of the map, else null. */
  public MappingList findMappings(List<Url> sourceUrls, SourceMap sourceMap, VirtualFile sourceFile) {
    for (Url url : sourceUrls) {
      for (int i = 0; i < canonicalizedSources.length; i++) {
        if (canonicalizedSources[i].equalsIgnoreParameters(url)) return sourceMap.getMappingsOrderedBySource(i);
      }
    }
    return null;
  }
}
