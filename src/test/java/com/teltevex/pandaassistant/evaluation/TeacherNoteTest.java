/*
 * Tests the screen for adding a teacher note, opened from the evaluations screen, and deleting
 * notes there. Saved notes are read back through the commentInfo API and by refreshing the
 * evaluations controller with pause and resume. The add screen's warning dialog, bottomDialog, is
 * built only when the warning list loads. It is null while that load fails, so the tests wait for
 * it before using the risk row. Refusals come from missing ratings, a note the server has already
 * removed and a housekeeper deleted underneath the open screen.
 */
package com.teltevex.pandaassistant.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.TalkListBean;
import com.teltevex.pandaassistant.module.domestic.evaluate.AddTeacherTalkActivity;
import com.teltevex.pandaassistant.module.domestic.evaluate.DomesticTalkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a teacher note (ratings, risk warnings, text, pictures) and deleting one, with the
 * refusals on the way.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherNoteTest extends EvaluationTestSupport {

    @Test
    public void noteSavedWithRatingsWarningsTextAndPicturesShowsAsTeacherNoteAndCanBeDeleted() throws Exception {
        String name = uniqueName("备姨");
        String id = newHousekeeper(name, uniquePhone());
        ActivityController<DomesticTalkActivity> talk = openEvaluations(name);
        tap(talk.get().findViewById(R.id.tv_add_teacher));
        AddTeacherTalkActivity add = openNext(talk.get(), AddTeacherTalkActivity.class);
        // A non-null bottomDialog means the warning list has loaded. draw then lays out the rating
        // bars and the picture list.
        waitFor(() -> add.bottomDialog != null);
        draw();

        ((RatingBar) add.findViewById(R.id.add_work_skill_rating)).setRating(4);
        ((RatingBar) add.findViewById(R.id.add_work_status_rating)).setRating(5);
        ((RatingBar) add.findViewById(R.id.add_person_heart_rating)).setRating(2);
        // Rating 4 reads 满意 and rating 2 reads 一般 in the result labels.
        assertEquals("满意", ((TextView) add.findViewById(R.id.add_work_skill_result)).getText().toString());
        assertEquals("一般", ((TextView) add.findViewById(R.id.add_person_heart_result)).getText().toString());

        tap(add.findViewById(R.id.rv_parent_wanningSelect));
        assertTrue(add.bottomDialog.isShowing());
        RecyclerView warnings = add.bottomDialog.findViewById(R.id.rv_wanning_type);
        tap(row(warnings, "手脚不干净"));
        tap(row(warnings, "频繁跳槽"));
        tap(add.bottomDialog.findViewById(R.id.tv_sure));
        // The chosen warnings are joined with 丶 in the order they were tapped.
        assertEquals("手脚不干净丶频繁跳槽", ((TextView) add.findViewById(R.id.wanningType_text)).getText().toString());

        add.commentEdit.setText("试工三天，做事踏实");
        RecyclerView pictures = add.findViewById(R.id.remark_img_list);
        // The first picture cell opens the picker. That activity is not run; the pick is delivered
        // instead through the static PictureSelectionConfig.listener.
        tap(pictures.getChildAt(0));
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (String file : new String[]{"a.jpg", "b.jpg"}) {
            picked.add(pickedImage(file, ("picture " + file).getBytes()));
        }
        PictureSelectionConfig.listener.onResult(picked);
        // Two picked images plus the add cell make three items.
        assertEquals(3, pictures.getAdapter().getItemCount());

        tap(add.findViewById(R.id.submit_talkinfo));
        waitFor(add::isFinishing);
        // Nothing was saved as a customer (type 2) comment.
        assertEquals(0, commentCount(id, 2));
        JsonObject saved = api("gx-belreria/v1/commentInfo/findBelreRiaCommentByCondition?pageNum=1&pageSize=10&type=1&belreRiaId=" + id, null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The warnings are stored as ids, "1,4" here, and each picture is uploaded. Downloading
        // the first URL returns the exact bytes that were picked.
        assertEquals("1,4", saved.get("warnInfo").getAsString());
        assertEquals(2, saved.getAsJsonArray("photoUrls").size());
        String photo = saved.getAsJsonArray("photoUrls").get(0).getAsString();
        assertEquals("picture a.jpg", new String(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(photo).build())
                .execute().body().bytes()));

        talk.pause().resume();
        waitFor(() -> talk.get().teacherTalkAdapter.getData().size() == 1);
        TalkListBean.TalkListBeanItem note = talk.get().teacherTalkAdapter.getData().get(0);
        assertEquals("试工三天，做事踏实", note.getRemarkContent());
        // The note read back keeps the work skill rating 4 and the moral standing rating 2 as
        // floats.
        assertEquals(4f, note.getWorkSkill(), 0);
        assertEquals(0f, note.getResponsibility(), 0);
        assertEquals(2f, note.getMoralStanding(), 0);
        assertEquals("王店长", note.getUserName());
        assertEquals(View.VISIBLE, talk.get().customerEmptyLayout.getVisibility());
        assertTrue(talk.get().customerTalkAdapter.getData().isEmpty());

        RecyclerView teacherList = (RecyclerView) talk.get().teacherTalkAdapter.getRecyclerView();
        // The delete goes through the row's button and a confirmation. Once the list empties, the
        // teacher empty layout shows again.
        tap(row(teacherList, "试工三天，做事踏实").findViewById(R.id.tv_talk_delete));
        confirm();
        waitFor(() -> talk.get().teacherTalkAdapter.getData().isEmpty());
        assertEquals(View.VISIBLE, talk.get().teacherEmptyLayout.getVisibility());
        assertEquals("删除评价成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, commentCount(id, 1));
    }

    @Test
    public void noteWithoutRatingOrForAHousekeeperGoneIsNotSavedAndARefusedDeleteKeepsTheRow() throws Exception {
        String name = uniqueName("拒姨");
        String id = newHousekeeper(name, uniquePhone());
        // A seeded note that the test later deletes on the server behind the screen's back.
        newComment(id, 1, "待删的备注", "");
        ActivityController<DomesticTalkActivity> talk = openEvaluations(name);

        // Without the warning list, which could not be loaded, the risk row does nothing.
        List<AddTeacherTalkActivity> opened = new ArrayList<>();
        // Opened while offline, the warning list fails to load, bottomDialog stays null, and
        // tapping the risk row does nothing.
        offline(() -> {
            tap(talk.get().findViewById(R.id.tv_add_teacher));
            opened.add(openNext(talk.get(), AddTeacherTalkActivity.class));
        });
        tap(opened.get(0).findViewById(R.id.rv_parent_wanningSelect));
        assertNull(opened.get(0).bottomDialog);
        opened.get(0).finish();

        // Needed before the second tap on tv_add_teacher in this test.
        allowNextTap();
        tap(talk.get().findViewById(R.id.tv_add_teacher));
        AddTeacherTalkActivity add = openNext(talk.get(), AddTeacherTalkActivity.class);
        waitFor(() -> add.bottomDialog != null);
        add.commentEdit.setText("没有打分");
        tap(add.findViewById(R.id.submit_talkinfo));
        // Text without a work evaluation rating is refused with a toast. The screen stays open,
        // and only the seeded note exists.
        assertEquals("请为工作考评打分", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(1, commentCount(id, 1));

        String noteId = api("gx-belreria/v1/commentInfo/findBelreRiaCommentByCondition?pageNum=1&pageSize=10&type=1&belreRiaId=" + id, null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // The note is removed on the server first, so the screen's delete fails and the row stays
        // in the list.
        api("gx-belreria/v1/commentInfo/delete?id=" + noteId, new JsonObject());
        RecyclerView teacherList = (RecyclerView) talk.get().teacherTalkAdapter.getRecyclerView();
        tap(row(teacherList, "待删的备注").findViewById(R.id.tv_talk_delete));
        confirm();
        awaitReply();
        assertEquals(1, talk.get().teacherTalkAdapter.getData().size());
        assertTrue(texts(teacherList).contains("待删的备注"));

        // The housekeeper is deleted meanwhile: the save is refused and the screen stays open.
        api("gx-belreria/v1/belreriaInfo/deleteBelreriaInfo?id=" + id + "&userId=" + id, new JsonObject());
        ((RatingBar) add.findViewById(R.id.add_work_skill_rating)).setRating(3);
        allowNextTap();
        tap(add.findViewById(R.id.submit_talkinfo));
        awaitReply();
        // The housekeeper was deleted before this save, so the rated note is refused, the screen
        // stays open and no comment exists.
        assertFalse(add.isFinishing());
        assertEquals(0, commentCount(id, 1));
    }
}
