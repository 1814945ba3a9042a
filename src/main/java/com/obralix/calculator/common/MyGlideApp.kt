package com.obralix.calculator.common

import d1.a_2

/**
 * Adds no members; all behaviour comes from the superclass.
 */
class MyGlideApp : a_2()
