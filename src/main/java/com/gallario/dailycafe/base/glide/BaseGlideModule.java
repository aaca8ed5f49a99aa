package com.gallario.dailycafe.base.glide;

import z3.a_2;

/**
 * Adds nothing of its own; all behaviour is inherited.
 */
public final class BaseGlideModule extends a_2 {
}
