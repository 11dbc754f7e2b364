// Stand-in for the host IDE's introspection level: how much of an object the introspector reads.
package com.intellij.database.model.properties;

public enum Level {
  NAMES,
  DEFINITIONS,
  EVERYTHING
}
