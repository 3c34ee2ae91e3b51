/*
 * Loads products, or loads plans priced by a launch coupon when the bundle holds one that applies.
 */
package app.parent.coroutines

import android.os.Bundle
import app.logging.Logger2
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel

suspend fun loadIxviRix(arg : Bundle?, viewModel:SubscriptionsViewModel){
    val offer = arg?.getString("coupon")
    // A missing bundle, a missing coupon or an empty coupon all lead to plain products.
    if(offer.isNullOrEmpty()){
        viewModel.loadProducts()
    }
    else{
        val result = viewModel.applyCoupon(offer)
        // A null result means the coupon was rejected, so plain products are loaded instead.
        if(result != null){
            Logger2.log("Launch coupon applied $offer ", "COUPON")
            viewModel.loadPlans(result, offer)

        }
        else{
            Logger2.log("Launch coupon: $offer is not valid", "COUPON")
            viewModel.loadProducts()
        }
    }

}
