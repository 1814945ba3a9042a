/*
 * An empty open subclass of DialogFragment for other fragments to extend.
 */
package app.base

import androidx.fragment.app.DialogFragment

open class BaseFragment : DialogFragment()
