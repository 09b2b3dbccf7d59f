package com.ixvanor.school.fragment;

import static com.ixvanor.school.fragment.SignInTeacherFragmentTest.image;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J7, J25: the parent's sign-in tab. */
public class SignInParentFragmentTest extends AppCase {

    private View openTab() {
        login(PARENT);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_sign_in));
        Fragment tab = main.fragmentCache.get(MainActivity.TAG_SIGN_IN_PARENT);
        assertTrue(tab instanceof SignInParentFragment);
        assertTrue(tab.isVisible());
        return tab.getView();
    }

    /** What card `position` shows: "name state", its in and out slots, then its passages of the gate. */
    static List<String> card(RecyclerView list, int position) {
        List<String> shown = new ArrayList<>();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return shown;
        }
        View card = holder.itemView;
        boolean atSchool = card.findViewById(R.id.cl_to_school).getVisibility() == View.VISIBLE;
        shown.add(atSchool ? text(card, R.id.tv_name) : text(card, R.id.tv_leave_name) + " 未到校");
        int[][] slots = {{R.id.tv_hint_one, R.id.tv_tab_one}, {R.id.tv_hint_two, R.id.tv_tab_two},
                {R.id.tv_hint_three, R.id.tv_tab_three}, {R.id.tv_hint_four, R.id.tv_tab_four}};
        for (int[] slot : slots) {
            if (atSchool && card.findViewById(slot[0]).getVisibility() == View.VISIBLE) {
                shown.add(text(card, slot[0]) + " " + text(card, slot[1]));
            }
        }
        RecyclerView passages = card.findViewById(R.id.rv_records);
        if (passages.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < passages.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = passages.findViewHolderForAdapterPosition(i);
                shown.add(row == null ? "?" : ((TextView) row.itemView).getText().toString());
            }
        }
        return shown;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertCard(RecyclerView list, int position, String... expected) {
        List<String> want = Arrays.asList(expected);
        idleUntil(() -> want.equals(card(list, position)));
        assertEquals(want, card(list, position));
    }

    private static void pickDate(View tab, LocalDate date) {
        click(tab.findViewById(R.id.iv_data));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(date.toString(), text(tab, R.id.tv_date));
    }

    /** J7, J25: each bound child's state of today, its in and out times and all its passages of the gate. */
    @Test
    public void parentTabShowsEachChildsDay() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, tab.findViewById(R.id.iv_common_back).getVisibility());
        assertEquals(LocalDate.now().toString(), text(tab, R.id.tv_date));
        assertCard(list, 0, "张小明", "入校 07:32", "离校 11:40", "入校 13:25", "离校 16:35",
                "07:32经过校门", "11:40经过校门", "13:25经过校门", "16:35经过校门");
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

    /** J25: another date shows that day only (no times left from the day before); a day without passages shows the children absent. */
    @Test
    public void pickedDateShowsThatDay() {
        View tab = openTab();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        assertCard(list, 0, "张小明", "入校 07:32", "离校 11:40", "入校 13:25", "离校 16:35",
                "07:32经过校门", "11:40经过校门", "13:25经过校门", "16:35经过校门");

        pickDate(tab, LocalDate.now().minusDays(1));
        assertCard(list, 0, "张小明", "入校 07:28", "离校 16:31", "07:28经过校门", "16:31经过校门");
        assertCard(list, 1, "张小丽", "入校 07:29", "离校 16:33", "07:29经过校门", "16:33经过校门");

        pickDate(tab, LocalDate.now().minusDays(2));
        assertCard(list, 0, "张小明 未到校");
        assertCard(list, 1, "张小丽 未到校");
        assertEquals(R.drawable.ic_sign_flat_face, image(list.findViewHolderForAdapterPosition(0).itemView, R.id.iv_state));
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_record_label)
                .getVisibility());
    }
}
