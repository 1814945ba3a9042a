/*
 * Status of a step; PERIOD marks a run of recorded bleeding days.
 */
package com.obralix.calculator.data.models.period

enum class STATUS { PERIOD }
