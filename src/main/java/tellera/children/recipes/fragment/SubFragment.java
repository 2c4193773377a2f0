/*
 * Shows the subscription screen: it inflates the layout, binds its button and price label, sets
 * the screen title and fills in the price of the activity's current product. A tap on the button
 * asks the host activity to start the purchase. The fragment keeps no billing state of its own and
 * reads the product map and id straight from MainActivity.
 */
package tellera.children.recipes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.billingclient.api.SkuDetails;

import tellera.children.recipes.R;
import tellera.children.recipes.activity.MainActivity;

public class SubFragment extends Fragment {
    @BindView(R.id.sub_btn_sub)
    Button subBtnSub;
    @BindView(R.id.sub_text_price)
    TextView subTextPrice;

    MainActivity activity;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sub, container, false);
        // The returned Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        // The host must be a MainActivity, or this cast throws ClassCastException. The reference
        // is kept for the click handler.
        activity = (MainActivity) getActivity();
        if (activity != null) {
            getActivity().setTitle(getString(R.string.menu_item4));
            // Looks up the details for the activity's current product id. If the map has no entry
            // yet, or no price, the label keeps its layout text.
            SkuDetails skuDetails = activity.mSkuDetailsMap.get(activity.mSkuId);
            if (skuDetails != null && skuDetails.getPrice() != null)
                subTextPrice.setText(skuDetails.getPrice());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, so they must not be touched between onDestroyView and the next
        // onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.sub_btn_sub)
    public void onViewClicked() {
        // Does nothing when the fragment had no activity at view creation.
        if (activity != null)
            activity.launchBilling();
    }
}
