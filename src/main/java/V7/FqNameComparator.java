package V7;

import java.util.Comparator;

/**
 * Orders s7.e_2 values by Z7.e_2.o(..).b(); any other element type throws ClassCastException.
 */
public final class FqNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return R6.a_2.a(Z7.e_2.o((s7.e_2) a).b(), Z7.e_2.o((s7.e_2) b).b());
    }
}
