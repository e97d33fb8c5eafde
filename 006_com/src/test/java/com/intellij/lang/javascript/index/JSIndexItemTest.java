package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** J5: an index item's kind and attributes packed into its flag bits, written through the name and namespace tables and read back. */
class JSIndexItemTest {
  private final JSIndexEntry entry = new JSIndexEntry((com.intellij.util.indexing.FileContent)null);
  private final JSNamespace namespace = new JSNamespace(null, "app", entry);

  private MyJSNamedElementIndexItem readBack(MyJSNamedElementIndexItem item) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    SerializationContext out = new SerializationContext(new DataOutputStream(bytes));
    item.enumerateNames(out);
    out.myNameSpaces.put(namespace, 0);
    item.write(out);
    List<String> names = new ArrayList<>(out.getNames().keySet());
    for (Map.Entry<String, Integer> e : out.getNames().entrySet()) names.set(e.getValue(), e.getKey());
    DeserializationContext in = new DeserializationContext(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), names, List.of(namespace));
    return new MyJSNamedElementIndexItem(entry, in);
  }

  @Test
  void memberFunctionFlagsSurviveStorage() throws IOException {
    MyJSNamedElementIndexItem item = new MyJSNamedElementIndexItem(entry, 42, "draw", JSNamedElementIndexItemBase.NamedItemType.MemberFunction, namespace);
    item.setAccessType(JSAttributeList.AccessType.PROTECTED);
    item.setProperty(JSNamedElementIndexItem.Property.Static, true);
    item.setProperty(JSNamedElementIndexItem.Property.GetFunction, true);
    item.setDeprecated(true);

    MyJSNamedElementIndexItem read = readBack(item);
    assertEquals("draw", read.getName());
    assertEquals(JSNamedElementIndexItemBase.NamedItemType.MemberFunction, read.getType());
    assertEquals(JSAttributeList.AccessType.PROTECTED, read.getAccessType());
    assertTrue(read.hasProperty(JSNamedElementIndexItem.Property.Static));
    assertTrue(read.hasProperty(JSNamedElementIndexItem.Property.GetFunction));
    assertFalse(read.hasProperty(JSNamedElementIndexItem.Property.Override));
    assertTrue(read.isDeprecated());
    assertSame(namespace, read.getNamespace());
    assertEquals(item, read);
  }

  @Test
  void sharedBitsAndParameterIndexLimit() {
    MyJSNamedElementIndexItem item = new MyJSNamedElementIndexItem(entry, 0, "p", JSNamedElementIndexItemBase.NamedItemType.Parameter, namespace);
    item.setParameterIndex(40);
    assertEquals(31, item.getParameterIndex(), "the 5-bit field holds at most 31");
    item.setProperty(JSNamedElementIndexItem.Property.Dynamic, true);
    assertTrue(item.hasProperty(JSNamedElementIndexItem.Property.GetFunction), "Dynamic and GetFunction share bit 10");
    item.setProperty(JSNamedElementIndexItem.Property.Dynamic, false);
    assertFalse(item.hasProperty(JSNamedElementIndexItem.Property.GetFunction));
    assertEquals(JSNamedElementIndexItemBase.NamedItemType.Parameter, item.getType());
  }
}
