/*
 * Fills one followed-project row with its title, bidding unit, publish time and a list of
 * follow-up notes. The notes are built as TextViews at bind time.
 */
package app.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.ProjectFollowItemBinding;
import app.ui.recycler.ListItemHolder;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.MyFollowProject;
import com.dorrelia.jyqzb.member.entitty.Note;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyFollowProjectViewHolder extends ListItemHolder<MyFollowProject, ProjectFollowItemBinding> {

    public MyFollowProjectViewHolder(ProjectFollowItemBinding binding) {
        super(binding);
    }

    @Override
    public void bindData(MyFollowProject item) {

        binding.projectTitle.setText(item.title);
        binding.label.setText("招标单位：" + item.unit);
        // publishDate is read as epoch milliseconds, formatted in the default time zone and shown
        // after a fixed label.
        Date date = new Date(item.publishDate);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = df.format(date);
        binding.timeLabel.setText("时间：" + dateStr);

        // Clears notes left by the previous item bound to this reused holder. Without this, rows
        // would pile up other projects' notes.
        binding.recordList.removeAllViews();

        // A null or empty note list hides the container and shows the no-records label instead.
        if (null == item.noteList || item.noteList.size() <= 0) {
            binding.recordList.setVisibility(View.GONE);
            binding.recordLabel.setText("跟进记录：暂无记录");
        } else {
            binding.recordList.setVisibility(View.VISIBLE);
            binding.recordLabel.setText("跟进记录：");
            Context context = binding.getRoot().getContext();
            // 循环用tv_item_note布局生成TextView并添加到recordList容器里面
            for (int i = 0; i < item.noteList.size(); i++) {
                // Inflated against recordList with attachToRoot false so the container's layout
                // params apply, then added explicitly. Each line reads course, a full-width colon,
                // then note.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_item_note, binding.recordList, false);
                Note note = item.noteList.get(i);
                tv.setText(note.course+"："+note.note);
                binding.recordList.addView(tv);
            }
        }
    }
}
