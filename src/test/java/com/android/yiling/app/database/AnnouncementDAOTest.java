/*
 * Tests AnnouncementDAO against a database from ZXDatabaseOpenHelper on the Robolectric
 * application, which each test opens afresh. One test stores two announcements and checks the
 * counts, the order and a keyword-and-date query. The other checks that a batch with a bad row
 * leaves nothing stored.
 */
package com.android.yiling.app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.android.yiling.app.database.dao.impl.AnnouncementDAO;
import com.android.yiling.app.model.AnnouncementVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The local announcement store that the announcement screens read. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementDAOTest {

    /**
     * Fills every field with a value, so the failing test can break exactly one by setting it to
     * null.
     */
    private static AnnouncementVO announcement(String id, String title, String time, int readType) {
        AnnouncementVO vo = new AnnouncementVO();
        vo.setSend_id(id);
        vo.setTitle(title);
        vo.setContent("正文 " + title);
        vo.setPublisher("总部");
        vo.setTime(time);
        vo.setRead_type(readType);
        vo.setSeller_code("S001");
        vo.setFile_address("");
        vo.setRemark("");
        vo.setOverdueDate("2099-12-31");
        return vo;
    }

    @Test
    public void storesAnnouncementsAndCountsTheUnread() {
        SQLiteDatabase db = new ZXDatabaseOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        AnnouncementDAO dao = new AnnouncementDAO(db);
        assertTrue(dao.insertList(Arrays.asList(
                announcement("1", "季度会议", "2026-01-05 09:00", 0),
                announcement("2", "新品上市", "2026-02-10 09:00", 1))));

        assertEquals(1, dao.getUnreadCount());
        List<AnnouncementVO> all = dao.getAllAnnouncement();
        // The announcement with the later time is expected first.
        assertEquals("新品上市", all.get(0).getTitle());
        assertEquals(1, dao.queryReadAnnouncement().size());
        // The keyword matches, but that announcement's time falls after the range end, so nothing
        // is expected back.
        assertEquals(0, dao.queryAnnouncementByKeywordsAndDate("新品", "2026-01-01", "2026-02-01").size());
    }

    @Test
    public void aBatchWithAMissingFieldIsRolledBackWhole() {
        SQLiteDatabase db = new ZXDatabaseOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        AnnouncementDAO dao = new AnnouncementDAO(db);
        AnnouncementVO broken = announcement("4", "缺字段", "2026-03-01 09:00", 0);
        // The null remark is the one broken field; insertList is expected to report false for the
        // batch.
        broken.setRemark(null);
        assertFalse(dao.insertList(Arrays.asList(announcement("3", "完整", "2026-03-01 08:00", 0), broken)));
        // The complete row "3" went in first, yet it is expected gone too, so the insert must undo
        // the whole batch.
        assertEquals(0, dao.getAllAnnouncement().size());
    }
}
