package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;

import org.jetbrains.annotations.Nullable;

/**
 * A Greenplum like stored table element of the metadata model.
 */
public interface GPlumLikeStoredTable extends BasicTableOrView, BasicModTableOrView {
  /**
   * Narrows the return type; GPlumMatView supplies it as its parent cast to a schema.
   */
  @Override
  @Nullable GPlumSchema getSchema();
}
