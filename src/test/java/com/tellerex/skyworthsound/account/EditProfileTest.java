/*
 * Signs in a user on the backend, sets a birthday, then opens the edit-profile screen from the
 * Mine tab. It confirms the tips popup, renames the user through a popup, and picks an avatar from
 * a local gallery provider. It then fetches the profile back and checks the new nickname and the
 * kept birthday. It also checks that the avatar URL matches the screen's and that its downloaded
 * bytes equal the picked picture. The Gallery provider supplies only the file name and MIME type,
 * while the picture bytes come from a stream registered on the shadow content resolver.
 */
package com.tellerex.skyworthsound.account;

import static com.tellerex.skyworthsound.account.Accounts.await;
import static com.tellerex.skyworthsound.account.Accounts.click;
import static com.tellerex.skyworthsound.account.Accounts.popupView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;


import com.tellerex.skyworthsound.R;
import com.tellerex.skyworthsound.http.bean.UserInfoBean;
import com.tellerex.skyworthsound.http.viewmodel.MineViewModel;
import com.tellerex.skyworthsound.mine.Ui;
import com.tellerex.skyworthsound.widget.EditProfileTipsPopup;
import com.tellerex.skyworthsound.ui2.activity.UserInformationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

/** The Mine tab's edit-profile row, nickname and avatar (through OSS) saved on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** The gallery's document provider: one picture named me.png. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Whatever the projection or selection, the query returns one row with only _display_name,
         * so any name lookup on a picked Uri yields me.png.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"me.png"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * The write operations change nothing and report nothing done.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void close() {
        Ui.closeScreens();
    }

    @Test
    public void editNicknameAndAvatar() throws Exception {
        String token = Accounts.signIn("13800006001");
        MineViewModel vm = new MineViewModel();
        // The profile gets a birthday first, so the final check can show that editing the nickname
        // and avatar leaves it unchanged.
        vm.completeUserInfo(token, "1990-05-07", 1, null);
        await("profile completed", () -> Accounts.profile().getBirthday() != null);

        Activity host = Ui.mineTab();
        TextView shownName = host.findViewById(R.id.tv_userName);
        // The expected default name ends in 6001, the last four digits of the signed-in phone
        // number.
        await("Mine shows the user", () -> "用户6001".contentEquals(shownName.getText()));
        UserInformationActivity edit = Ui.open(host.findViewById(R.id.ll_editProfile), UserInformationActivity.class);
        Ui.waitFor("editing tips", () -> Ui.popup(edit, EditProfileTipsPopup.class) != null);
        // Editing only goes on once this popup has been confirmed.
        click(popupView(edit, R.id.tv_confirm)); // editing granted in the tips popup

        click(edit.findViewById(R.id.ll_editUserName));
        ((EditText) popupView(edit, R.id.et_userName)).setText("小明同学");
        click(popupView(edit, R.id.tv_ok));
        TextView name = edit.findViewById(R.id.tv_name);
        await("new name shown", () -> "小明同学".contentEquals(name.getText()));

        byte[] picture = "PNG picture bytes".getBytes("UTF-8");
        // The authority matches the Gallery registered below. The Uri's content is served by
        // registerInputStream, since Gallery does not override openFile.
        Uri uri = Uri.parse("content://taccount.gallery/images/1");
        Robolectric.setupContentProvider(Gallery.class, "taccount.gallery");
        Shadows.shadowOf(edit.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(picture));
        click(edit.findViewById(R.id.ll_editAvatar));
        click(popupView(edit, R.id.tv_album));
        // Choosing the album starts an activity for result. The test takes the recorded request
        // and answers it with RESULT_OK and the Uri as data, as a picker would.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(edit).getNextStartedActivityForResult();
        Shadows.shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Waits until the screen's own user bean holds an avatar URL containing images/android.
        await("avatar saved", () -> String.valueOf(edit.getUserInfoBean().getAvatar()).contains("images/android"));

        UserInfoBean saved = Accounts.profile();
        assertEquals("小明同学", saved.getNickname());
        assertEquals("1990-05-07", saved.getBirthday());
        assertEquals(edit.getUserInfoBean().getAvatar(), saved.getAvatar());
        // Downloading the stored URL and comparing the bytes shows that the picture went through
        // the upload unchanged.
        try (InputStream in = new URL(saved.getAvatar()).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
