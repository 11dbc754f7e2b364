/*
 * Gives the alter producer of user-defined types its object word, so its statements read "alter
 * domain ..." for a domain and "alter type ..." otherwise.
 */
package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducerBase
import com.intellij.database.dialects.greenplum.model.GPlumDefType
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind
import com.intellij.database.model.ElementAlteration

/**
 * A domain is altered as "domain", any other user-defined type as "type".
 */
class GPlumAlterDefType(
  context: ScriptingContext,
  alteration: ElementAlteration<GPlumDefType>,
) : AlterProducerBase<GPlumDefType>(context, alteration) {

  /**
   * Takes the sub-kind from `element`, the target side of the alteration.
   */
  override fun getObjectType(): String = if (element.subKind == PgDataTypeSubKind.DOMAIN) "domain" else "type"
}
