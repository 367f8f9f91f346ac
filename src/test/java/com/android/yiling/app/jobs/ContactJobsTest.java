/*
 * Tests the government-affairs contact screens: adding a contact, keeping an unsaved draft,
 * viewing one and updating one. Each test starts from AppDriver.newProcess, logs in as the rep
 * through JobHost, and moves from the contacts menu screen to its subscreens. openContact loads
 * the contact list from a given menu row and taps a contact by name, and text reads a TextView on
 * a screen. Data sent to the server is checked by reading the stored record back through
 * JobHost.record.
 */
package com.android.yiling.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.AppDriver;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.OtherAddActivity;
import com.android.yiling.app.activity.OtherCustomerActivity;
import com.android.yiling.app.activity.OtherFilesDetailsActivity;
import com.android.yiling.app.activity.UpdateOtherCustomerActivity;
import com.android.yiling.app.activity.ViewOtherCustomerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Government-affairs contacts: add one, browse and view one, update one. */
@RunWith(RobolectricTestRunner.class)
public class ContactJobsTest {

    @Before
    public void newProcess() {
        AppDriver.newProcess();
    }

    /**
     * Throws if the id is missing or does not name a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the contact list from the contacts menu row and taps the contact. */
    private static void openContact(int row, String name) {
        // Opens the contact list from the given menu row, so the same helper serves both viewing
        // (rl_other_query) and updating (rl_other_maintain).
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(OtherCustomerActivity.class);
        AppDriver.click(menu, row);
        ViewOtherCustomerActivity contacts = AppDriver.follow(ViewOtherCustomerActivity.class);
        ListView list = (ListView) contacts.findViewById(R.id.person_list);
        // The list loads asynchronously, so rows are read only after the adapter is set.
        AppDriver.waitUntil("the contacts", () -> list.getAdapter() != null);
        // Taps every row whose name matches, not just the first; if none matches, no screen is
        // started.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView shown = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name);
            if (shown.getText().toString().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void aContactIsAddedAtAUnitOfTheProvince() {
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(OtherCustomerActivity.class);
        AppDriver.click(menu, R.id.rl_other_add);
        OtherAddActivity form = AppDriver.follow(OtherAddActivity.class);
        Spinner unit = (Spinner) form.findViewById(R.id.spinner_company);
        AppDriver.waitUntil("the units of the province", () -> unit.getAdapter() != null);
        // Index 1 of the unit list is 石家庄市医疗保障局, which the stored record must name.
        unit.setSelection(1);
        AppDriver.click(form, R.id.btn_submit);
        // An empty name is refused before anything is sent, and the form stays open.
        assertEquals("请填写姓名!", ShadowToast.getTextOfLatestToast());
        AppDriver.type(form, R.id.ed_name, "赵科长");
        AppDriver.type(form, R.id.ed_post, "科长");
        AppDriver.type(form, R.id.ed_mobile_phone, "13900000022");
        AppDriver.click(form, R.id.btn_submit);
        AppDriver.waitUntil("the contact to be sent", form::isFinishing);
        // Reads the stored record of the new contact back from the host for seller S001.
        String stored = JobHost.record("GetOtherExpertName", "SellerCode=S001", "赵科长");
        assertTrue(stored, stored.contains("\"Unit\":\"石家庄市医疗保障局\"") && stored.contains("\"provinceId\":\"P13\"")
                && stored.contains("\"auditMan\":\"M001\""));
        openContact(R.id.rl_other_query, "赵科长");
        final OtherFilesDetailsActivity detail = AppDriver.follow(OtherFilesDetailsActivity.class);
        // Waits for the details of the new contact, which shows the contact reached the server.
        AppDriver.waitUntil("the new contact's details", () -> text(detail, R.id.tv_name).equals("赵科长"));
        assertEquals("河北省", text(detail, R.id.tv_province));
    }

    @Test
    public void aDraftStaysWhenTheFormIsLeftUnsaved() {
        JobHost.logIn(AppDriver.REP);
        Activity menu = AppDriver.launch(OtherCustomerActivity.class);
        AppDriver.click(menu, R.id.rl_other_add);
        OtherAddActivity form = AppDriver.follow(OtherAddActivity.class);
        Spinner unit = (Spinner) form.findViewById(R.id.spinner_company);
        AppDriver.waitUntil("the units of the province", () -> unit.getAdapter() != null);
        AppDriver.type(form, R.id.ed_name, "赵科长");
        // Saves the half-filled form as a draft without sending it.
        AppDriver.click(form, R.id.btn_temporary);

        AppDriver.click(menu, R.id.rl_other_add);
        // Leaves a fresh form with back; the draft must survive, so the third form shows the name
        // again.
        AppDriver.click(AppDriver.follow(OtherAddActivity.class), R.id.iv_back);
        AppDriver.click(menu, R.id.rl_other_add);
        assertEquals("赵科长", text(AppDriver.follow(OtherAddActivity.class), R.id.ed_name));
    }

    @Test
    public void aContactIsViewedFromTheList() {
        openContact(R.id.rl_other_query, "刘处长");
        final OtherFilesDetailsActivity detail = AppDriver.follow(OtherFilesDetailsActivity.class);
        AppDriver.waitUntil("the contact's details", () -> text(detail, R.id.tv_company).equals("河北省卫生健康委员会"));
        assertEquals("药政处", text(detail, R.id.tv_department));
    }

    @Test
    public void aContactIsUpdated() {
        openContact(R.id.rl_other_maintain, "刘处长");
        final UpdateOtherCustomerActivity form = AppDriver.follow(UpdateOtherCustomerActivity.class);
        // Waits until the loaded post is shown, so the typed value is not then overwritten by the
        // loaded one.
        AppDriver.waitUntil("the contact's details", () -> text(form, R.id.ed_post).equals("处长"));
        AppDriver.type(form, R.id.ed_post, "副主任");
        AppDriver.click(form, R.id.btn_submit);
        AppDriver.waitUntil("the update to be sent", form::isFinishing);
        // Reads back the record with Id 1 to check the new post and that the unit is unchanged.
        String stored = JobHost.record("GetOtherExpertDetailList", "Id=1", "\"Id\":\"1\"");
        assertTrue(stored, stored.contains("\"Zhiwu\":\"副主任\"") && stored.contains("\"Unit\":\"河北省卫生健康委员会\""));
    }
}
