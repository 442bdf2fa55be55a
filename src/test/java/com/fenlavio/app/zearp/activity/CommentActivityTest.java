/*
 * Exercises comments against the server on both the video playback page and the comment detail
 * page, particularsActivity. It covers publishing a comment and a reply, liking and disliking,
 * reporting twice, signed-out taps that open login, and the replies on the detail page. open(),
 * comments(), post() and text() come from VideoPlaybackPageActivityTest. write() drives the
 * composing screens a tap starts, and report() drives the reason dialog. ofTopComment() reads one
 * comment's state back from the server, so each test waits until the server agrees with what the
 * UI did.
 */
package com.fenlavio.app.zearp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenlavio.R;
import com.fenlavio.Waits;
import com.fenlavio.app.login.activity.RegisterActivity;
import com.fenlavio.app.zearp.adapter.CommentAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fenlavio.app.zearp.activity.VideoPlaybackPageActivityTest.comments;
import static com.fenlavio.app.zearp.activity.VideoPlaybackPageActivityTest.open;
import static com.fenlavio.app.zearp.activity.VideoPlaybackPageActivityTest.post;
import static com.fenlavio.app.zearp.activity.VideoPlaybackPageActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Writing, liking, disliking and reporting comments, on the video page and on the comment page. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    /**
     * Application context passed to Waits.signIn.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Waits.server();
    }

    /** Starts the screen the tap asked for, types the text and publishes it; the server refuses an empty text and the screen stays. */
    private static Activity write(Activity from, Class<?> screen, String words) {
        // The tap must already have started screen, and getNextStartedActivity removes that
        // intent. Building from it keeps the extras the calling page set.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The cast is unchecked because screen is a Class<?>; every caller passes an Activity
        // subclass.
        @SuppressWarnings("unchecked")
        Activity write = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
        ((EditText) write.findViewById(R.id.et_content)).setText(words);
        // The counter shows the typed length over 50; for example, "同意" gives "2/50".
        assertEquals(words.length() + "/50", text(write.getWindow().getDecorView(), R.id.tv_num));
        // Counting toasts before the tap lets the wait detect a new toast even when its text
        // matches the previous one.
        int toasts = ShadowToast.shownToastCount();
        // On these screens, the view with id delete_icon is the publish action.
        write.findViewById(R.id.delete_icon).performClick();
        Waits.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(words.isEmpty() ? "评论内容不能为空" : "发表成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // An empty text is refused and the screen stays open; any other text finishes it.
        assertEquals(!words.isEmpty(), write.isFinishing());
        return write;
    }

    private static int ofTopComment(String user, String video, String episode, int row, String key) {
        // Request 3101 fetches page 1, ten per page, of the episode's comments, and row selects
        // one of them.
        JSONObject first = post("3101", "UserIDC", user, "VideoIDC", video, "VideoDetailIDC", episode, "PageIndex", "1", "PageSize", "10")
                .optJSONArray("Data").optJSONObject(row);
        // The result packs the row's state into one int: its reply count, plus 100 when the field
        // named key is "yes", or -1 when the row is absent. For example, two replies with
        // GoodPoint "yes" gives 102.
        return first == null ? -1 : first.optJSONArray("ReplayData").length() + ("yes".equals(first.optString(key)) ? 100 : 0);
    }

    private static View first(VideoPlaybackPageActivity page) {
        RecyclerView comment = page.findViewById(R.id.comment);
        // Rows arrive asynchronously, so this waits for at least one before returning the first.
        Waits.until(() -> comment.getChildCount() > 0);
        return comment.getChildAt(0);
    }

    /** Opens the report dialog, picks the last reason and waits for the answer. */
    private static void report(Runnable open, String answer) {
        // The count is taken before the dialog opens, so only the toast that answers the report
        // ends the wait.
        int toasts = ShadowToast.shownToastCount();
        open.run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView reasons = dialog.findViewById(R.id.recycler);
        // The dialog loads six reasons into its own list; the sixth is the "other" reason that
        // gets picked.
        Waits.until(() -> reasons.getChildCount() == 6);
        assertEquals("其他", text(reasons.getChildAt(5), R.id.reason));
        reasons.getChildAt(5).performClick();
        Waits.until(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(answer, ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCommentAndAReplyArePublished() {
        String user = Waits.signIn(context);
        VideoPlaybackPageActivity page = open("v7", "").get();
        // This is the page's comment count before anything is published, compared with the count
        // at the end.
        String before = text(page.getWindow().getDecorView(), R.id.pinl);
        page.findViewById(R.id.publish).performClick();
        // The empty attempt is refused and leaves the page ready for a second tap on publish.
        write(page, CommentActivity.class, "");
        page.findViewById(R.id.publish).performClick();
        // The nanoTime suffix keeps each run's comment unique, and the embedded quotes check that
        // the text comes back unchanged.
        String words = "古城\"真美\"" + System.nanoTime();
        write(page, CommentActivity.class, words);
        // The page is reopened only once the server lists the new comment at row 0 with no
        // replies.
        Waits.until(() -> ofTopComment(user, "v7", "v7e1", 0, "") == 0);

        page = open("v7", "").get();
        View row = first(page);
        assertEquals(words, text(row, R.id.Content));
        // Tapping the picture opens particularsActivity for this comment, which must load the same
        // text.
        row.findViewById(R.id.Picture).performClick();
        View detail = Robolectric.buildActivity(particularsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get().getWindow().getDecorView();
        Waits.until(() -> words.equals(text(detail, R.id.Content)));
        // lin opens the reply screen, CommentitemActivity; again the empty attempt comes first.
        row.findViewById(R.id.lin).performClick();
        write(page, CommentitemActivity.class, "");
        row.findViewById(R.id.lin).performClick();
        write(page, CommentitemActivity.class, "同意");
        Waits.until(() -> ofTopComment(user, "v7", "v7e1", 0, "") == 1);
        page = open("v7", "").get();
        View reply = ((RecyclerView) first(page).findViewById(R.id.comment_item)).getChildAt(0);
        assertEquals("同意", text(reply, R.id.Content));
        // The count rose by two: one for the comment and one for the reply.
        assertEquals(String.valueOf(Integer.parseInt(before) + 2), text(page.getWindow().getDecorView(), R.id.pinl));
    }

    @Test
    public void aCommentIsLikedDislikedAndReportedOnce() {
        String user = Waits.signIn(context);
        View row = comments(open("v1", "").get(), 10).getChildAt(1);
        int good = Integer.parseInt(text(row, R.id.GoodCount));
        // Liking and then disliking the same row applies both: the like count rises by one and the
        // dislike icon switches to its marked drawable.
        row.findViewById(R.id.GoodPoint).performClick();
        row.findViewById(R.id.BadPoint).performClick();
        assertEquals(String.valueOf(good + 1), text(row, R.id.GoodCount));
        assertEquals(R.mipmap.bzan, shadowOf(((ImageView) row.findViewById(R.id.BadPoint)).getDrawable()).getCreatedFromResId());
        // Each call reaches 100 or more only when its key is "yes", so this waits for both flags
        // to reach the server.
        Waits.until(() -> ofTopComment(user, "v1", "v1e1", 1, "BadPoint") >= 100 && ofTopComment(user, "v1", "v1e1", 1, "GoodPoint") >= 100);

        // The reopened page reads its state from the server, so the count and the liked icon must
        // survive the reload.
        VideoPlaybackPageActivity page = open("v1", "").get();
        View again = comments(page, 10).getChildAt(1);
        assertEquals(String.valueOf(good + 1), text(again, R.id.GoodCount));
        assertEquals(R.mipmap.zann, shadowOf(((ImageView) again.findViewById(R.id.GoodPoint)).getDrawable()).getCreatedFromResId());
        // The first row (not liked, four replies) rebound to this one, as when rows are recycled: none of its taps or links stay
        RecyclerView list = page.findViewById(R.id.comment);
        // Row 0's holder, whose quanbu link is shown, is bound to position 1 the way recycling
        // would.
        CommentAdapter.MyViewHolder reused = (CommentAdapter.MyViewHolder) list.getChildViewHolder(list.getChildAt(0));
        assertTrue(reused.itemView.findViewById(R.id.quanbu).isShown());
        ((CommentAdapter) list.getAdapter()).bindViewHolder(reused, 1);
        assertFalse(reused.itemView.findViewById(R.id.GoodPoint).hasOnClickListeners());
        assertFalse(reused.itemView.findViewById(R.id.BadPoint).hasOnClickListeners());
        assertFalse(reused.itemView.findViewById(R.id.quanbu).isShown());
        // Reporting the same comment twice: the first report succeeds and the second gets the
        // already-reported answer.
        report(again.findViewById(R.id.report_it)::performClick, "举报成功");
        report(again.findViewById(R.id.report_it)::performClick, "已经举报过该条评论，请耐心等待工作人员处理！");
    }

    @Test
    public void signedOutTheCommentActionsOpenTheLoginScreen() {
        // No signIn here, so every tap below is made signed out.
        VideoPlaybackPageActivity page = open("v1", "").get();
        View row = comments(page, 10).getChildAt(0);
        // Like, dislike and reply must each start RegisterActivity; each intent is consumed, so
        // every iteration checks only its own tap.
        for (int id : new int[]{R.id.GoodPoint, R.id.BadPoint, R.id.lin}) {
            row.findViewById(id).performClick();
            assertEquals(RegisterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        // The like icon keeps its unmarked drawable, so the signed-out tap changes nothing on
        // screen.
        assertEquals(R.mipmap.zan, shadowOf(((ImageView) row.findViewById(R.id.GoodPoint)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theCommentPageShowsTheRepliesAndTakesTheSameActions() {
        String user = Waits.signIn(context);
        VideoPlaybackPageActivity page = open("v1", "").get();
        View row = comments(page, 10).getChildAt(0);
        // Row 0 has replies, so its quanbu link to the detail page is visible.
        assertTrue(row.findViewById(R.id.quanbu).isShown());
        row.findViewById(R.id.quanbu).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        particularsActivity detail = Robolectric.buildActivity(particularsActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The detail page fills from the server, so the test waits for the commenter's name first.
        Waits.until(() -> "小满".equals(text(root, R.id.particulars_name)));
        RecyclerView replies = detail.findViewById(R.id.particulars);
        // The reply count before publishing, used in the final wait.
        int count = replies.getAdapter().getItemCount();
        assertEquals("是专业配音", text(replies.getChildAt(1), R.id.Content));

        int good = Integer.parseInt(text(root, R.id.GoodCount));
        // The like on the detail page raises the count at once, before any server reply.
        detail.findViewById(R.id.GoodPoint).performClick();
        assertEquals(String.valueOf(good + 1), text(root, R.id.GoodCount));
        // A long press reports a single reply, while report_ite reports the top comment itself.
        report(replies.getChildAt(1)::performLongClick, "举报成功");
        report(detail.findViewById(R.id.report_ite)::performClick, "举报成功");
        replies.getChildAt(1).performClick();
        // Tapping a reply starts a reply screen that carries the id of the reply being answered.
        assertEquals("c14", shadowOf(detail).getNextStartedActivity().getStringExtra("ReplayCommentIDC"));
        detail.findViewById(R.id.publish).performClick();
        write(detail, CommentActivity.class, "说得好");
        // The reply from this page lands on the top comment: if the list held n replies, the
        // awaited value is n + 1 plus 100 for the like set above.
        Waits.until(() -> ofTopComment(user, "v1", "v1e1", 0, "GoodPoint") == count + 100 + 1);
    }
}
