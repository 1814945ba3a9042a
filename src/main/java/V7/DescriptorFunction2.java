/*
 * Casts both arguments to s7.m_2 and passes them, after the two s7.a_2 values fixed at
 * construction, to g_2.i.
 */
package V7;

class DescriptorFunction2 implements b7.p_2 {
    private final s7.a_2 first;
    private final s7.a_2 second;

    public DescriptorFunction2(s7.a_2 first, s7.a_2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Object q(Object a, Object b) {
        return g_2.i(first, second, (s7.m_2) a, (s7.m_2) b);
    }
}
