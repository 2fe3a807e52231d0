/*
 * Tests the profile screen against the server: the gender popup and the birthday date picker, the
 * screens each row opens, the school edit mode of MeNameActivity, and saving a signature. A new
 * signature reaches the profile when the result from the signature screen is passed back to
 * MeInfoActivity.
 */
package com.privavan.me;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.privavan.R;
import com.privavan.me.ui.MeInfoActivity;
import com.privavan.me.ui.MeNameActivity;
import com.privavan.me.ui.MeSignatureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E8: the profile screen and its edits. */
public class ProfileTest extends MeTestSupport {

    @Test
    public void genderAndBirthdayReachTheServerAndShow() {
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        assertEquals(me.realName, text(info, R.id.me_info_name_tv));
        // A new student's gender shows as the secret option.
        assertEquals("保密", text(info, R.id.me_info_gender_tv));

        click(info, R.id.me_info_gender_layout);
        // Popup row 1 is female, which the server stores as 0.
        clickRow(popupList(R.id.popup_recycler), 1);
        idleUntil(() -> "女".equals(text(info, R.id.me_info_gender_tv)));
        assertEquals(Integer.valueOf(0), me.sex);

        click(info, R.id.me_info_birth_layout);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May and the screen shows 2010-05-06.
        picker.updateDate(2010, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "2010-05-06".equals(text(info, R.id.me_info_birth_tv)));
        // startsWith lets the server keep more than the date in the birthday.
        assertTrue(me.birthday.startsWith("2010-05-06"));
    }

    @Test
    public void rowsOpenTheirScreens() {
        Bundle school = new Bundle();
        // The modify type chooses what MeNameActivity edits; for the school it titles the screen
        // accordingly and fills in the current school name.
        school.putString(MeNameActivity.ME_MODIFY_TYPE, "学校");
        MeNameActivity name = Robolectric.buildActivity(MeNameActivity.class,
                new android.content.Intent().putExtras(school)).setup().get();
        assertEquals("修改学校", text(name, R.id.title));
        assertEquals(me.schoolName, text(name, R.id.me_modify_content));

        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.me_info_avatar_layout, R.id.me_info_name_layout, R.id.me_info_signature_layout,
                R.id.me_info_account_manage_layout, R.id.me_info_quit_btn}) {
            click(info, id);
            opened.add(opened());
        }
        // The quit button also logs out at the server, which clears the account's token.
        idleUntil(() -> me.token == null);
        assertEquals(Arrays.asList("/avatarSelect", "MeNameActivity", "MeSignatureActivity",
                "MeAccountManageActivity", "LoginActivity"), opened);
    }

    @Test
    public void signatureIsSaved() {
        MeInfoActivity info = Robolectric.buildActivity(MeInfoActivity.class).setup().get();
        // Waits until the latest dialog has closed before tapping the signature row.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(info, R.id.me_info_signature_layout);
        Intent request = shadowOf(info).getNextStartedActivity();
        // Starting the signature screen with the intent MeInfoActivity sent gives it the same
        // extras.
        MeSignatureActivity signature = Robolectric.buildActivity(MeSignatureActivity.class, request).setup().get();
        ((EditText) signature.findViewById(R.id.me_signature_tv)).setText("  好好学习 ");
        click(signature, R.id.me_signature_save);
        idleUntilToast("修改成功");
        // Leading and trailing spaces are trimmed before the signature is saved.
        assertEquals("好好学习", me.description);
        assertTrue(signature.isFinishing());
        // Passing RESULT_OK back to MeInfoActivity makes it show the saved signature.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null);
        idleUntil(() -> "好好学习".equals(text(info, R.id.me_info_signature_tv)));
    }
}
