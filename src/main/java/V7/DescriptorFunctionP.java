/*
 * Stateless p_2 function that casts both arguments to s7.m_2 and returns g_2.p of them.
 */
package V7;

class DescriptorFunctionP implements b7.p_2 {
    public final static DescriptorFunctionP INSTANCE = new DescriptorFunctionP();

    public DescriptorFunctionP() {
    }

    @Override
    public Object q(Object a, Object b) {
        return g_2.p((s7.m_2) a, (s7.m_2) b);
    }
}
