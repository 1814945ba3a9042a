/*
 * A bordered fragment that removes itself by popping the back stack when either its content area
 * or its title is tapped. It posts ToggleEvent(true) when its view is torn down.
 */
package app.calculator.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment2
import app.binding.BorderedItemBinding
import events.ToggleEvent
import org.greenrobot.eventbus.EventBus

class DismissDialog : BaseFragment2() {
    private lateinit var binding: BorderedItemBinding

    /**
     * Public and empty; taps are handled by the listeners set in onViewCreated instead.
     */
    fun onButtonClick(view: View) {}

    private fun onCloseClick(view: View) {
        popBackStack()
    }

    private fun onDismissClick(view: View) {
        popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BorderedItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The event is posted before the base class destroys the view.
     */
    override fun onDestroyView() {
        EventBus.getDefault().post(ToggleEvent(true))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentLayout.setOnClickListener {
            onCloseClick(it)
        }
        binding.titleText.setOnClickListener {
            onDismissClick(it)
        }
    }
}
