/*
 * Exercises the disaster report screen end to end: logging in through the member model, answering
 * the screen's picture picker with files, and submitting text. The public login helper is also
 * used by the upload tests. pick clicks the last grid cell, captures the picker intent it starts
 * and answers it with file URIs. submit types text, clicks submit, waits until the server's
 * disaster list grows and returns the new entry. The tests compare the files stored on the server
 * byte for byte with the picked files, which checks both order and removal.
 */
package com.torrato.weather.report;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.torrato.weather.AppContext;
import com.torrato.weather.AppTest;
import com.torrato.weather.R;
import com.torrato.weather.model.MemberModel;
import com.torrato.weather.model.base.BaseModel;
import com.torrato.weather.model.base.ResultsModel;
import com.torrato.weather.model.bean.TorratoMemberModel;
import com.torrato.weather.ui.home.ZaiQingActivity;
import com.torrato.weather.ui.login.LoginActivity;
import com.torrato.weather.utils.system.DatasStore;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The disaster report with picked pictures. */
public class ZaiQingActivityTest extends AppTest {

    /**
     * Logs in through the member model, stores the returned member as current and waits until that
     * is done. A failed login throws AssertionError with the server's message, which fails the
     * calling test.
     */
    public static void login(String phone, String password) {
        boolean[] done = {false};
        new MemberModel().toLogin(phone, password, new BaseModel.BaseModelIB() {
            @Override
            public void successful(Object o) {
                DatasStore.setCurMember((TorratoMemberModel) o);
                done[0] = true;
            }

            @Override
            public void failed(ResultsModel r) {
                throw new AssertionError(r.getErrorMsg());
            }
        });
        waitFor("login", () -> done[0]);
    }

    /**
     * Writes an 8x6 PNG that is black except pixel (1,1), which takes the given colour, so files
     * made with different colours differ in content.
     */
    private static File png(String name, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, rgb);
        File f = new File(AppContext.getInstance().getCacheDir(), name);
        ImageIO.write(image, "png", f);
        return f;
    }

    private static RecyclerView.ViewHolder cell(ZaiQingActivity a, int position) {
        // The main looper is idled first so pending layout of the list has run.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) a.findViewById(R.id.zaiqing_recyclerview)).findViewHolderForAdapterPosition(position);
    }

    /** Clicks the add cell and answers the picker it opens with these files. */
    private static void pick(ZaiQingActivity a, File... files) {
        // The add cell is the adapter's last item, so its position is getItemCount() - 1.
        cell(a, a.adapter.getItemCount() - 1).itemView.performClick();
        Intent picker = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent result = new Intent();
        // One file goes back as the result's data URI. Several go back as ClipData, with the first
        // URI making the clip and the rest appended in order.
        if (files.length == 1) {
            result.setData(Uri.fromFile(files[0]));
        } else {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
            for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
            result.setClipData(clip);
        }
        // Delivering RESULT_OK with the built intent runs the activity's result handling as if the
        // picker had returned.
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    private static Map<String, String> submit(ZaiQingActivity a, String text) {
        // The count is taken first so the wait can detect the new report and index it: with 2
        // reports before, the new one is at index 2.
        int before = server.disasters().size();
        ((EditText) a.findViewById(R.id.zaiqing_input)).setText(text);
        click(a, R.id.zaiqing_submit);
        waitFor("the report on the server", () -> server.disasters().size() > before);
        return server.disasters().get(before);
    }

    @Test
    public void reportWithTwoPicturesPickedInTwoRounds() throws Exception {
        login("13800000000", "123456");
        ZaiQingActivity a = start(ZaiQingActivity.class);
        File first = png("first.png", 0xFF0000), second = png("second.png", 0x00FF00);

        int before = server.disasters().size();
        // An empty input is refused with a toast, and nothing reaches the server.
        click(a, R.id.zaiqing_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.disasters().size());
        // Spaces alone are no report either, and none is sent.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.zaiqing_input)).setText("   ");
        click(a, R.id.zaiqing_submit);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The count is checked after settling, so it also covers work that was still queued.
        settle();
        assertEquals(before, server.disasters().size());
        // A refused submit leaves the screen open.
        assertFalse(a.isFinishing());

        pick(a, first);
        pick(a, second);
        // Two separate picks add up: two picture cells plus the add cell make 3 items.
        assertEquals(3, a.adapter.getItemCount());
        Map<String, String> report = submit(a, "  路口积水约半米  ");
        // The content is stored trimmed, without the leading and trailing spaces that were typed.
        assertEquals("路口积水约半米", report.get("content"));
        // images is a comma-joined list of URLs in pick order. Each URL's stored file must equal
        // the picked file at the same index.
        List<String> urls = Arrays.asList(report.get("images").split(","));
        assertEquals(2, urls.size());
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(server.storedFile(urls.get(0))));
        assertArrayEquals(Files.readAllBytes(second.toPath()), Files.readAllBytes(server.storedFile(urls.get(1))));
        // The screen finishes after a successful report, possibly after the server has it, hence
        // the wait.
        waitFor("the screen to close", a::isFinishing);
    }

    @Test
    public void fivePicturesHideTheAddCellAndARemovedOneIsNotSent() throws Exception {
        login("13800000000", "123456");
        ZaiQingActivity a = start(ZaiQingActivity.class);
        File[] five = new File[5];
        // Colours 0x111111 × (i + 1) give each of the five files a different pixel, from 0x111111
        // up to 0x555555.
        for (int i = 0; i < 5; i++) five[i] = png("p" + i + ".png", 0x111111 * (i + 1));
        pick(a, five);
        // Five pictures give a count of exactly 5, so no add cell is shown: the fifth cell's add
        // image is hidden.
        assertEquals(5, a.adapter.getItemCount());
        assertFalse(cell(a, 4).itemView.findViewById(R.id.grid_image_add).isShown());

        // Deleting the first picture leaves four pictures and brings the add cell back at position
        // 4.
        cell(a, 0).itemView.findViewById(R.id.grid_image_delete).performClick();
        assertEquals(5, a.adapter.getItemCount()); // four pictures and the add cell again
        assertTrue(cell(a, 4).itemView.findViewById(R.id.grid_image_add).isShown());
        String[] urls = submit(a, "冰雹").get("images").split(",");
        assertEquals(4, urls.length);
        // After picture 0 is removed, the first URL must hold picture 1's bytes, so the sent order
        // follows the remaining pictures.
        assertArrayEquals(Files.readAllBytes(five[1].toPath()), Files.readAllBytes(server.storedFile(urls[0])));
    }

    @Test
    public void loggedOutSubmitOpensLoginAndOnlyMissingPermissionsAreAsked() {
        // Camera is granted before start, so the permission request the screen makes on start must
        // list only what is still missing.
        Shadows.shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        ZaiQingActivity a = start(ZaiQingActivity.class);
        List<String> asked = Arrays.asList(Shadows.shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertFalse(asked.contains(Manifest.permission.CAMERA));
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        ((EditText) a.findViewById(R.id.zaiqing_input)).setText("大风");
        // Without a login, submit opens the login screen and shows no toast, even though text was
        // entered.
        click(a, R.id.zaiqing_submit);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
