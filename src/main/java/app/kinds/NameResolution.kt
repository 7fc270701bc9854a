/*
 * Extension helpers that build b_2 and f_2 values from a c_2 by index.
 */
package app.kinds

import j6.c_2
import m6.b_2
import m6.f_2

fun c_2.readClassId(index: Int): b_2 =
    b_2.f(a(index), b(index))

fun c_2.readSimpleName(index: Int): f_2 = f_2.m(getString(index))
