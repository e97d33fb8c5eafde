// Stand-in for the host's Kotlin bean serialization: hands on to the XML bean binding.
package com.intellij.configurationStore

import com.intellij.util.xmlb.XmlSerializer
import org.jdom.Element

fun serializeObjectInto(o: Any, target: Element) {
  XmlSerializer.serializeInto(o, target, null)
}

fun <T> Element.deserialize(clazz: Class<T>): T = XmlSerializer.deserialize(this, clazz)
