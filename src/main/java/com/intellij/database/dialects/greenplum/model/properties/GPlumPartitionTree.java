package com.intellij.database.dialects.greenplum.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The partitions of a Greenplum table as a tree of partition ids: each edge goes from a parent to
 * a child partition, and the table itself is the root, id 0.
 */
public final class GPlumPartitionTree {
  /**
   * A LinkedHashMap keeps parents in first-insertion order, which makes toString repeatable for
   * the same sequence of addEdge calls.
   */
  private final Map<Long, List<Long>> myChildren = new LinkedHashMap<>();

  public void addEdge(long parent, long child) {
    // Duplicate edges are kept. Adding 0:5 twice lists child 5 twice.
    myChildren.computeIfAbsent(parent, k -> new ArrayList<>()).add(child);
  }

  public @NotNull List<Long> getChildren(long parent) {
    List<Long> children = myChildren.get(parent);
    // An unknown parent gives an empty list. The result is a read-only view that still reflects
    // later addEdge calls.
    return children == null ? Collections.emptyList() : Collections.unmodifiableList(children);
  }

  /**
   * Reads the text form written by {@link #toString()}.
   */
  public static @NotNull GPlumPartitionTree parse(@NotNull String text) {
    GPlumPartitionTree tree = new GPlumPartitionTree();
    // "".split(",") yields one empty edge, and parsing that would throw.
    if (text.isEmpty()) return tree;
    for (String edge : text.split(",")) {
      // An edge without ':' gives -1, and substring throws. Spaces or non-numeric parts throw
      // NumberFormatException.
      int colon = edge.indexOf(':');
      tree.addEdge(Long.parseLong(edge.substring(0, colon)), Long.parseLong(edge.substring(colon + 1)));
    }
    return tree;
  }

  @Override
  public boolean equals(Object o) {
    // Map equality ignores parent order, but child lists compare in order, so 0:5,0:6 is not equal
    // to 0:6,0:5.
    return o instanceof GPlumPartitionTree && myChildren.equals(((GPlumPartitionTree)o).myChildren);
  }

  @Override
  public int hashCode() {
    return myChildren.hashCode();
  }

  /**
   * The text form: the edges as "parent:child", joined with ',' in the order they were added for
   * each parent, e.g. "0:5,0:6,5:7".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    myChildren.forEach((parent, children) -> {
      for (Long child : children) {
        if (sb.length() > 0) sb.append(',');
        sb.append(parent).append(':').append(child);
      }
    });
    return sb.toString();
  }
}
