/*
 * Holds a tag built by m_2.i and two private helpers that pass a_2.a() or a_2.b() to p on a
 * future.
 */
package work.constraints

import i0.m_2

val tag: String = m_2.i("ConstraintTrkngWrkr")

private fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.checkSuccess(): Boolean {
    return p(androidx.work.c_2.a_2.a())
}

private fun androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2>.checkFailure(): Boolean {
    return p(androidx.work.c_2.a_2.b())
}
