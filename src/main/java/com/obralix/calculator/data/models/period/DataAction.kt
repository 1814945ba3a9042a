/*
 * Pairs an integer action code with the EventData it applies to.
 */
package com.obralix.calculator.data.models.period

data class DataAction(val action: Int, val event: EventData)
