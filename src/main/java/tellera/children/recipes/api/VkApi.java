/*
 * Declares the two wall requests the lists make, both pinned to API version 5.73, and builds their
 * Retrofit client. Gson maps the JSON answer onto Wall, and only response.items is read from it.
 * create makes a new client on every call and runs each enqueued callback on the main thread, so a
 * callback may touch views directly.
 */
package tellera.children.recipes.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import tellera.children.recipes.R;
import tellera.children.recipes.model.vk.Item;

import java.util.List;

/**
 * The VK API methods that the feeds call. The address is pref "api", R.string.vk_api by default.
 */
public interface VkApi {

    /**
     * count is how many posts to ask for; the fragments pass 100.
     */
    @GET("wall.get?v=5.73")
    Call<Wall> get(@Query("owner_id") String ownerId, @Query("count") int count, @Query("access_token") String token);

    /**
     * query is the category's search text; owner_id and the token are the same as in get.
     */
    @GET("wall.search?v=5.73")
    Call<Wall> search(@Query("owner_id") String ownerId, @Query("query") String query, @Query("count") int count, @Query("access_token") String token);

    class Wall {
        public Response response;

        public static class Response {
            public List<Item> items;
        }
    }

    static VkApi create(Context context) {
        String url = context.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getString("api", context.getString(R.string.vk_api));
        // Handed to callbackExecutor, so onResponse and onFailure run on the main looper; the
        // tests drain that looper to see results.
        Handler handler = new Handler(Looper.getMainLooper());
        // Retrofit's baseUrl throws IllegalArgumentException unless the address ends with "/", so
        // a value stored in "api" must keep that slash.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build()
                .create(VkApi.class);
    }
}
