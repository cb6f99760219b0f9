/*
 * Checks app start-up and the baby-info form. A first launch shows the policy dialog and then,
 * after a delay, a three-page guide. A later launch closes itself and opens Home. The baby-info
 * screen saves the chosen gender and birthday.
 */
package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.pridatra.talkypen.index.IndexActivity;
import com.pridatra.talkypen.utils.SharePreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends JobTest {
    @Test
    public void firstRunShowsPolicyThenGuide() {
        Activity launcher = launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewPager pager = launcher.findViewById(R.id.guide_pager);
        assertEquals(View.INVISIBLE, pager.getVisibility());
        idle(1500);
        // The guide pager stays invisible until the start-up delay has passed.
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
    }

    @Test
    public void laterRunOpensIndexAndFinishes() {
        // Completing a first run beforehand makes this launch take the later-run path.
        firstRunToIndex();
        Activity launcher = launch();
        idle(1500);
        assertTrue(launcher.isFinishing());
        assertTrue(follow() instanceof IndexActivity);
    }

    @Test
    public void babyInfoSavesGenderAndBirthday() {
        Activity babyInfo = firstRunToBabyInfo();
        click(babyInfo.findViewById(R.id.iv_sex_girl));
        click(babyInfo.findViewById(R.id.et_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 4 becomes May and the field shows 2020-05-06.
        picker.updateDate(2020, 4, 6);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("2020-05-06", ((EditText) babyInfo.findViewById(R.id.et_birthday)).getText().toString());
        click(babyInfo.findViewById(R.id.bt_save_info));
        assertTrue(follow() instanceof IndexActivity);
        assertEquals("2020-05-06", SharePreferenceUtil.getString("birthday", null));
        // The default of 1 differs from girl's stored 0, so a pass proves the value was saved.
        assertEquals(0, SharePreferenceUtil.getInt("gender", 1));
    }
}
