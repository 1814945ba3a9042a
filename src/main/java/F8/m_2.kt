/*
 * Sends N0 and O0 blocks to c_2.A.S0 with l_2.h, differing only in the final flag; Q0 keeps this
 * object at parallelism l_2.d or above.
 */
package F8

import D8.o_2
import S6.g_2
import y8.F_2

internal object m_2 : F_2() {
    override fun N0(context: g_2, block: Runnable) =
        c_2.A.S0(block, l_2.h, false)

    override fun O0(context: g_2, block: Runnable) =
        c_2.A.S0(block, l_2.h, true)

    override fun Q0(parallelism: Int): F_2 {
        o_2.a(parallelism)
        return if (parallelism >= l_2.d) this else super.Q0(parallelism)
    }
}
