/*
 * Bundles the per-file collections kept together for one file's content: name sets stored as map
 * keys with Void values, maps from a name to sets of related names, typedef and custom string
 * pairs, and a JSIndexEntry built from the same FileContent.
 */
package com.intellij.lang.javascript.index;

import com.intellij.util.indexing.FileContent;

import gnu.trove.THashMap;

import java.util.Set;

public class CompositeIndexContent {

  final THashMap<String,Void> symbolNames = new THashMap<String, Void>(50);
  final THashMap<String,Set<String>> subclassesMap = new THashMap<String,Set<String>>();
  final THashMap<String,Set<String>> inheritanceMap = new THashMap<String,Set<String>>();
  final THashMap<String,Void> jsClasses = new THashMap<String, Void>();
  final THashMap<String,String> typedefNames = new THashMap<String, String>();
  final public JSIndexEntry indexEntry;
  final THashMap<String,String> myCustomSingleEntries = new THashMap<String, String>();

  public CompositeIndexContent(FileContent fileContent) {
    indexEntry = new JSIndexEntry(fileContent);
  }
}
