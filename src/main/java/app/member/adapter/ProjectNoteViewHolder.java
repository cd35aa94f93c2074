/*
 * Shows one follow-up note with its course, project title and creation time. Tapping the detail
 * area opens DetailActivity for the content the note belongs to.
 */
package app.member.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.binding.ProjectNoteItemBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.member.entitty.ProjectNote;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProjectNoteViewHolder extends ListItemHolder<ProjectNote, ProjectNoteItemBinding> {

    public ProjectNoteViewHolder(ProjectNoteItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(ProjectNote item) {
        binding.subscribeTitle.setText(item.note);
        binding.label.setText(item.course);
        binding.description.setText(item.title);

        // createDate is treated as epoch milliseconds and formatted in the default time zone.
        Date date = new Date(item.createDate);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = df.format(date);
        binding.time.setText(dateStr);

        // A new listener is set on every bind, so it captures the current item and not one bound
        // earlier to this holder.
        binding.goDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Maps infoType to noticeType: 1 gives 5, 2 gives 4, 3 gives 6, and any other
                // value falls back to 5.
                bundle.putInt("noticeType", item.infoType == 1 ? 5 : (item.infoType == 2 ? 4 : (item.infoType == 3 ? 6 : 5)));
                bundle.putString("noticeId", item.contentId);
                bundle.putString("content", null);
                Intent intent = new Intent(getRootView().getContext(), DetailActivity.class);
                intent.putExtras(bundle);
                getRootView().getContext().startActivity(intent);
            }
        });
    }
}
