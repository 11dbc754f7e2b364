package com.intellij.database.dialects.greenplum.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.greenplum.model.GPlumSequence
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareProducer

/**
 * A sequence with its options and no data type: "create sequence s increment by 1 start with 1".
 */
class GPlumCreateSequence(
  context: ScriptingContext,
  element: GPlumSequence,
) : CreateProducer<GPlumSequence>(context, element), PgBaseOwnerAwareProducer {

  /**
   * Options come out in SEQUENCE_OPTIONS order; one with no value is left out.
   */
  override fun produceFooter() = sqlClause {
    // "no cycle" is the default, so only "cycle" is written.
    SEQUENCE_OPTIONS.filter { it != "Cycled" || element.isCycled }.forEach { property ->
      sequenceOption(element, property)?.let { +it }
    }
  }
}

/**
 * The start option prefers startValue over the identity's start; a cache size of zero or less
 * writes nothing.
 */
internal val SEQUENCE_OPTIONS = listOf("SequenceIdentity", "StartValue", "CacheSize", "Cycled")

/** The option that sets the sequence's [property], or null when it has no value. */
internal fun sequenceOption(sequence: GPlumSequence, property: String): String? =
  when (property) {
    "SequenceIdentity" -> sequence.sequenceIdentity.increment?.let { "increment by $it" }
    "StartValue" -> (sequence.startValue ?: sequence.sequenceIdentity.start)?.let { "start with $it" }
    "CacheSize" -> if (sequence.cacheSize > 0) "cache ${sequence.cacheSize}" else null
    "Cycled" -> if (sequence.isCycled) "cycle" else "no cycle"
    else -> null
  }
