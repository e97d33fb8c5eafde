// Stand-in for the host's file content pattern: the file's name and the name of the root tag of its XML content.
package com.intellij.framework.detection;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;
import com.intellij.util.indexing.FileContent;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.SAXParserFactory;
import java.io.ByteArrayInputStream;
import java.util.function.Predicate;

public class FileContentPattern implements ElementPattern<FileContent> {
  private final Predicate<FileContent> myCondition;

  private FileContentPattern(Predicate<FileContent> condition) {
    myCondition = condition;
  }

  public static FileContentPattern fileContent() {
    return new FileContentPattern(c -> true);
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    return o instanceof FileContent && myCondition.test((FileContent)o);
  }

  public FileContentPattern withName(String name) {
    return new FileContentPattern(myCondition.and(c -> name.equals(c.getFileName())));
  }

  public FileContentPattern xmlWithRootTag(String rootTag) {
    return new FileContentPattern(myCondition.and(c -> rootTag.equals(rootTag(c.getContent()))));
  }

  /** The root tag's local name; null where the content is no XML. */
  private static String rootTag(byte[] content) {
    String[] root = new String[1];
    try {
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.newSAXParser().parse(new ByteArrayInputStream(content), new DefaultHandler() {
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
          root[0] = localName;
          throw new SAXException("root read");
        }
      });
    }
    catch (Exception ignored) {
    }
    return root[0];
  }
}
