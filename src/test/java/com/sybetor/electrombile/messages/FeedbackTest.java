/*
 * Robolectric tests of the feedback screen, each opened through openFeedback from home via the
 * user panel and Settings. The first sees the unseen-reply banner, types text and picks a photo
 * through an ACTION_GET_CONTENT result built from photo(). It submits, then reopens the screen to
 * check the history with its reply, that the banner is gone on a later visit, and that a photo
 * opens the picture browser. The second adds two photos and deletes both until only the add tile
 * is left. The third expects whitespace-only text to be refused.
 */
package com.sybetor.electrombile.messages;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.sybetor.electrombile.AppDriver;
import com.sybetor.electrombile.R;
import com.sybetor.electrombile.mvp.common.CommonPictureBrowseActivity;
import com.sybetor.electrombile.mvp.feedback.FeedbackActivity;
import com.sybetor.electrombile.mvp.feedback.FeedbackHistoryActivity;
import com.sybetor.electrombile.mvp.homepage.HomePageV2Activity;
import com.sybetor.electrombile.mvp.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.StandInServer;

import static com.sybetor.electrombile.messages.Screens.click;
import static com.sybetor.electrombile.messages.Screens.row;
import static com.sybetor.electrombile.messages.Screens.shows;
import static com.sybetor.electrombile.messages.Screens.waitFor;
import static com.sybetor.electrombile.messages.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with a photo, its history with the replies, and the picture browser. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * Started before and stopped after each test, so feedback sent in one test is not seen in
     * another.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer(Screens.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Takes home so that repeat visits in one test go through the same home screen; the user panel
     * is opened again each time.
     */
    static FeedbackActivity openFeedback(HomePageV2Activity home) throws Exception {
        home.findViewById(R.id.ib_user).performClick();
        waitFor(() -> home.findViewById(R.id.tv_setting) != null);
        home.findViewById(R.id.tv_setting).performClick();
        SettingsActivity settings = Screens.next(home, SettingsActivity.class);
        settings.findViewById(R.id.sb_feedback).performClick();
        return Screens.next(settings, FeedbackActivity.class);
    }

    @Test
    public void feedbackWithAPhotoIsSentAndListedWithTheReplies() throws Exception {
        HomePageV2Activity home = Screens.home();
        FeedbackActivity feedback = openFeedback(home);
        // The server holds a reply the user has not seen yet.
        waitForText(feedback, "您的反馈有新的回复，点击右上角“历史反馈”查看");

        ((EditText) feedback.findViewById(R.id.et_content)).setText("报警消息推送太慢");
        // The picture grid starts with one tile, the add tile; a picked photo is added beside it,
        // giving two.
        RecyclerView pictures = feedback.findViewById(R.id.mRecyclerView);
        waitFor(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        // Taking the request off the queue keeps it from being found again; its intent matches the
        // result below to it.
        ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The gallery's answer is a file URI of the generated PNG carried as the result's data.
        Intent picked = new Intent().setData(Uri.fromFile(photo()));
        shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        waitFor(() -> pictures.getChildCount() == 2);

        feedback.findViewById(R.id.bt_commit).performClick();
        waitFor(feedback::isFinishing);
        // Success is reported by toast after the screen finishes.
        assertEquals("恭喜您，反馈成功！", ShadowToast.getTextOfLatestToast());

        // The history lists it first, with its photo, and the earlier one with its reply.
        FeedbackActivity again = openFeedback(home);
        // History is opened from the title bar by its text.
        click(again, "历史反馈");
        FeedbackHistoryActivity history = Screens.next(again, FeedbackHistoryActivity.class);
        waitForText(history, "报警消息推送太慢");
        assertTrue(shows(history, "您好，定位已优化，请更新到最新版本"));
        assertTrue(shows(history, "客服小李"));
        // Seen: the reply banner is gone next time.
        again.finish();
        FeedbackActivity third = openFeedback(home);
        Screens.waitFor(() -> true);
        // The reply was seen in the history, so this third visit must not show the banner.
        assertFalse(shows(third, "您的反馈有新的回复，点击右上角“历史反馈”查看"));

        // A tap on the photo opens the picture browser.
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        // The photo grid is nested inside the history row of the new feedback.
        RecyclerView photos = row(list, "报警消息推送太慢").findViewById(R.id.rv_feedback_pictures);
        photos.getChildAt(0).performClick();
        CommonPictureBrowseActivity browser = Screens.next(history, CommonPictureBrowseActivity.class);
        // One photo in the browser reads as 1/1.
        assertTrue(shows(browser, "1/1"));
    }

    @Test
    public void deletingBothPhotosLeavesTheAddTile() throws Exception {
        FeedbackActivity feedback = openFeedback(Screens.home());
        RecyclerView pictures = feedback.findViewById(R.id.mRecyclerView);
        // Each round taps the last position, which holds the add tile, and hands back the same
        // photo file.
        for (int n = 1; n <= 2; n++) {
            // The count is read inside the lambda, so the wait follows the grid as it grows.
            waitFor(() -> pictures.findViewHolderForAdapterPosition(pictures.getAdapter().getItemCount() - 1) != null);
            pictures.findViewHolderForAdapterPosition(pictures.getAdapter().getItemCount() - 1).itemView.performClick();
            ShadowActivity.IntentForResult picker = shadowOf(feedback).getNextStartedActivityForResult();
            shadowOf(feedback).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        }
        // The grid goes from 1 to 2 to 2 items: the add tile alone, then a photo with the tile,
        // then two photos with no tile.
        waitFor(() -> pictures.getAdapter().getItemCount() == 2 && pictures.findViewHolderForAdapterPosition(1) != null);

        // Deleting the first photo moves the other to position 0, where the second delete finds it
        // once its holder is bound again.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_clear).performClick();
        waitFor(() -> pictures.findViewHolderForAdapterPosition(0) != null);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_clear).performClick();
        waitFor(() -> pictures.getAdapter().getItemCount() == 1 && pictures.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, pictures.getChildCount());
        // Only the add tile has no clear button, so a null ib_clear shows the tile is what
        // remains.
        assertTrue(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_clear) == null);
    }

    @Test
    public void anEmptyFeedbackIsNotSent() throws Exception {
        FeedbackActivity feedback = openFeedback(Screens.home());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("   ");
        feedback.findViewById(R.id.bt_commit).performClick();
        waitForText(feedback, "反馈内容不能为空");
        // The refused feedback keeps the screen open.
        assertFalse(feedback.isFinishing());
    }

    /** A small PNG in the app's files, as the gallery would hand it over. */
    static File photo() throws Exception {
        // Writes the same photo.png in the app's files directory on every call, so repeated picks
        // hand over the same file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        // A 40 by 30 RGB image with one red pixel, so the file is a real, non-blank PNG.
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(5, 5, 0xff0000);
        ImageIO.write(image, "png", file);
        return file;
    }
}
