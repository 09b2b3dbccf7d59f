/*
 * Feeds an AdapterView with a teacher's classes. getView inflates item_teacher_class only when no
 * view is offered for reuse and caches its text view in a TeacherClassViewHolder stored as the
 * view's tag. A reused view reads the holder back from the tag, and both paths then write the
 * class name. Count and items come straight from the list given to the constructor.
 */
package com.ixvanor.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvanor.school.R;
import com.ixvanor.school.model.TeacherClassModel;

import java.util.List;

public class TeacherClassAdapter extends BaseAdapter {
    /**
     * Kept as passed in, not copied, so later changes to this list affect getCount and getView.
     */
    List<TeacherClassModel> data;
    Context context;

    public TeacherClassAdapter(Context context, List<TeacherClassModel> data) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the class itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherClassViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_class, parent, false);
            viewHolder = new TeacherClassViewHolder();
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every view this adapter inflates gets a
            // TeacherClassViewHolder tag.
            viewHolder = (TeacherClassViewHolder) convertView.getTag();
        }

        final TeacherClassModel teacherClassModel = data.get(position);
        viewHolder.tvName.setText(teacherClassModel.getClass_name());

        return convertView;
    }

    /**
     * Holds the row's text view so rebinding skips findViewById.
     */
    public class TeacherClassViewHolder {
        private TextView tvName;
    }
}
