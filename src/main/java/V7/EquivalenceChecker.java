/*
 * Answers the a check for two y0_2 values by passing them to g_2.h, along with the flag and the
 * two s7.a_2 values fixed at construction.
 */
package V7;

import j8.y0_2;

class EquivalenceChecker implements k8.e_2.a_2 {
    private final boolean flag;
    private final s7.a_2 first;
    private final s7.a_2 second;

    public EquivalenceChecker(boolean flag, s7.a_2 first, s7.a_2 second) {
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean a(y0_2 t1, y0_2 t2) {
        return g_2.h(flag, first, second, t1, t2);
    }
}
