/*
 * A Fragment whose onViewCreated does nothing beyond calling the superclass implementation.
 */
package com.tnkfactory.ad.rwd

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

class AdMainFragment : Fragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
