/*
 * Kotlin's compareValues compares the two name strings with String.compareTo, so the order is
 * lexicographic by UTF-16 code unit, and two descriptors with equal qualified names compare as 0.
 */
package V7;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

/**
 * Orders ClassDescriptor values by getFqNameSafe(..).asString(); any other element type throws ClassCastException.
 */
public final class FqNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) a).asString(), DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) b).asString());
    }
}
