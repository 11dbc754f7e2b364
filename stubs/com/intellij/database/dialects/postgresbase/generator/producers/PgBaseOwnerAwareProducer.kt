// Stand-in for the host IDE's owner-aware producer mixin: marks a producer of an element that has
// an owner. The stand-in writes no owner statements.
package com.intellij.database.dialects.postgresbase.generator.producers

interface PgBaseOwnerAwareProducer
