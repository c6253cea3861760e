/*
 * Covers editing the profile and certification through the Mine screens, and reads results from
 * the store through Accounts.stored. One test walks the whole edit screen: avatar through the
 * picker, name, a job from a list dialog, height from a wheel dialog, a social id, and submit. It
 * then returns to Main, which must show the new values. The other tests check that saving without
 * a social account is refused, that a video certification unlocks publishing, and that
 * certification with an empty album is refused with a dialog.
 */
package com.lorriza.maskparty.mine;

import static com.lorriza.maskparty.mine.Screens.click;
import static com.lorriza.maskparty.mine.Screens.dialog;
import static com.lorriza.maskparty.mine.Screens.in;
import static com.lorriza.maskparty.mine.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorriza.maskparty.AppDriver;
import com.lorriza.maskparty.MainActivity;
import com.lorriza.maskparty.R;
import com.lorriza.maskparty.ui.mine.EditDataActivity;
import com.lorriza.maskparty.view.dialog.TermDialog;
import com.lorriza.maskparty.view.dialog.WhellListDialog;
import java.util.Map;
import org.junit.Test;

/** Editing my profile, certification. */
public class ProfileTest extends MineTestBase {

    @Test
    public void editsProfileFromTheMineCard() throws Exception {
        Map<String, Object> her = Accounts.create("0", "芳芳");
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_edit_data_ll);
        EditDataActivity edit = Screens.next(main, EditDataActivity.class);
        EditText name = edit.findViewById(R.id.edit_data_name_et);
        waitFor(() -> name.getText().toString().equals("芳芳"));

        // The avatar file holds real PNG bytes from png, 400 by 300, not arbitrary bytes.
        Screens.media("face.png", Screens.png(400, 300));
        click(edit, R.id.edit_data_head_img);
        // The checked value is the request code the edit screen started the picker with.
        assertEquals(188, Screens.pick(edit, 0));
        waitFor(() -> "修改用户头像成功".equals(Screens.toast()));
        // The stored avatar path must name a file that was uploaded to the store.
        assertTrue(store.files.containsKey("" + Accounts.stored(her).get("avatar")));

        name.setText("芳芳2");
        click(edit, R.id.edit_data_job_tv);
        TermDialog jobs = dialog(edit.getSupportFragmentManager(), TermDialog.class);
        RecyclerView rows = (RecyclerView) in(jobs, R.id.qixianlayout_rv);
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick(); // 教师
        click(edit, R.id.edit_data_height_tv);
        // Confirms the wheel's default selection without turning it; the store expects 161
        // afterwards.
        in(dialog(edit.getSupportFragmentManager(), WhellListDialog.class), R.id.whell_list_dialog_ok).performClick();
        ((EditText) edit.findViewById(R.id.edit_data_wei_chat_et)).setText("wx_fang");
        click(edit, R.id.fill_info_submit_tv);

        // A successful save finishes the screen, so isFinishing marks the save as done before the
        // store is read.
        waitFor(edit::isFinishing);
        Map<String, Object> stored = Accounts.stored(her);
        assertEquals("芳芳2", stored.get("username"));
        assertEquals("教师", stored.get("career"));
        assertEquals("161", stored.get("height"));
        assertEquals("wx_fang", stored.get("wx"));
        // Pauses and resumes Main, as when the edit screen closes, so the card must show the new
        // name and job.
        Screens.backToMain();
        waitFor(() -> AppDriver.visibleText(main).contains("芳芳2") && AppDriver.visibleText(main).contains("教师"));
    }

    @Test
    public void womanWithoutSocialAccountCannotSave() throws Exception {
        Map<String, Object> her = Accounts.create("0", "琳琳");
        // The screen is started directly rather than from Main, with userSex "0" passed in the
        // intent. Sign-in comes first so the screen loads her profile.
        Accounts.signIn(her);
        EditDataActivity edit = AppDriver.start(EditDataActivity.class,
                new android.content.Intent(Screens.app(), EditDataActivity.class).putExtra("userSex", "0"));
        waitFor(() -> ((TextView) edit.findViewById(R.id.edit_data_name_et)).getText().length() > 0);
        // No social id is filled, so submit gives this toast at once and the screen stays open.
        click(edit, R.id.fill_info_submit_tv);
        assertEquals("请填写一个社交账号", Screens.toast());
        assertTrue(!edit.isFinishing());
    }

    @Test
    public void womanCertifiesWithAVideoAndMayThenPublish() throws Exception {
        Map<String, Object> her = Accounts.create("0", "露露");
        Accounts.photo(her, "img/c1.jpg");
        // She has an album photo but isn't certified, so publishing is refused with 207. The
        // reply's numbers come back as Double, hence 207.0.
        assertEquals(207.0, Accounts.post(AppDriver.server(), "/api/updates/publish", (String) her.get("token"), "des", "你好").get("code"));
        Screens.media("me.mp4", new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MainActivity main = Screens.openMine(her);
        click(main, R.id.mine_user_rz_layout);
        com.lorriza.maskparty.ui.mine.ContificationActivity cert = Screens.next(main, com.lorriza.maskparty.ui.mine.ContificationActivity.class);
        TextView code = cert.findViewById(R.id.contrfication_code_tv);
        // The code on screen must equal the account's stored cert_uuid.
        waitFor(() -> code.getText().toString().equals(Accounts.stored(her).get("cert_uuid")));
        // The private ImageSize field holds the album count. Waiting for it to be positive keeps
        // the tap below from getting the album-required dialog seen in the last test.
        java.lang.reflect.Field albumSize = cert.getClass().getDeclaredField("ImageSize");
        albumSize.setAccessible(true);
        waitFor(() -> albumSize.getInt(cert) > 0); // the album count has arrived

        click(cert, R.id.contrfication_btn_tv);
        // The request code the certification screen started the picker with.
        assertEquals(9661, Screens.pick(cert, 0));

        // Success shows as the button's text. Then the store has certified set, the video file
        // uploaded, and publishing returns 200.
        waitFor(() -> "已认证".equals(((TextView) cert.findViewById(R.id.contrfication_btn_tv)).getText().toString()));
        assertEquals(true, Accounts.stored(her).get("certified"));
        assertTrue(store.files.containsKey("" + Accounts.stored(her).get("cert_video")));
        assertEquals(200.0, Accounts.post(AppDriver.server(), "/api/updates/publish", (String) her.get("token"), "des", "你好").get("code"));
    }

    @Test
    public void certificationAsksForAlbumPhotosFirst() throws Exception {
        // This account has no album photo. After a 300 ms idle, the tap opens a NewMsg2Dialog with
        // the album message instead of the picker, and she stays uncertified.
        Map<String, Object> her = Accounts.create("0", "娜娜");
        Accounts.signIn(her);
        com.lorriza.maskparty.ui.mine.ContificationActivity cert = AppDriver.start(com.lorriza.maskparty.ui.mine.ContificationActivity.class,
                new android.content.Intent(Screens.app(), com.lorriza.maskparty.ui.mine.ContificationActivity.class));
        AppDriver.idle(300);
        click(cert, R.id.contrfication_btn_tv);
        com.lorriza.maskparty.view.dialog.NewMsg2Dialog ask = dialog(cert.getSupportFragmentManager(), com.lorriza.maskparty.view.dialog.NewMsg2Dialog.class);
        assertEquals("上传相册照片后才能认证哦~", ((TextView) in(ask, R.id.my_msg_dialog_center_tv)).getText().toString());
        assertEquals(false, Accounts.stored(her).get("certified"));
    }
}
