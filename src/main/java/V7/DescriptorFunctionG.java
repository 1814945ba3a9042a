/*
 * Stateless p_2 function that casts both arguments to s7.m_2 and returns g_2.g of them.
 */
package V7;

class DescriptorFunctionG implements b7.p_2 {
    public final static DescriptorFunctionG INSTANCE = new DescriptorFunctionG();

    public DescriptorFunctionG() {
    }

    @Override
    public Object q(Object a, Object b) {
        return g_2.g((s7.m_2) a, (s7.m_2) b);
    }
}
