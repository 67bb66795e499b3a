/*
 * Binds a list of Product items into a RecyclerView using two row layouts, chosen by each
 * product's type. Type 1 gets the full card: product and shop images, discount badge, old and new
 * price, and remaining days. Any other type gets a compact card with only the image and a
 * favourite toggle. getItemViewType returns the type, onCreateViewHolder picks the binding from
 * it, and onBindViewHolder re-reads the same field to cast the holder, so all three must agree.
 * Taps go to ProductsListener, and setShops replaces the list and redraws every row.
 */
package com.example.dekkan.ui.products.view

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.ProductItem2Binding
import com.velleren.dekkan.databinding.ProductItemBinding
import com.example.dekkan.beans.Product

class ProductsAdapter(shops: List<Product>, private val listener: ProductsListener, var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list reference is stored as passed, so the isFav flips below change the caller's Product
     * objects.
     */
    private var shops = shops
    fun setShops(products: List<Product>) {
        this.shops = products
        notifyDataSetChanged()
    }
    class ViewHolder(val binding: ProductItemBinding) : RecyclerView.ViewHolder(binding.root)
    class ViewHolder2(val binding: ProductItem2Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        /**
         * Only viewType 1 gets ProductItemBinding; every other value, including 0, falls through
         * to ProductItem2Binding.
         */
        if (viewType == 1) {
            val itemBinding =
                ProductItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ViewHolder(itemBinding)
        }
            val itemBinding =
                ProductItem2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return ViewHolder2(itemBinding)


    }

    override fun getItemViewType(position: Int): Int {
        // The product's own type value is used as the RecyclerView view type, so items that share
        // a type share recycled holders.
        val product: Product = shops[position]
        return product.type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val sectionModel = shops[position]
        // Tests the same field getItemViewType returned, so the cast below matches the holder that
        // onCreateViewHolder built for this position.
        if (sectionModel.type==1) {
            // The image field is appended to a fixed host string, and the logo drawable is shown
            // if loading fails.
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                .load("https://app.example" + sectionModel.image)
                .apply(
                    RequestOptions().error(
                        context.getResources().getDrawable(R.drawable.logo)
                    )
                )
            (holder as ProductsAdapter.ViewHolder).run {
                requestBuilder.into(binding.image)
                Glide.with(context)
                    .load("https://app.example" + sectionModel.shop.image).apply(
                        RequestOptions().error(
                            context.getResources().getDrawable(R.drawable.logo)
                        )
                    )
                    .into(binding.shopImage)
                // A discount of 0 hides the old price and the badge. A nonzero discount, e.g. 20,
                // shows "20 % " followed by the off string.
                if (sectionModel.discount != 0) {
                    binding.offerrel.setVisibility(View.VISIBLE)
                    binding.offer.setVisibility(View.VISIBLE)
                    binding.offer.setText(
                        sectionModel.discount.toString() + " % " + context.getResources().getString(
                            R.string.off
                        )
                    )
                    binding.offerPrice.setVisibility(View.VISIBLE)
                    binding.timeleft.setVisibility(View.VISIBLE)
                    // The strike-through flag is OR-ed onto the existing flags, so other paint
                    // flags stay intact.
                    binding.offerPrice.setPaintFlags(binding.offerPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG);
                    // A priceBefore of exactly "0.000" is not written to the view. Otherwise it
                    // is shown with the bhd suffix.
                    if (sectionModel.priceBefore.equals("0.000")) {
                    } else {
                        binding.offerPrice
                            .setText(sectionModel.priceBefore + " " + context.getResources().getString(R.string.bhd))

                    }
                } else {
                    binding.offerPrice.setVisibility(View.INVISIBLE)
                    binding.offer.setVisibility(View.INVISIBLE)
                }
                // The same "0.000" rule applies to priceAfter.
                if (sectionModel.priceAfter.equals("0.000")) {
                } else {
                    binding.price
                        .setText(sectionModel.priceAfter + " " + context.getResources().getString(R.string.bhd))

                }
                binding.name.setText(sectionModel.title)
                binding.timeleft.setText(sectionModel.remainingDays)
                // The listener receives the position captured when the row was bound.
                holder.itemView.setOnClickListener {
                    listener.onProductClicked(sectionModel, position)
                }
                if (sectionModel.isFav) {
                    binding.fav.setImageDrawable(context.resources.getDrawable(R.drawable.favno))

                } else {
                    binding.fav.setImageDrawable(context.resources.getDrawable(R.drawable.fav))

                }
                // The order is: notify the listener while isFav still holds the old value, flip
                // it, then rebind this row. For example, false is reported, the flag becomes true,
                // and the rebind shows favno.
                binding.fav.setOnClickListener({
                    listener.onAddToFavClicked(sectionModel, position)
                    sectionModel.isFav = !sectionModel.isFav
                    notifyItemChanged(position)
                })

            }
        }else{
            // The compact card uses the same URL and error rule, but shows no shop image, prices
            // or discount.
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                .load("https://app.example" + sectionModel.image)
                .apply(
                    RequestOptions().error(
                        context.getResources().getDrawable(R.drawable.logo)
                    )
                )
            (holder as ProductsAdapter.ViewHolder2).run {
                // The builder is created outside run, so run only attaches it to this holder's
                // image view.
                requestBuilder.into(binding.image)

                // Same tap behaviour as the full card: the product and the bind-time position go
                // to the listener.
                holder.itemView.setOnClickListener {
                    listener.onProductClicked(sectionModel, position)
                }
                if (sectionModel.isFav) {
                    binding.fav.setImageDrawable(context.resources.getDrawable(R.drawable.favno))

                } else {
                    binding.fav.setImageDrawable(context.resources.getDrawable(R.drawable.fav))

                }
                // Same sequence as the full card: listener with the old flag, flip, then rebind.
                binding.fav.setOnClickListener({
                    listener.onAddToFavClicked(sectionModel, position)
                    sectionModel.isFav = !sectionModel.isFav
                    notifyItemChanged(position)
                })

            }
        }
    }

    /**
     * The count comes from the current list, which setShops may have replaced.
     */
    override fun getItemCount(): Int {
        return shops.size
    }

}
