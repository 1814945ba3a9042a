package com.obralix.calculator.data.models.period

/**
 * Stores an event as a JSON string together with an integer state and id, both defaulting to 0.
 */
data class EventDataAction(var eventJson: String, var state: Int = 0, var id: Int = 0)
