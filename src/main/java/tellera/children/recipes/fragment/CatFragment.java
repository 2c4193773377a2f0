/*
 * Reuses AllFragment's list, adapter and callback and changes only load: the category comes back
 * from the arguments, its name becomes the title, and its query goes to wall.search.
 */
package tellera.children.recipes.fragment;

import android.os.Bundle;

import tellera.children.recipes.R;
import tellera.children.recipes.api.VkApi;
import tellera.children.recipes.model.Category;

/**
 * The wall's posts that match a category's query, under the category's name.
 */
public class CatFragment extends AllFragment {

    public static CatFragment newInstance(Category category) {
        CatFragment fragment = new CatFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so it is restored with the fragment after recreation; load reads
        // it back under the same key.
        args.putParcelable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void load() {
        Category category = getArguments().getParcelable("category");
        getActivity().setTitle(category.getName());
        show(VkApi.create(getContext()).search(getString(R.string.group_id), category.query, 100, getString(R.string.vk_token)));
    }
}
