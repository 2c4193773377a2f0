/*
 * Runs an ORMLite SQLite helper as one process-wide instance holding a single Post table keyed by
 * post id. getInstance returns null until init has run, so init must come before any fragment
 * loads. setStar turns a post's star flag into a row write or delete; the count, list and lookup
 * read those rows back.
 */
package tellera.children.recipes.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import tellera.children.recipes.model.Post;

import java.sql.SQLException;
import java.util.List;

/**
 * Keeps the starred posts in the app's local database. App creates it with the app's context.
 */
public class Manager extends OrmLiteSqliteOpenHelper {
    private static Manager instance;
    private final RuntimeExceptionDao<Post, Integer> posts;

    private Manager(Context context) {
        super(context, "recipes.db", null, 1);
        // A RuntimeExceptionDao rethrows SQL errors unchecked, so callers need no try blocks.
        posts = getRuntimeExceptionDao(Post.class);
    }

    public static void init(Context context) {
        // Called from App.onCreate with the application context.
        instance = new Manager(context);
    }

    public static Manager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Runs only when the database file is first created.
            TableUtils.createTable(connectionSource, Post.class);
        } catch (SQLException e) {
            // Wrapped because onCreate cannot throw a checked exception.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    public int getStarPostCount() {
        return (int) posts.countOf();
    }

    public List<Post> getStarPosts() {
        return posts.queryForAll();
    }

    public boolean isStar(Post post) {
        // Checks by id only, so any Post carrying a stored id counts as starred.
        return posts.idExists(post.id);
    }

    /**
     * Stores a starred post and removes an unstarred one.
     */
    public void setStar(Post post) {
        // createOrUpdate keeps one row per id, so starring twice stores the post once; deleting an
        // id that was never stored changes nothing.
        if (post.star)
            posts.createOrUpdate(post);
        else
            posts.deleteById(post.id);
    }
}
