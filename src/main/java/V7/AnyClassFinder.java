/*
 * Stateless singleton v_2 whose a method passes the given module descriptor and the value of
 * R7.i_2.a.i() to y_2.b.
 */
package V7;

import s7.I_2;
import s7.y_2;

final class AnyClassFinder implements v_2 {
    public static final AnyClassFinder INSTANCE;

    @Override
    public s7.e_2 a(I_2 moduleDescriptor) {
        c7.m_2.f(moduleDescriptor, "moduleDescriptor");
        return y_2.b(moduleDescriptor, R7.i_2.a.i());
    }

    private AnyClassFinder() {}

    static {
        INSTANCE = new AnyClassFinder();
    }
}
