package com.lorriza.maskparty.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.square.SquareBannerActivity;
import com.lorriza.maskparty.ui.square.SquareClassActivity;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The square feed — both kinds of post, the filter pop-ups, paging and refresh, categories, banner. */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {
    private Square.User alice;
    private Square.User dan;
    private Square.User bob;

    @Before
    public void users() throws Exception {
        // member true makes Alice certified and Dan and Bob VIP, so their posts go through the
        // publish endpoints.
        alice = Square.user("0", "Alice" + System.nanoTime() % 10000, true);
        dan = Square.user("1", "Dan" + System.nanoTime() % 10000, true);
        bob = Square.user("1", "Bob", true);
    }

    @Test
    public void feedShowsDynamicsAndEventsAndFiltersByGender() throws Exception {
        Square.call("POST", "/api/updates/publish", alice, "des", "alice says hi");
        Square.call("POST", "/api/activity/publish", alice, "des", "dinner with alice", "category_id", "1",
                "city", "上海市", "activity_at", "2030-01-02", "period", "晚上");
        Square.call("POST", "/api/updates/publish", dan, "des", "dan says hi");
        MainActivity main = Square.square(bob);
        RecyclerView feed = Square.feed(main);
        View event = Square.awaitRow(feed, "dinner with alice");
        assertEquals("吃饭", Square.text(event, R.id.square_top_rv2_item_center_tv1));
        assertEquals("我要报名", Square.text(event, R.id.square_top_rv2_item_bm_layout123));
        assertNotNull(Square.row(feed, "alice says hi"));
        assertNotNull(Square.row(feed, "dan says hi"));

        Square.tap(main.findViewById(R.id.square_fg_class_layout2));
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.pop_list);
        Square.clickItem(list, 1);   // 只看女士
        // Dan's dynamic leaves the feed once the women-only filter applies, because Dan was made
        // with sex "1".
        Square.await("only women's posts", 8000, () -> Square.row(feed, "dan says hi") == null);
        assertNotNull(Square.row(feed, "alice says hi"));
        // The filter bar shows the chosen item, and the next line checks that picking it closed
        // the pop-up.
        assertEquals("只看女士", Square.text(main.findViewById(android.R.id.content), R.id.square_sx_tv2));
        assertTrue(!pop.isShowing());

        Square.tap(main.findViewById(R.id.square_fg_class_layout3));
        list = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        // Position 1 of the city list is 北京市. Every post here was made in 上海市, so both of Alice's
        // rows drop out.
        assertEquals("北京市", list.getItemAtPosition(1));
        Square.clickItem(list, 1);
        Square.await("only posts from 北京市", 8000, () -> Square.row(feed, "alice says hi") == null);
        assertNull(Square.row(feed, "dinner with alice"));
    }

    @Test
    public void feedPagesAndRefreshes() throws Exception {
        // Eleven posts is one more than the first page of ten, so a second page exists.
        for (int k = 1; k <= 11; k++) {
            Square.call("POST", "/api/updates/publish", dan, "des", "page post " + k);
        }
        MainActivity main = Square.square(bob);
        RecyclerView feed = Square.feed(main);
        Square.awaitRow(feed, "page post 11");
        assertEquals(11, feed.getAdapter().getItemCount());   // ten posts and the load-more row
        // Scrolling to position 10, the load-more row, makes the feed fetch the next page, which
        // raises the count above 11.
        feed.scrollToPosition(10);
        Square.await("the second page", 8000, () -> feed.getAdapter().getItemCount() > 11);

        Square.call("POST", "/api/updates/publish", dan, "des", "fresh post");
        SwipeRefreshLayout swf = main.findViewById(R.id.square_swf);
        // No swipe gesture is simulated: the spinner is set by hand, then the refresh listener is
        // called as a pull would call it.
        swf.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swf, "mListener")).onRefresh();
        Square.awaitRow(feed, "fresh post");
    }

    @Test
    public void categoryOpensItsEventsAndBannerOpensItsPage() throws Exception {
        // A relative url "/h5/gc" is resolved against the base URL, giving base + "h5/gc", as
        // asserted below.
        AppDriver.server().store.banners.add(Map.of("img", "", "url", "/h5/gc"));
        Square.call("POST", "/api/activity/publish", alice, "des", "movie night", "category_id", "2",
                "city", "上海市", "activity_at", "2030-01-03", "period", "晚上");
        MainActivity main = Square.square(bob);

        RecyclerView categories = main.findViewById(R.id.square_rv1);
        // Category 2 is listed as 看电影. Its row's click carries "2" as category_id to
        // SquareClassActivity.
        Square.awaitRow(categories, "看电影").performClick();
        Intent intent = Square.awaitStarted(main);
        assertEquals(SquareClassActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("category_id"));
        Activity page = Square.open(intent);
        RecyclerView list = page.findViewById(R.id.square_class_rv);
        Square.awaitRow(list, "movie night");
        // Events of other categories, such as the category-1 dinner events, must not show on this
        // page.
        assertNull(Square.row(list, "dinner"));

        // The first ImageView inside the banner is taken as the shown slide.
        ImageView slide = Square.find(main.findViewById(R.id.square_banner), ImageView.class);
        slide.performClick();
        intent = Square.awaitStarted(main);
        assertEquals(SquareBannerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(AppDriver.server().getBaseUrl() + "h5/gc", intent.getStringExtra("BannerUrl"));
        Square.open(intent);
    }
}
