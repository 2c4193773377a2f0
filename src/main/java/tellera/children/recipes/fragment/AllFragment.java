/*
 * Loads a list of posts into a RecyclerView each time its view is made. load picks the title and
 * the request; show enqueues it and, on an answer, turns the wall items into Posts, marks those
 * Manager already holds as starred, and hands them to the adapter. Subclasses change only load, to
 * use another source, or onStar, to react after a star is saved. A star tap stores or removes the
 * post and passes the new stored count to MainActivity.
 */
package tellera.children.recipes.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tellera.children.recipes.R;
import tellera.children.recipes.activity.MainActivity;
import tellera.children.recipes.adapter.PostAdapter;
import tellera.children.recipes.api.VkApi;
import tellera.children.recipes.model.Constructor;
import tellera.children.recipes.model.Post;
import tellera.children.recipes.utils.Manager;
import tellera.children.recipes.utils.Showman;

import java.util.List;

/**
 * Home: the posts of the group's wall. CatFragment and StarFragment list theirs the same way.
 */
public class AllFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created with the fragment, not its view, so it outlives view recreation. this::onStar
     * dispatches virtually, so a subclass's onStar is the one called.
     */
    PostAdapter adapter = new PostAdapter(this::onStar);
    Unbinder unbinder;

    public static AllFragment newInstance() {
        return new AllFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list, container, false);
        // Must run before list is touched, because bind is what fills the @BindView field.
        unbinder = ButterKnife.bind(this, rootView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Runs on every view creation, so returning to the fragment requests the posts again.
        load();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls list; a second unbind throws, so this pairs with the single bind in onCreateView.
        unbinder.unbind();
    }

    void load() {
        getActivity().setTitle(getString(R.string.menu_item1));
        // Uses group_id and vk_token from resources and asks for at most 100 posts.
        show(VkApi.create(getContext()).get(getString(R.string.group_id), 100, getString(R.string.vk_token)));
    }

    /**
     * Shared by the wall and search requests; the callback arrives on the main thread through
     * VkApi's executor.
     */
    void show(Call<VkApi.Wall> call) {
        call.enqueue(new Callback<VkApi.Wall>() {
            @Override
            public void onResponse(@NonNull Call<VkApi.Wall> call, @NonNull Response<VkApi.Wall> response) {
                VkApi.Wall wall = response.body();
                // isAdded drops an answer that comes after the fragment left its activity, when
                // getContext would be null. Retrofit passes an error status here with a null body,
                // which is dropped silently; only transport errors reach onFailure.
                if (isAdded() && wall != null && wall.response != null) {
                    List<Post> posts = Constructor.define(getContext(), wall.response.items);
                    // The wall's posts carry no star: the stored ones are marked here.
                    for (Post post : posts)
                        post.star = Manager.getInstance().isStar(post);
                    adapter.setPosts(posts);
                }
            }

            @Override
            public void onFailure(@NonNull Call<VkApi.Wall> call, @NonNull Throwable t) {
                // Only logged; the list keeps whatever it showed before.
                Showman.log("wall: " + t);
            }
        });
    }

    /**
     * Saved first, so the count sent to MainActivity already includes this change.
     */
    void onStar(Post post) {
        Manager.getInstance().setStar(post);
        ((MainActivity) getActivity()).updateStar(Manager.getInstance().getStarPostCount());
    }
}
