/*
 * Follows the uniform shop from the home tab as a parent. The grid must hold three uniforms and
 * row 1 must show its name. Tapping that row must open a details screen whose name view shows the
 * same uniform.
 */
package com.ixvanor.school.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvanor.school.AppCase;
import com.ixvanor.school.MainActivity;
import com.ixvanor.school.R;

import org.junit.Test;

/** The uniform shop of the user's school. */
public class SchoolUniformActivityTest extends AppCase {

    /** The home tab opens the grid of the school's uniforms; a tap opens that uniform's details. */
    @Test
    public void homeOpensTheSchoolsUniformsAndATapOpensItsDetails() {
        login(PARENT);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_school_uniform));
        SchoolUniformActivity shop = next(main, SchoolUniformActivity.class);

        RecyclerView grid = shop.findViewById(R.id.recyclerView);
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The adapter count can be ready before the grid lays out, so a bound holder for position
        // 1 is awaited separately. findViewHolderForAdapterPosition returns null until that row is
        // bound.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        TextView name = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title);
        assertEquals("春秋运动校服套装", name.getText().toString());

        tapRow(grid, 1);
        SchoolUniformDetailsActivity details = next(shop, SchoolUniformDetailsActivity.class);
        TextView title = details.findViewById(R.id.tv_name);
        // The details screen fills its name after the screen is created, so the text is awaited
        // rather than read at once.
        idleUntil(() -> "春秋运动校服套装".equals(title.getText().toString()));
        assertEquals("春秋运动校服套装", title.getText().toString());
    }
}
