/*
 * Checks the parent's sign-in tab, which shows one card per bound child. card flattens a card into
 * strings (name and state, in/out slots, then gate passages) and assertCard compares whole lists,
 * so an extra or missing slot fails. It reuses openTab, text, times, image and pickDate from
 * SignInTeacherFragmentTest, reading the slots with the same ids as the teacher's details dialog.
 * Expected days are relative to LocalDate.now().
 */
package com.ixvanor.school.fragment;

import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.image;
import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.openTab;
import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.pickDate;
import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.text;
import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.times;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parent's sign-in tab. */
public class SignInParentFragmentTest extends AppCase {

    /** What card `position` shows: "name state", its in and out slots, then its passages of the gate. */
    static List<String> card(RecyclerView list, int position) {
        List<String> shown = new ArrayList<>();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // An unbound position gives an empty list, which never equals an expected card, so
        // assertCard keeps idling instead of failing at once.
        if (holder == null) {
            return shown;
        }
        View card = holder.itemView;
        // cl_to_school decides the layout: visible means the child came, so the name comes from
        // tv_name and the slots are read; otherwise the name is tv_leave_name plus " 未到校" and no
        // slots are read.
        boolean atSchool = card.findViewById(R.id.cl_to_school).getVisibility() == View.VISIBLE;
        shown.add(atSchool ? text(card, R.id.tv_name) : text(card, R.id.tv_leave_name) + " 未到校");
        if (atSchool) {
            shown.addAll(times(card));
        }
        RecyclerView passages = card.findViewById(R.id.rv_records);
        if (passages.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < passages.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = passages.findViewHolderForAdapterPosition(i);
                // A passage row not yet bound is recorded as "?", so the list keeps the adapter's
                // length and the mismatch shows in the failure.
                shown.add(row == null ? "?" : ((TextView) row.itemView).getText().toString());
            }
        }
        return shown;
    }

    private static void assertCard(RecyclerView list, int position, String... expected) {
        List<String> want = Arrays.asList(expected);
        // Polls until the card matches, then asserts again so a card that never matches fails with
        // both lists shown.
        idleUntil(() -> want.equals(card(list, position)));
        assertEquals(want, card(list, position));
    }

    /** Each bound child's state of today, its in and out times and all its passages of the gate. */
    @Test
    public void parentTabShowsEachChildsDay() {
        View tab = openTab(PARENT, SignInParentFragment.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, tab.findViewById(R.id.iv_common_back).getVisibility());
        assertEquals(LocalDate.now().toString(), text(tab, R.id.tv_date));
        // Four passages give four slots alternating 入校 and 离校, followed by the same four times as
        // passage rows.
        assertCard(list, 0, "张小明", "入校 07:32", "离校 11:40", "入校 13:25", "离校 16:35",
                "07:32经过校门", "11:40经过校门", "13:25经过校门", "16:35经过校门");
        // The second passage is labelled 异常, which goes with the cry face and abnormity label
        // checked below.
        assertCard(list, 1, "张小丽", "入校 07:38", "异常 12:05", "离校 16:40",
                "07:38经过校门", "12:05经过校门", "16:40经过校门");
        assertEquals(2, list.getAdapter().getItemCount());
        View normal = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.drawable.ic_sign_laugh_face, image(normal, R.id.iv_state));
        assertEquals(R.drawable.ic_sign_in_normal_to_school, image(normal, R.id.iv_label));
        View abnormal = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(R.drawable.ic_sign_cry_face, image(abnormal, R.id.iv_state));
        assertEquals(R.drawable.ic_sign_in_abnormity, image(abnormal, R.id.iv_label));
    }

    /** Another date shows that day only (no times left from the day before); a day without passages shows the children absent. */
    @Test
    public void pickedDateShowsThatDay() {
        View tab = openTab(PARENT, SignInParentFragment.class);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertCard(list, 0, "张小明", "入校 07:32", "离校 11:40", "入校 13:25", "离校 16:35",
                "07:32经过校门", "11:40经过校门", "13:25经过校门", "16:35经过校门");

        // Yesterday's card has two slots only, so any slot kept from today would make the list
        // longer and fail.
        pickDate(tab, LocalDate.now().minusDays(1));
        assertCard(list, 0, "张小明", "入校 07:28", "离校 16:31", "07:28经过校门", "16:31经过校门");
        assertCard(list, 1, "张小丽", "入校 07:29", "离校 16:33", "07:29经过校门", "16:33经过校门");

        pickDate(tab, LocalDate.now().minusDays(2));
        // Two days back there are no passages, so both cards take the absent layout with no slots
        // or rows.
        assertCard(list, 0, "张小明 未到校");
        assertCard(list, 1, "张小丽 未到校");
        assertEquals(R.drawable.ic_sign_flat_face, image(list.findViewHolderForAdapterPosition(0).itemView, R.id.iv_state));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_record_label)
                .getVisibility());
    }
}
