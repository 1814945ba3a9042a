package com.obralix.calculator.data.models.period;

import java.io.Serializable;

/**
 * One calendar day of PeriodInfoProvider: its place in the cycle (1 = first day) and in the
 * bleeding (0 = not a bleeding day), and whether it is the ovulation day, a cycle day or a
 * pregnancy day.
 */
public class PeriodItem implements Serializable {
    private long date;
    private int positionMenstruation;
    private int positionOfCycle;
    private boolean ovulationDay;
    private boolean periodMode;
    private boolean pregnancyMode;

    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
    public int getPositionMenstruation() { return positionMenstruation; }
    public void setPositionMenstruation(int positionMenstruation) { this.positionMenstruation = positionMenstruation; }
    public int getPositionOfCycle() { return positionOfCycle; }
    public void setPositionOfCycle(int positionOfCycle) { this.positionOfCycle = positionOfCycle; }
    public boolean isOvulationDay() { return ovulationDay; }
    public void setOvulationDay(boolean ovulationDay) { this.ovulationDay = ovulationDay; }
    public boolean isPeriodMode() { return periodMode; }
    public void setPeriodMode(boolean periodMode) { this.periodMode = periodMode; }
    public boolean isPregnancyMode() { return pregnancyMode; }
    public void setPregnancyMode(boolean pregnancyMode) { this.pregnancyMode = pregnancyMode; }
}
