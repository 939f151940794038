/*
 * Shows a bottom sheet with two purchase cards, a yearly subscription and a lifetime purchase,
 * filled from data the host activity supplies through RemoveAdsHost. After the view is created,
 * each product's id is matched against the host's yearly and lifetime ids, and the formatted price
 * goes into the matching card. The card is then dimmed when the host reports that id as owned;
 * otherwise a tap calls host.purchase and closes the sheet. Products that match neither id are
 * ignored.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class RemoveAdsBottomSheet extends BottomSheetDialogFragment {

    public interface RemoveAdsHost {
        List<ProductDetails> getProductDetailsList();
        List<String> getOwnedProductIds();
        void purchase(ProductDetails product);

        String getYearlyProductId();

        String getLifetimeProductId();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass creates a BottomSheetDialog, so the cast holds.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expand the sheet once it is shown
        dialog.setOnShowListener(d -> {
            // Looks up the material library's own sheet container; if it is not found, the sheet
            // keeps its default state and background.
            FrameLayout bottomSheet = ((BottomSheetDialog) d)
                    .findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With skipCollapsed set, dragging down hides the sheet instead of stopping at the
                // collapsed height.
                behavior.setSkipCollapsed(true);
                // The container turns transparent, so only the inflated layout's own background
                // shows.
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        });

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remove_ads, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the host interface there is no product data or purchase path, so the sheet logs
        // and closes at once.
        if (!(getActivity() instanceof RemoveAdsHost)) {
            Log.e("RemoveAdsBottomSheet", "Activity must implement RemoveAdsHost!");
            dismiss();
            return;
        }

        RemoveAdsHost host = (RemoveAdsHost) getActivity();

        ImageButton btnClose = view.findViewById(R.id.btnClose);
        LinearLayout cardYearly = view.findViewById(R.id.cardYearly);
        LinearLayout cardLifetime = view.findViewById(R.id.cardLifetime);
        TextView txtYearlyPrice = view.findViewById(R.id.priceYearly);
        TextView txtLifetimePrice = view.findViewById(R.id.priceLifetime);

        btnClose.setOnClickListener(v -> dismiss());

        List<ProductDetails> productDetailsList = host.getProductDetailsList();
        List<String> ownedProducts = host.getOwnedProductIds();

        String yearlyId = host.getYearlyProductId();
        String lifetimeId = host.getLifetimeProductId();

        // A null list leaves the layout's default price texts and sets no click listener on either
        // card.
        if (productDetailsList != null) {
            for (ProductDetails pd : productDetailsList) {
                if (pd == null) continue;

                if (pd.getProductId().equals(yearlyId)) {
                    List<ProductDetails.SubscriptionOfferDetails> offers = pd.getSubscriptionOfferDetails();
                    if (offers != null && !offers.isEmpty()) {
                        // Takes the first pricing phase of the first offer, whatever phases that
                        // offer lists; with no offers the yearly price text stays as laid out.
                        String price = offers.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        txtYearlyPrice.setText(price);
                        Log.d("RemoveAdsBottomSheet", "Subs price set: " + price);
                    }
                    // The owned check uses the host's id, so a card is dimmed even when its price
                    // could not be read.
                    if (ownedProducts != null && ownedProducts.contains(yearlyId)) {
                        disableGroup(cardYearly);
                    } else {
                        // The listener captures this product object, so the purchase uses the
                        // details read when the sheet was built.
                        cardYearly.setOnClickListener(v -> {
                            host.purchase(pd);
                            dismiss();
                        });
                    }

                } else if (pd.getProductId().equals(lifetimeId)) {
                    ProductDetails.OneTimePurchaseOfferDetails offer = pd.getOneTimePurchaseOfferDetails();
                    if (offer != null) {
                        txtLifetimePrice.setText(offer.getFormattedPrice());
                    }

                    if (ownedProducts != null && ownedProducts.contains(lifetimeId)) {
                        disableGroup(cardLifetime);
                    } else {
                        cardLifetime.setOnClickListener(v -> {
                            host.purchase(pd);
                            dismiss();
                        });
                    }
                }
            }
        }
    }

    /**
     * Clearing the listener last keeps the card unclickable, because a null listener leaves the
     * clickable flag as set above.
     */
    private void disableGroup(ViewGroup viewGroup) {
        viewGroup.setAlpha(0.4f);
        viewGroup.setClickable(false);
        viewGroup.setFocusable(false);
        viewGroup.setOnClickListener(null);
    }

}
