package com.lorriza.maskparty.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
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
import com.lorriza.maskparty.util.myutils.SharedPrefsUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    @Test
    @Config(shadows = CityGeocoder.class)
    public void homeListShowsWomenNearbyWithMyCityAndOpensTheirDetail() throws Exception {
        Account her = Accounts.create("0", "小雪", "北京市");
        Accounts.call("POST", "api/user/location", her, "lat", "39.91", "lng", "116.40");
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.90);
        fix.setLongitude(116.39);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        MainActivity main = AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.main_fg_rv);
        Accounts.until(() -> names(rv).contains("小雪")
                && "北京市".equals(((TextView) main.findViewById(R.id.main_fg_dingwei_tv)).getText().toString()));
        assertEquals("39.9", SharedPrefsUtils.getValue("latitude"));
        assertEquals("116.39", Accounts.record(me).get("lng"));
        assertEquals("北京市", SharedPrefsUtils.getValue("MY_CITY30"));
        MainListEntity.DataBean row = rows(rv).get(names(rv).indexOf("小雪"));
        assertEquals("1.4km", row.getDistance());

        int pos = names(rv).indexOf("小雪");
        rv.scrollToPosition(pos);
        AppDriver.idle(50);
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.main_new_rv_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserNewDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("" + her.id, next.getStringExtra("myids"));
    }

    @Test
    public void newcomersTabPagesFiltersAndReloads() throws Exception {
        Accounts.create("0", "上海姑娘", "上海市");
        List<String> beijing = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            beijing.add(0, Accounts.create("0", "北京" + i, "北京市").name);
        }
        Account me = Accounts.create("1", "阿明", "北京市");
        Accounts.signIn(me);
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity main = AppDriver.start(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.main_fg_rv);

        // newest first, ten a page; the next page comes when the list is scrolled to its end
        main.findViewById(R.id.main_fg_radio2).performClick();
        Accounts.until(() -> names(rv).size() == 10 && names(rv).equals(beijing));
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Accounts.until(() -> names(rv).size() > 10 && names(rv).get(10).equals("上海姑娘"));

        // city filter
        choose(main, R.id.main_fg_dingwei_layout, "上海市");
        Accounts.until(() -> names(rv).contains("上海姑娘") && !names(rv).contains("北京0"));
        for (MainListEntity.DataBean row : rows(rv)) {
            assertEquals("上海市", row.getCity());
        }
        assertEquals("上海市", ((TextView) main.findViewById(R.id.main_fg_dingwei_tv)).getText().toString());

        // online filter, in every city
        choose(main, R.id.main_fg_dingwei_layout, "不限地区");
        Account online = Accounts.create("0", "在线的她", "北京市");
        Accounts.call("GET", "api/user/online", online, "status", "1");
        choose(main, R.id.main_fg_shaixuan_layout, "只看在线");
        Accounts.until(() -> names(rv).contains("在线的她") && !names(rv).contains("北京0"));
        for (MainListEntity.DataBean row : rows(rv)) {
            assertEquals("1", row.getIs_online());
        }

        // pull-to-refresh and the reload after blocking someone (UppMainInfo) ask again
        Account later = Accounts.create("0", "后来的她", "北京市");
        Accounts.call("GET", "api/user/online", later, "status", "1");
        SwipeRefreshLayout swipe = main.findViewById(R.id.main_swf);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Accounts.until(() -> names(rv).contains("后来的她") && !swipe.isRefreshing());
        Accounts.call("GET", "api/user/online", later, "status", "0");
        EventBus.getDefault().post(new EventMessage<>("UppMainInfo", "1"));
        Accounts.until(() -> !names(rv).contains("后来的她"));
        assertFalse(names(rv).isEmpty());
    }

    /** Opens a filter pop-up and picks an entry. */
    private static void choose(MainActivity main, int anchor, String entry) throws Exception {
        main.findViewById(anchor).performClick();
        AppDriver.idle(50);
        PopupWindow pop = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ListView list = pop.getContentView().findViewById(R.id.pop_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static List<MainListEntity.DataBean> rows(RecyclerView rv) {
        return ((MainNewRvAdapter) rv.getAdapter()).getData();
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (MainListEntity.DataBean row : rows(rv)) {
            out.add(row.getUsername());
        }
        return out;
    }
}
