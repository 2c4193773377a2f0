package tellera.children.recipes.fragment;

import tellera.children.recipes.R;
import tellera.children.recipes.model.Post;
import tellera.children.recipes.utils.Manager;

/**
 * Favourites: the posts stored by the star toggle.
 */
public class StarFragment extends AllFragment {

    public static StarFragment newInstance() {
        return new StarFragment();
    }

    @Override
    void load() {
        getActivity().setTitle(getString(R.string.menu_item2));
        adapter.setPosts(Manager.getInstance().getStarPosts());
    }

    // An unstarred post leaves the list at once.
    @Override
    void onStar(Post post) {
        super.onStar(post);
        load();
    }
}
