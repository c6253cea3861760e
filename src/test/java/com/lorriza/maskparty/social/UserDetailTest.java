package com.lorriza.maskparty.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.server.Store;
import com.lorriza.maskparty.social.Accounts.Account;
import com.lorriza.maskparty.ui.dynamic.UserNewDetailsActivity;
import com.lorriza.maskparty.view.dialog.CamerLookDialog;
import com.lorriza.maskparty.view.dialog.FuFeiDialog;
import com.lorriza.maskparty.view.dialog.LookUserNumDialog;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
    private Store store;

    @Before
    public void server() throws Exception {
        store = Accounts.store();
    }

    static UserNewDetailsActivity open(Account who) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserNewDetailsActivity.class)
                .putExtra("myids", "" + who.id);
        return AppDriver.start(UserNewDetailsActivity.class, intent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void manSeesHerProfileUnlocksHerAlbumWithCoinsAndFollowsHer() throws Exception {
        Account her = Accounts.create("0", "小雨", "上海市", "des", "喜欢旅行", "wx", "rain_wx");
        Accounts.photo(her, "rain1.png");
        Accounts.photo(her, "rain2.png");
        Accounts.call("POST", "api/me/privacy/setting", her, "is_show_album", "1");
        Account me = Accounts.create("1", "阿明", "北京市");
        store.setCoins(me.id, 100, 0);
        Accounts.signIn(me);

        UserNewDetailsActivity page = open(her);
        FragmentManager fm = page.getSupportFragmentManager();
        View root = page.getWindow().getDecorView();
        Accounts.until(() -> "小雨".equals(text(root, R.id.user_details_name))
                && Accounts.dialog(fm, LookUserNumDialog.class) != null);
        assertEquals("上海市", text(root, R.id.user_details_address));
        assertEquals("喜欢旅行", text(root, R.id.user_details_jieshao_tv));
        // the day's view quota: this profile is the first of ten
        View quota = Accounts.dialog(fm, LookUserNumDialog.class).getView();
        assertEquals("亲，您今日还能查看10位用户", text(quota, R.id.look_usernum_money));
        quota.findViewById(R.id.look_usernum_bottom_tv1).performClick();

        // her album is locked: pay coins for it
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_details_zhifu_layout).getVisibility());
        assertEquals("TA设置了相册锁 支付(20金币)查看", text(root, R.id.user_details_jinbi_zf));
        root.findViewById(R.id.user_details_zhifu_tv).performClick();
        Accounts.until(() -> Accounts.dialog(fm, FuFeiDialog.class) != null);
        View pay = Accounts.dialog(fm, FuFeiDialog.class).getView();
        assertEquals("20金币1次", text(pay, R.id.fufei_money_jinbi_val));
        pay.findViewById(R.id.fufei_money).performClick();
        Map<String, Object> mine = Accounts.record(me);
        Accounts.until(() -> root.findViewById(R.id.user_details_pic_rv).getVisibility() == View.VISIBLE);
        assertEquals(80, ((Number) mine.get("balance")).intValue());
        assertEquals(View.GONE, root.findViewById(R.id.user_details_zhifu_layout).getVisibility());

        // an album photo opens in the viewer
        RecyclerView album = root.findViewById(R.id.user_details_pic_rv);
        AppDriver.idle(50);
        album.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.user_pic_item_img).performClick();
        Accounts.until(() -> Accounts.dialog(fm, CamerLookDialog.class) != null);
        assertEquals("2/2", text(Accounts.dialog(fm, CamerLookDialog.class).getView(), R.id.pic_del_title_tv));

        // follow her ("心动")
        Accounts.dialog(fm, CamerLookDialog.class).dismiss();
        root.findViewById(R.id.user_new_details_bottom_layout3).performClick();
        Accounts.until(() -> "取消心动".equals(text(root, R.id.user_new_details_bottom_xindong_tv)));
        assertTrue(store.follows.get(me.id).containsKey(her.id));
    }
}
