/*
 * Inflates a fixed layout and sets the activity title to menu_item3 every time its view is made.
 * It loads nothing and keeps no state, so recreation needs no saved data.
 */
package tellera.children.recipes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tellera.children.recipes.R;

/**
 * The app's info text.
 */
public class InfoFragment extends Fragment {

    public static InfoFragment newInstance() {
        return new InfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle(getString(R.string.menu_item3));
        return inflater.inflate(R.layout.fragment_info, container, false);
    }
}
