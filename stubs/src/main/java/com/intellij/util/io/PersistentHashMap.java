// Stand-in for the host's on-disk hash map: an append-only file of (key, value) records; memory holds only each key's latest value offset.
package com.intellij.util.io;

import com.intellij.util.Processor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PersistentHashMap<K, V> implements PersistentMap<K, V> {
  private final KeyDescriptor<K> myKeyDescriptor;
  private final DataExternalizer<V> myValueExternalizer;
  private final RandomAccessFile myFile;
  private final Map<K, Long> myOffsets = new LinkedHashMap<>();

  /** Opens the map stored in the file, creating it where missing. A record: the key, the value's byte count, the value. */
  public PersistentHashMap(File file, KeyDescriptor<K> keyDescriptor, DataExternalizer<V> valueExternalizer) throws IOException {
    myKeyDescriptor = keyDescriptor;
    myValueExternalizer = valueExternalizer;
    myFile = new RandomAccessFile(file, "rw");
    while (myFile.getFilePointer() < myFile.length()) {
      K key = keyDescriptor.read(myFile);
      long offset = myFile.getFilePointer();
      myFile.seek(offset + 4 + myFile.readInt());
      myOffsets.put(key, offset);
    }
  }

  /** Deletes every file in the folder of the given one whose name starts with its name. */
  public static void deleteFilesStartingWith(File prefixFile) {
    File[] files = prefixFile.getAbsoluteFile().getParentFile().listFiles();
    if (files == null) return;
    for (File f : files) {
      if (f.getName().startsWith(prefixFile.getName())) f.delete();
    }
  }

  @Override
  public synchronized V get(K key) throws IOException {
    Long offset = myOffsets.get(key);
    if (offset == null) return null;
    myFile.seek(offset);
    byte[] bytes = new byte[myFile.readInt()];
    myFile.readFully(bytes);
    return myValueExternalizer.read(new DataInputStream(new ByteArrayInputStream(bytes)));
  }

  @Override
  public synchronized void put(K key, V value) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    myValueExternalizer.save(new DataOutputStream(bytes), value);
    myFile.seek(myFile.length());
    myKeyDescriptor.save(myFile, key);
    long offset = myFile.getFilePointer();
    myFile.writeInt(bytes.size());
    myFile.write(bytes.toByteArray());
    myOffsets.put(key, offset);
  }

  @Override
  public synchronized boolean processKeys(Processor<K> processor) throws IOException {
    for (K key : new ArrayList<>(myOffsets.keySet())) {
      if (!processor.process(key)) return false;
    }
    return true;
  }

  @Override
  public synchronized void force() {
    try {
      myFile.getFD().sync();
    }
    catch (IOException ignored) {
    }
  }

  @Override
  public synchronized void close() throws IOException {
    myFile.close();
  }
}
