package period.calendar

/** The cycle bounds and status of one calendar day (call updateDates first). */
class CalculateData : MenstrualCycle()
