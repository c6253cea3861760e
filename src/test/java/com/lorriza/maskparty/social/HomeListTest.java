package com.lorriza.maskparty.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.adapter.MainNewRvAdapter;
import com.lorriza.maskparty.entity.EventMessage;
import com.lorriza.maskparty.entity.MainListEntity;
import com.lorriza.maskparty.social.Accounts.Account;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.ui.main.MainFragment;
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * Runs before each test so a click swallowed by ButterKnife's debounce in an earlier test
     * cannot carry over.
     */
    @Before
    public void server() throws Exception {
        Accounts.fresh();
    }

    @Test
    public void homeListShowsWomenNearbyAndOpensTheirDetail() throws Exception {
        // She is given her position on the server before he exists, so his first list request can
        // already find her.
        Account her = Accounts.create("0", "小雪", "北京市");
        Accounts.call("POST", "api/user/location", her, "lat", "39.91", "lng", "116.40");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        Application app = ApplicationProvider.getApplicationContext();
        // Both location permissions are granted on the application shadow so the screen's location
        // read is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // His fix is 0.01° south and 0.01° west of hers; at latitude 39.9 that is about 1.11 km
        // and 0.85 km, so roughly 1.4 km in a straight line, the distance asserted below.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.39);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.main_fg_rv);
        // Waits for her row and for the server record holding his reported longitude, so the
        // checks below run after the location was sent.
        Accounts.until(() -> names(rv).contains("小雪") && "116.39".equals(Accounts.recordQuiet(me).get("lng")));
        // The fix latitude 39.90 is expected in its shortest decimal form.
        assertEquals("39.9", SharedPrefsUtils.getValue("latitude"));
        // the device's geocoder names the city of the position; a pull-to-refresh locates again
        Address address = new Address(Locale.CHINA);
        address.setLocality("北京市");
        // MainFragment's private geocoder is reached by reflection so its Robolectric shadow can
        // be given the address; the fragment sits in main_two_fl_body.
        Field coder = MainFragment.class.getDeclaredField("geocoder");
        coder.setAccessible(true);
        shadowOf((Geocoder) coder.get(main.getSupportFragmentManager().findFragmentById(R.id.main_two_fl_body)))
                .setFromLocation(List.of(address));
        refresh(main);
        // The city label is polled because the geocoder lookup and the UI update finish after
        // refresh returns.
        Accounts.until(() -> "北京市".equals(((TextView) main.findViewById(R.id.main_fg_dingwei_tv)).getText().toString()));
        assertEquals("北京市", SharedPrefsUtils.getValue("MY_CITY30"));
        // Row data comes from the adapter, not from views, so this works even if her row is off
        // screen.
        MainListEntity.DataBean row = rows(rv).get(names(rv).indexOf("小雪"));
        assertEquals("1.4km", row.getDistance());

        int pos = names(rv).indexOf("小雪");
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled to her and given time to bind first.
        rv.scrollToPosition(pos);
        AppDriver.idle(50);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.main_new_rv_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserNewDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets her id as a string extra named myids.
        assertEquals("" + her.id, next.getStringExtra("myids"));
    }

    @Test
    public void newcomersTabPagesFiltersAndReloads() throws Exception {
        // Registered first, she is the oldest of the eleven women and should land at index 10, the
        // first row of the second page.
        Accounts.create("0", "上海姑娘", "上海市");
        List<String> beijing = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Each name is inserted at the front, so the list ends 北京9 down to 北京0, the
            // newest-first order the tab is expected to show.
            beijing.add(0, Accounts.create("0", "北京" + i, "北京市").name);
        }
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity main = AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.main_fg_rv);

        // newest first, ten a page; the next page comes when the list is scrolled to its end
        main.findViewById(R.id.main_fg_radio2).performClick();
        // Exactly ten rows equal to the Beijing list shows a page holds ten and the Shanghai
        // account is not on the first one.
        Accounts.until(() -> names(rv).size() == 10 && names(rv).equals(beijing));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Scrolling to the last row is what asks for page two; her name at index 10 shows it was
        // appended after the first ten.
        Accounts.until(() -> names(rv).size() > 10 && names(rv).get(10).equals("上海姑娘"));

        // city filter
        choose(main, R.id.main_fg_dingwei_layout, "上海市");
        // 北京0 dropping out shows the filtered reply replaced the list rather than being appended
        // to it.
        Accounts.until(() -> names(rv).contains("上海姑娘") && !names(rv).contains("北京0"));
        for (MainListEntity.DataBean row : rows(rv)) {
            assertEquals("上海市", row.getCity());
        }
        assertEquals("上海市", ((TextView) main.findViewById(R.id.main_fg_dingwei_tv)).getText().toString());

        // online filter, in every city
        choose(main, R.id.main_fg_dingwei_layout, "不限地区");
        // Created after the filter is reset to every city, then set online through the online
        // endpoint with status 1.
        Account online = Accounts.create("0", "在线的她", "北京市");
        Accounts.call("GET", "api/user/online", online, "status", "1");
        choose(main, R.id.main_fg_shaixuan_layout, "只看在线");
        Accounts.until(() -> names(rv).contains("在线的她") && !names(rv).contains("北京0"));
        for (MainListEntity.DataBean row : rows(rv)) {
            assertEquals("1", row.getIs_online());
        }

        // pull-to-refresh and the reload after blocking someone (UppMainInfo) ask again
        Account later = Accounts.create("0", "后来的她", "北京市");
        // Set online on the server only; the list learns of her only through the refresh below.
        Accounts.call("GET", "api/user/online", later, "status", "1");
        SwipeRefreshLayout swipe = refresh(main);
        // Waiting for isRefreshing to turn false as well shows the screen finished the refresh and
        // cleared the spinner.
        Accounts.until(() -> names(rv).contains("后来的她") && !swipe.isRefreshing());
        // Taken offline on the server; the screen sees this only when the event below makes it
        // reload.
        Accounts.call("GET", "api/user/online", later, "status", "0");
        EventBus.getDefault().post(new EventMessage<>("UppMainInfo", "1"));
        Accounts.until(() -> !names(rv).contains("后来的她"));
        // The other online woman must remain, so the reload replaced the rows instead of leaving
        // the list empty.
        assertFalse(names(rv).isEmpty());
    }

    /** Pulls the home list down to refresh it. */
    private static SwipeRefreshLayout refresh(MainActivity main) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling it
        // directly replaces the drag gesture.
        SwipeRefreshLayout swipe = main.findViewById(R.id.main_swf);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, as a real pull leaves it, so the screen's own clearing
        // of it can be observed.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Opens a filter pop-up and picks an entry. */
    private static void choose(MainActivity main, int anchor, String entry) throws Exception {
        // Idling after the click lets the pop-up be shown before Robolectric's latest pop-up is
        // read from the application shadow.
        main.findViewById(anchor).performClick();
        AppDriver.idle(50);
        PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.pop_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are matched by adapter item, so the pop-up adapter must hold Strings equal
            // to the label.
            if (entry.equals(list.getAdapter().getItem(i))) {
                // performItemClick needs an item view; a fresh one from getView is enough for the
                // item listener.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // A missing label fails here, so the test cannot go on silently under the old filter.
        throw new AssertionError("no entry " + entry);
    }

    /**
     * The adapter's data list holds every loaded row, on screen or not; SocialTest also uses this.
     */
    static List<MainListEntity.DataBean> rows(RecyclerView rv) {
        return ((MainNewRvAdapter) rv.getAdapter()).getData();
    }

    /**
     * Usernames in adapter order, one per row; empty when no rows are loaded.
     */
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (MainListEntity.DataBean row : rows(rv)) {
            out.add(row.getUsername());
        }
        return out;
    }
}
