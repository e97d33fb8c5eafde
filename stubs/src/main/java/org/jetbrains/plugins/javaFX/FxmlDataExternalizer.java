// Stand-in for the JavaFX plug-in's codec of an FXML index value: a set of paths, written as its size and the paths.
package org.jetbrains.plugins.javaFX;

import com.intellij.util.io.DataExternalizer;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class FxmlDataExternalizer implements DataExternalizer<Set<String>> {
  @Override
  public void save(DataOutput out, Set<String> value) throws IOException {
    out.writeInt(value.size());
    for (String path : value) out.writeUTF(path);
  }

  @Override
  public Set<String> read(DataInput in) throws IOException {
    Set<String> result = new HashSet<>();
    for (int i = in.readInt(); i > 0; i--) result.add(in.readUTF());
    return result;
  }
}
