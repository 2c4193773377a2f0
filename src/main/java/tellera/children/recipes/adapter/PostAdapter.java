/*
 * Fills RecyclerView rows from a list of Post objects and reports star taps back to its owner.
 * setPosts swaps in the caller's list as it is, without copying, and redraws every row. Each bind
 * writes the title, runs the like, comment and view counts through Constructor.intDefine into
 * their format strings, and sets the check box from post.star. A tap writes the box's new state
 * into that same Post before the OnStarListener sees it, so the listener only has to store or
 * reload.
 */
package tellera.children.recipes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import tellera.children.recipes.R;
import tellera.children.recipes.model.Constructor;
import tellera.children.recipes.model.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of posts: the title, the likes, comments and views, and the star toggle.
 */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.Holder> {

    /**
     * Called after the tap, with post.star already holding the new checked state.
     */
    public interface OnStarListener {
        void onStar(Post post);
    }

    private final OnStarListener listener;
    /**
     * Starts empty, so the list shows no rows until setPosts is called.
     */
    private List<Post> posts = new ArrayList<>();

    public PostAdapter(OnStarListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing tracks which posts changed, so every row is rebound.
     */
    public void setPosts(List<Post> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Post post = posts.get(position);
        Context context = holder.itemView.getContext();
        holder.title.setText(post.getTitle());
        holder.likes.setText(context.getString(R.string.post_likes, Constructor.intDefine(post.likes)));
        holder.comments.setText(context.getString(R.string.post_comments, Constructor.intDefine(post.comments)));
        holder.views.setText(context.getString(R.string.post_views, Constructor.intDefine(post.views)));
        // Set before the new listener is attached, and setChecked does not fire an
        // OnClickListener, so rebinding a reused row never reports a star change.
        holder.star.setChecked(post.star);
        // Replaced on each bind, so a recycled row always reports the post it shows now. A click
        // toggles the box before this runs, so isChecked is already the new state.
        holder.star.setOnClickListener(v -> {
            post.star = holder.star.isChecked();
            listener.onStar(post);
        });
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    /**
     * Finds the row's views once when the row is created, so binding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView likes;
        final TextView comments;
        final TextView views;
        final CheckBox star;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.post_title);
            likes = view.findViewById(R.id.post_likes);
            comments = view.findViewById(R.id.post_comments);
            views = view.findViewById(R.id.post_views);
            star = view.findViewById(R.id.post_star);
        }
    }
}
