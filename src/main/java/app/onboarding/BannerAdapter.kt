/*
 * Supplies the onboarding pager with one page per hint drawable. onCreateViewHolder inflates
 * banner_item_onboarding, and onBindViewHolder loads the drawable at the page position into that
 * page's image_container with Glide.
 */
package app.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obralix.calculator.R

class BannerAdapter(private val ctx: Context) : RecyclerView.Adapter<BannerAdapter.BannerViewHolder>() {
    /**
     * The array order is the page order, and getItemCount reports its size of four, which the
     * fragment's page-3 checks depend on.
     */
    private val imageIds = intArrayOf(R.drawable.img_hint_1, R.drawable.img_hint_2, R.drawable.img_hint_3, R.drawable.img_hint_4)

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_container)
    }

    /**
     * position stays below imageIds.size because getItemCount reports that size.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Load image into ImageView using Glide
        Glide.with(ctx).load(imageIds[position]).into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflate the layout for each item
        val itemView = LayoutInflater.from(ctx).inflate(R.layout.banner_item_onboarding, parent, false)
        return BannerViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // Return the total number of items
        return imageIds.size
    }
}
